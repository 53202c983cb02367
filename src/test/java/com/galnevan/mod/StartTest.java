/*
 * Checks the mod's start against the test host: registering the Double with its attributes and
 * sounds, and the first join's spawn and book. It also covers removing hostile mobs, the
 * difficulty command, and the night each phase ends on per difficulty. All tests share one server
 * in this JVM, so the tests that change difficulty or time put them back afterwards.
 */
package com.galnevan.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galnevan.mod.manager.DifficultyManager;
import com.galnevan.mod.manager.DifficultyManager.Difficulty;
import com.galnevan.mod.manager.NightPhaseManager;
import host.Lang;
import java.util.List;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** Loading, the first join, hostile mobs, the difficulty command and the phase thresholds; only firstJoin joins, so Steve comes in at 0 64 0. */
class StartTest {

    @Test
    void loadRegistersTheDoubleAndItsSounds() {
        // An empty run only triggers TestHost's static start, which loads the mod and fills the
        // registries.
        TestHost.run();
        assertSame(ModRegistry.DOUBLE, class_7923.field_41177.entries.get(new class_2960("thedouble", "double")));
        var attributes = FabricDefaultAttributeRegistry.get(ModRegistry.DOUBLE).values;
        assertEquals(24.0, attributes.get(class_5134.field_23716));
        assertEquals(0.28, attributes.get(class_5134.field_23719));
        List<class_2960> sounds = class_7923.field_41172.entries.keySet().stream()
            .filter(id -> id.namespace.equals("thedouble")).toList();
        // Exactly ten sound ids use the thedouble namespace, and each must resolve through
        // Lang.soundFile to an existing .ogg; that is the only result that starts with " -> ".
        assertEquals(10, sounds.size());
        for (class_2960 id : sounds) assertTrue(Lang.soundFile(id).startsWith(" -> "), id::toString);
    }

    @Test
    void firstJoinGivesTheBookAndTheDoubleSixBlocksOff() {
        List<String> out = TestHost.run("join Steve", "look Steve");
        assertTrue(out.contains("[world] spawned thedouble:double at 6.0 64.0 6.0"));
        assertTrue(Lines.any(out, "[Steve] hears thedouble:appear at 6 64 6 -> "));
        String book = out.stream().filter(l -> l.startsWith("[Steve] inventory: ")).findFirst().orElseThrow();
        assertTrue(book.startsWith("[Steve] inventory: written_book \"?\" by ? | page 1: "), book);
        // Exactly two pages, and no untranslated introbook key left in the text.
        assertTrue(book.contains(" | page 2: ") && !book.contains("page 3") && !book.contains("introbook"), book);
    }

    @Test
    void hostileMobsAreRemovedOnLoad() {
        // Both lines come without any tick, so the removal happens as the zombie enters the world.
        assertEquals(List.of("[world] spawned minecraft:zombie at 3.0 64.0 3.0", "[world] removed minecraft:zombie at 3.0 64.0 3.0"),
            TestHost.run("summon zombie 3 64 3"));
    }

    @Test
    void difficultyCommandAnswersAndRefusesABadArgument() {
        assertEquals(List.of("[server] [TheDouble] difficoltà impostata: HARD"), TestHost.run("/thedouble difficulty hard"));
        // extreme is no registered literal, so the dispatcher returns -1, the host prints this
        // line, and the difficulty stays HARD.
        assertEquals(List.of("[server] Unknown or incomplete command: thedouble difficulty extreme"),
            TestHost.run("/thedouble difficulty extreme"));
        assertSame(Difficulty.HARD, DifficultyManager.get());
        TestHost.run("/thedouble difficulty normal");
        assertSame(Difficulty.NORMAL, DifficultyManager.get());
    }

    @Test
    void phaseThresholdsScaleWithDifficulty() {
        // Saves the time so that the timeOfDay writes in assertPhases do not carry over into later
        // tests in this JVM.
        long time = TestHost.world().timeOfDay;
        assertPhases(Difficulty.NORMAL, 2, 5, 8);
        assertPhases(Difficulty.EASY, 3, 7, 12);
        assertPhases(Difficulty.HARD, 1, 2, 4);
        DifficultyManager.set(Difficulty.NORMAL);
        TestHost.world().timeOfDay = time;
    }

    /** Takes the last night of CALMA, CONSAPEVOLE and MINACCIA; the tick after each starts the next phase. */
    private static void assertPhases(Difficulty difficulty, int... lastNights) {
        DifficultyManager.set(difficulty);
        // Relies on the Phase order CALMA, CONSAPEVOLE, MINACCIA, then a fourth phase, since
        // i+after reaches index 3.
        NightPhaseManager.Phase[] phases = NightPhaseManager.Phase.values();
        for (int i = 0; i < 3; i++) {
            for (int after = 0; after < 2; after++) {
                // The night is timeOfDay / 24000. For example, NORMAL's last CALMA night 2 gives
                // 3*24000-1 = 71999, still CALMA, and 72000, the first tick of CONSAPEVOLE.
                TestHost.world().timeOfDay = (lastNights[i] + 1) * 24000L - 1 + after;
                assertSame(phases[i + after], NightPhaseManager.getPhase(TestHost.world()),
                    difficulty + " at " + TestHost.world().timeOfDay);
            }
        }
    }
}
