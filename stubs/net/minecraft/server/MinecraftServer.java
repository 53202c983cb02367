// Stand-in for Minecraft's MinecraftServer: one world, the player list, commands and a save folder.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_7157;
import net.minecraft.class_7828;

public class MinecraftServer {
    public final class_3218 overworld = new class_3218(this);
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3324 playerManager = new class_3324();
    private final Path saveFolder;

    /** Creates the save folder and fires command registration, as a starting server does. */
    public MinecraftServer(Path saveFolder) throws IOException {
        this.saveFolder = Files.createDirectories(saveFolder);
        // The registration environment has no constant in the mappings: none is passed.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), null);
    }

    public class_3324 method_3760() { return playerManager; }

    public Path method_27050(class_5218 path) { return saveFolder.resolve(path.relativePath()); }

    /** A player leaves: out of the world and the list, and out of the others' tab lists. */
    public void leave(class_3222 player) {
        overworld.remove(player);
        playerManager.players.remove(player);
        for (class_3222 other : playerManager.players) {
            other.field_13987.method_14364(new class_7828(List.of(player.method_5667())));
        }
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
