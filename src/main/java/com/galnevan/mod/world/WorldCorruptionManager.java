package com.galnevan.mod.world;

import com.galnevan.mod.manager.NightPhaseManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

// Corruzione del mondo: blocchi vicini al giocatore diventano per poco altro,
// poi tornano com'erano. Più la fase avanza, più spesso succede.
public class WorldCorruptionManager {
    private static final Random RANDOM = new Random();

    /** No falling blocks, so a corrupted block stays where its revert expects it. */
    private static final class_2248[] CORRUPT_BLOCKS = {
        class_2246.field_10540, class_2246.field_10515, class_2246.field_10171, class_2246.field_10174
    };

    /** Picks lie up to 4 blocks off the player on x and z, and 1 to 4 below the feet. */
    private static final int RADIUS = 4;

    /** nextInt's bound is exclusive, so a corruption lasts 200 to 599 ticks. */
    private static final int MIN_REVERT_TICKS = 200;  // 10s
    private static final int MAX_REVERT_TICKS = 600;  // 30s

    /** One corrupted block: where it is, what it was, and the ticks left before it returns. */
    private static final class Corruption {
        final class_3218 world;
        final class_2338 pos;
        final class_2680 original;
        int ticksRemaining;

        Corruption(class_3218 world, class_2338 pos, class_2680 original, int ticksRemaining) {
            this.world = world;
            this.pos = pos;
            this.original = original;
            this.ticksRemaining = ticksRemaining;
        }
    }

    /** Held only in memory: corruptions still pending when the server stops are never reverted. */
    private static final List<Corruption> ACTIVE = new ArrayList<>();

    public static void tick(class_3222 player, class_3218 world) {
        // Chance per player per tick: in CONSAPEVOLE about one block every 25s, in MINACCIA one
        // every 5s, in FINALE one every 1.7s.
        double chance = switch (NightPhaseManager.getPhase(world)) {
            case CALMA -> 0.0;
            case CONSAPEVOLE -> 0.002;
            case MINACCIA -> 0.01;
            case FINALE -> 0.03;
        };
        // nextDouble is never below 0, so CALMA never corrupts.
        if (RANDOM.nextDouble() >= chance) return;

        // Only below the feet, where the ground is, so fewer picks land on air. A pick that fails
        // a check is not retried: nothing happens this tick.
        class_2338 pos = player.method_24515().method_10069(
            RANDOM.nextInt(2 * RADIUS + 1) - RADIUS,
            -1 - RANDOM.nextInt(RADIUS),
            RANDOM.nextInt(2 * RADIUS + 1) - RADIUS
        );
        class_2680 original = world.method_8320(pos);
        // Air is skipped, and negative hardness marks unbreakable blocks, as DoubleEntity checks.
        if (original.method_26215() || original.method_26214(world, pos) < 0) return;
        if (isCorrupted(world, pos)) return;

        class_2248 corrupt = CORRUPT_BLOCKS[RANDOM.nextInt(CORRUPT_BLOCKS.length)];
        world.method_8501(pos, corrupt.method_9564());
        int countdown = MIN_REVERT_TICKS + RANDOM.nextInt(MAX_REVERT_TICKS - MIN_REVERT_TICKS);
        ACTIVE.add(new Corruption(world, pos.method_10062(), original, countdown));
    }

    /**
     * Called once per server tick, whatever the number of worlds. The original state comes back
     * even if the corrupt block was broken.
     */
    public static void tickReverts() {
        Iterator<Corruption> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Corruption c = it.next();
            c.ticksRemaining--;
            if (c.ticksRemaining <= 0) {
                c.world.method_8501(c.pos, c.original);
                it.remove();
            }
        }
    }

    private static boolean isCorrupted(class_3218 world, class_2338 pos) {
        for (Corruption c : ACTIVE) {
            if (c.world == world && c.pos.equals(pos)) return true;
        }
        return false;
    }
}
