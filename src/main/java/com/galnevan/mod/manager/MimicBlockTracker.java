package com.galnevan.mod.manager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2338;

// Tiene traccia dei blocchi piazzati nel mondo.
// Posizione del blocco → UUID del proprietario originale.

public class MimicBlockTracker {
    // Chiave: copia immutabile del BlockPos (coordinate intere)
    private static final Map<class_2338, UUID> PLACED_BLOCKS = new ConcurrentHashMap<>();

    /**
     * The key has no dimension, so equal coordinates in different dimensions share one entry and
     * the last register wins.
     */
    public static void register(class_2338 pos, UUID ownerUuid) {
        PLACED_BLOCKS.put(pos.method_10062(), ownerUuid);
    }

    public static UUID getOwner(class_2338 pos) {
        // Returns null for positions that were never registered or have been removed.
        return PLACED_BLOCKS.get(pos);
    }

    public static void unregister(class_2338 pos) {
        PLACED_BLOCKS.remove(pos);
    }
}
