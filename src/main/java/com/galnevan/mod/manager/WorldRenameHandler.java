package com.galnevan.mod.manager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

// Dopo il finale il mondo non è più del giocatore.
// La cartella del salvataggio viene rinominata solo a server fermo,
// quando i suoi file non sono più in uso.
public class WorldRenameHandler {
    /** The kick line "questo mondo è mio ora." as a folder name, placed beside the old one. */
    private static final String NEW_NAME = "questo_mondo_e_mio";

    /** Held in memory only, so a restart before the stop forgets the rename. */
    private static boolean pending = false;

    public static void scheduleRename() {
        pending = true;
    }

    public static void applyIfPending(MinecraftServer server) {
        if (!pending) return;
        // Cleared first, so a failed rename is not tried again on a later stop.
        pending = false;

        // The root save path ends in "." ("saves/World/."); normalize drops it so the sibling is
        // taken beside the folder, not inside it.
        Path folder = server.method_27050(class_5218.field_24188).normalize();
        Path target = folder.resolveSibling(NEW_NAME);
        try {
            // Fails rather than overwrites when a folder with the new name already exists.
            Files.move(folder, target);
            System.out.println("[TheDouble] mondo rinominato: " + target);
        } catch (IOException e) {
            // Rename errors are only logged and never reach the caller.
            System.err.println("[TheDouble] impossibile rinominare il mondo: " + e.getMessage());
        }
    }
}
