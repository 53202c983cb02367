package com.galnevan.mod.manager;

import net.minecraft.class_3218;

// Calcola la fase attuale del mondo in base alle notti passate.
// Una notte dura 24000 tick di gioco = 20 minuti reali a 20tps.
public class NightPhaseManager {
    private static final long TICKS_PER_DAY = 24000L;

    public enum Phase {
        CALMA,
        CONSAPEVOLE,
        MINACCIA,
        FINALE,
    }

    // Quante notti sono passate nel mondo (dal tick 0).
    public static int getNightsPassed(class_3218 world) {
        // Integer division gives full days: e.g. time 50000 → 2.
        return (int) (world.method_8532() / TICKS_PER_DAY);
    }

    // Ritorna la fase attuale.
    // Le soglie vengono scalate dal DifficultyManager (Easy +50%, Hard -50%).
    public static Phase getPhase(class_3218 world) {
        int nights = getNightsPassed(world);
        double multiplier = DifficultyManager.timeMultiplier();
        // Compared as doubles. On EASY the thresholds become 3, 7.5 and 12, so CONSAPEVOLE covers
        // nights 4..7 and FINALE starts at 13.
        if (nights <= 2.0 * multiplier) return Phase.CALMA;
        if (nights <= 5.0 * multiplier) return Phase.CONSAPEVOLE;
        if (nights <= 8.0 * multiplier) return Phase.MINACCIA;
        return Phase.FINALE;
    }

    // Vero se la fase richiede The Double attivo nel mondo.
    public static boolean isThreatActive(class_3218 world) {
        // True from MINACCIA onward, so it depends on the difficulty multiplier as well.
        Phase phase = getPhase(world);
        return phase == Phase.MINACCIA || phase == Phase.FINALE;
    }
}
