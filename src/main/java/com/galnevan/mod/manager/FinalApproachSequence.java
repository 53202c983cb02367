package com.galnevan.mod.manager;

import com.galnevan.mod.ModSounds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

// Il conto alla rovescia finale.
// Conta 2000 blocchi su 655 tick (~32.75 secondi @ 20tps).
//
// Progressione:
//   - all'avvio: titolo con la distanza iniziale e musica del countdown
//   - ogni 20 tick: blocchi rimanenti e intensità del rosso inviati al client
//   - all'arrivo a zero: jumpscare finale e morte del giocatore
public class FinalApproachSequence {
    // Distanza iniziale: 2000 blocchi, simbolici
    private static final int START_DISTANCE = 2000;
    // Durata in tick: 655 tick ≈ 32.75 secondi
    private static final int TOTAL_TICKS = 655;

    /**
     * A UUID stays in both sets after finishing, so start() ignores that player again until the
     * server restarts. None of this state is saved.
     */
    private static final Set<UUID> SEQUENCE_STARTED = new HashSet<>();
    private static final Set<UUID> SEQUENCE_FINISHED = new HashSet<>();
    private static final Map<UUID,Integer> TICKS_ELAPSED = new HashMap<>();

    public static boolean hasFinished(UUID uuid) {
        return SEQUENCE_FINISHED.contains(uuid);
    }

    public static boolean isRunning(UUID uuid) {
        return SEQUENCE_STARTED.contains(uuid) && !SEQUENCE_FINISHED.contains(uuid);
    }

    public static void start(class_3222 player) {
        UUID uuid = player.method_5667();
        if (SEQUENCE_STARTED.contains(uuid)) return;

        SEQUENCE_STARTED.add(uuid);
        TICKS_ELAPSED.put(uuid, 0);

        sendTitle(player, class_2561.method_43469("thedouble.approach.title", START_DISTANCE),
            class_2561.method_43471("thedouble.approach.subtitle"));

        // A null source player means the player themselves hears the sound too.
        player.method_37908().method_8396(
            null, player.method_24515(),
            ModSounds.COUNTDOWN_THEME,
            class_3419.field_15253,
            1.0f, 1.0f
        );
    }

    /**
     * Tick della sequenza: aggiorna il contatore, invia i dati della vignetta al client,
     * e triggera il jumpscare quando il conteggio raggiunge zero.
     * Non fa nulla se la sequenza non è in corso per il giocatore.
     */
    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();
        if (!isRunning(uuid)) return;

        // Tick count restarts from 1 after start() has put 0.
        int ticks = TICKS_ELAPSED.getOrDefault(uuid, 0) + 1;
        TICKS_ELAPSED.put(uuid, ticks);

        // Example: at tick 20, progress = 20/655 ≈ 0.0305 and blocksRemaining = round(2000 ×
        // 0.9695) = 1939.
        float progress = Math.min(1.0f, ticks / (float) TOTAL_TICKS);
        int blocksRemaining = Math.round(START_DISTANCE * (1.0f - progress));

        // Aggiorna il client ogni 20 tick e all'arrivo a zero; il progresso fa da intensità del rosso
        if (ticks % 20 == 0 || blocksRemaining <= 0) {
            ApproachCountdownTrigger.send(player, blocksRemaining, progress);
        }

        // Runs once: arrive() marks the player finished, and isRunning then stops further ticks.
        if (ticks >= TOTAL_TICKS) {
            arrive(player);
        }
    }

    private static void arrive(class_3222 player) {
        UUID uuid = player.method_5667();
        // Marked finished before the jumpscare and the kill, so any tick that follows exits early.
        SEQUENCE_FINISHED.add(uuid);

        // il Double appare — il jumpscare finale
        JumpscareTrigger.sendAppearance(player);
        player.method_5768();
    }

    private static void sendTitle(class_3222 player, class_2561 title, class_2561 subtitle) {
        // The timing packet is sent before the texts so the subtitle and title use these durations
        // (ticks).
        player.field_13987.method_14364(new class_5905(10, 60, 10));
        player.field_13987.method_14364(new class_5903(subtitle));
        player.field_13987.method_14364(new class_5904(title));
    }
}
