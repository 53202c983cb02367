/*
 * Registers the server command tree /thedouble difficulty easy|normal|hard. Each leaf passes its
 * level to DifficultyManager.set and then reports the change back to whoever ran it.
 */
package com.galnevan.mod;

import com.galnevan.mod.manager.DifficultyManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class ModCommands {

    public static void register() {
        // The tree is built inside Fabric's command registration callback, so the nodes are added
        // whenever that callback fires rather than directly by this call.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("thedouble")
                .then(class_2170.method_9247("difficulty")
                    .then(class_2170.method_9247("easy")
                        .executes(ctx -> setDifficulty(ctx.getSource(), DifficultyManager.Difficulty.EASY)))
                    .then(class_2170.method_9247("normal")
                        .executes(ctx -> setDifficulty(ctx.getSource(), DifficultyManager.Difficulty.NORMAL)))
                    .then(class_2170.method_9247("hard")
                        .executes(ctx -> setDifficulty(ctx.getSource(), DifficultyManager.Difficulty.HARD)))));
        });
    }

    /**
     * The level is stored globally, not per player. The feedback appends the enum name, so
     * choosing hard shows "... impostata: HARD". It returns 1, Brigadier's usual success count.
     */
    private static int setDifficulty(class_2168 source, DifficultyManager.Difficulty difficulty) {
        DifficultyManager.set(difficulty);
        source.method_9226(() -> class_2561.method_43470("[TheDouble] difficoltà impostata: " + difficulty), true);
        return 1;
    }
}
