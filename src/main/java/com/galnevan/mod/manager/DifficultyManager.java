package com.galnevan.mod.manager;

// Gestisce la difficoltà del mondo.
// Influenza la velocità di progressione delle fasi tramite un moltiplicatore.
//
// Easy   → tutto rallentato (più tempo tra una fase e l'altra)
// Normal → comportamento standard (moltiplicatore 1.0)
// Hard   → tutto accelerato (meno tempo tra una fase e l'altra)
//
// Usato da: NightPhaseManager (soglie fasi)
public class DifficultyManager {
    public enum Difficulty {
        EASY,
        NORMAL,
        HARD
    }

    /**
     * Static field, so one difficulty applies to every world on this server and it starts at
     * NORMAL each time the class loads.
     */
    private static Difficulty current = Difficulty.NORMAL;

    public static void set(Difficulty difficulty) {
        current = difficulty;
    }

    public static Difficulty get() {
        return current;
    }

    // Moltiplicatore da applicare alle soglie di fase in NightPhaseManager
    public static double timeMultiplier() {
        // A smaller multiplier lowers every night threshold: on HARD, CALMA covers only nights
        // 0..1 instead of 0..2.
        return switch (current) {
            case EASY   -> 1.5;  // +50%: le fasi durano più a lungo
            case NORMAL -> 1.0;  // standard: nessun cambiamento
            case HARD   -> 0.5;  // -50%: le fasi scattano prima
        };
    }
}
