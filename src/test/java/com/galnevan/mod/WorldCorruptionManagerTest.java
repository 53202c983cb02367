package com.galnevan.mod;

import static com.galnevan.mod.TestHost.run;
import static com.galnevan.mod.TestHost.world;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import org.junit.jupiter.api.Test;

class WorldCorruptionManagerTest {
    @Test
    void corruptsFromMinacciaRevertsAndSkipsAir() {
        run("join Steve");
        // The ground under Steve (0 64 0); the Double's own builds stay at its feet, y 64.
        Map<class_2338, class_2680> ground = new HashMap<>();
        for (int i = 0; i < 11 * 8 * 11; i++) {
            class_2338 p = new class_2338(i % 11 - 5, 56 + i / 11 % 8, i / 88 - 5);
            ground.put(p, world().method_8320(p));
        }
        run("tick 3000");
        ground.forEach((p, s) -> assertSame(s, world().method_8320(p), "CALMA corrupted " + p));
        // Night 6: MINACCIA on NORMAL. One lasts 200+ ticks: a look every 100 sees it.
        run("time set 144000");
        boolean hit = false;
        for (int t = 0; t < 25; t++) {
            run("tick 100");
            hit |= ground.entrySet().stream().anyMatch(e -> world().method_8320(e.getKey()) != e.getValue());
        }
        assertTrue(hit);
        // Back in CALMA nothing new comes, and each one reverts within 600 ticks.
        run("time set 0", "tick 600");
        ground.forEach((p, s) -> assertSame(s, world().method_8320(p), "not reverted " + p));
        // Up in the air every pick near Steve is air, which is never corrupted.
        assertTrue(run("tp Steve 0 100 0", "time set 144000", "tick 2500").stream()
                .noneMatch(l -> l.startsWith("[world] block ")));
    }
}
