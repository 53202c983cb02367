/*
 * Each test joins its own players and sets the time first, which picks the phase. Lines.doubles
 * finds a player's Doubles by the owner's UUID string, so a test can check whether one is present.
 * Mimic blocks are found by parsing the world's block-change lines and then asking
 * MimicBlockTracker who owns that position.
 */
package com.galnevan.mod;

import static java.lang.Integer.parseInt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.galnevan.mod.entity.DoubleEntity;
import com.galnevan.mod.manager.MimicBlockTracker;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Appearances, mimic blocks and anger, follow and hunt, and the client; each test has its own players and sets the time it needs. */
class DoubleTest {
    /**
     * Captures the x, y and z of a block change, signs included, so mimicBlock can rebuild the
     * position.
     */
    private static final Pattern BLOCK = Pattern.compile("\\[world\\] block (-?\\d+) (-?\\d+) (-?\\d+) -> .*");

    @Test
    void doubleVanishesReappearsAndComesBackAfterItsDeath() {
        // Time 0 keeps the world in CALMA. The 5 diamonds give the Double something to copy as a
        // gift.
        TestHost.run("time set 0", "join Ann", "give Ann diamond 5");
        DoubleEntity first = Lines.doubles("Ann").get(0);
        // The Double must still be there after 799 ticks. From tick 800 the loop runs one tick at
        // a time and keeps only the lines of the tick where it vanished.
        TestHost.run("tick 799");
        List<String> vanish = List.of();
        for (int t = 800; t < 2000 && !first.removed; t++) vanish = TestHost.run("tick");
        assertTrue(first.removed);
        assertTrue(Lines.any(vanish, "[world] particles minecraft:smoke x20 "));
        assertTrue(Lines.any(vanish, "[Ann] hears thedouble:vanish "));
        // The gift, when it drops, is one item copied from the inventory, which keeps its stacks.
        vanish.stream().filter(l -> l.startsWith("[world] spawned item "))
            .forEach(l -> assertTrue(l.matches("\\[world\\] spawned item (written_book|diamond) x1 .*"), l));
        // The inventory still holds all 5 diamonds, so the gift did not take anything from it.
        assertEquals(5, TestHost.player("Ann").method_31548().field_7547.stream()
            .filter(s -> s.item.id.equals("diamond")).mapToInt(class_1799::method_7947).sum());
        assertReappears("Ann");
        // A killed Double must come back on the same 600-to-1799 tick schedule as one that
        // vanished.
        TestHost.run("kill double");
        assertReappears("Ann");
    }

    private static void assertReappears(String name) {
        // No Double may come back in the first 599 ticks.
        TestHost.run("tick 599");
        assertTrue(Lines.doubles(name).isEmpty());
        // Tick by tick: a Double back at tick 600 may be gone again by tick 1799.
        for (int t = 0; t < 1200 && Lines.doubles(name).isEmpty(); t++) TestHost.run("tick");
        assertEquals(1, Lines.doubles(name).size());
    }

    @Test
    void breakingAMimicBlockAngersTheDoubleOnlyForItsOwner() {
        TestHost.run("time set 0", "join Bea", "join Cal", "give Bea diamond 3");
        class_2338 block = mimicBlock("Bea");
        // When a player who does not own the block breaks it, only the block change is printed: no
        // anger lines and no jumpscare.
        assertEquals(List.of("[world] block " + block + " -> minecraft:air"), TestHost.run("break Cal " + block));
        // That break also leaves the owner's registration of this position in place.
        assertEquals(TestHost.player("Bea").method_5667(), MimicBlockTracker.getOwner(block));
        // A fresh block is needed, since the first one is now air.
        block = mimicBlock("Bea");
        List<String> out = TestHost.run("break Bea " + block);
        assertTrue(Lines.says(out, "Bea", "chat.thedouble.angry"));
        assertTrue(Lines.says(out, "Bea", "chat.thedouble.theft"));
        assertTrue(Lines.any(out, "[Bea] hears thedouble:anger_scream "));
        assertTrue(out.contains("[Bea] packet thedouble:jumpscare"));
        // Breaking it as the owner must leave the effect the test expects on Bea.
        assertTrue(TestHost.player("Bea").effects.containsKey(class_1294.field_5919));
        // The owner's own break clears the registration.
        assertNull(MimicBlockTracker.getOwner(block));
    }

    /** Ticks until the owner's Double, still there, places a block registered for the owner. */
    private static class_2338 mimicBlock(String owner) {
        UUID id = TestHost.player(owner).method_5667();
        // The 40000-tick limit makes the test fail, not hang, when no mimic block is placed.
        for (int t = 0; t < 40000; t++) {
            for (String line : TestHost.run("tick")) {
                Matcher m = BLOCK.matcher(line);
                if (!m.matches()) continue;
                class_2338 pos = new class_2338(parseInt(m.group(1)), parseInt(m.group(2)), parseInt(m.group(3)));
                // The block must still be solid and the Double still present. A block left from a
                // Double that has since vanished is skipped.
                if (id.equals(MimicBlockTracker.getOwner(pos)) && !TestHost.world().method_8320(pos).method_26215()
                        && !Lines.doubles(owner).isEmpty()) {
                    return pos;
                }
            }
        }
        return fail("no mimic block in 40000 ticks");
    }

    @Test
    void doubleFollowsInTheCalmAndHuntsFromMinaccia() {
        TestHost.run("time set 0", "join Dan");
        class_3222 dan = TestHost.player("Dan");
        DoubleEntity d = Lines.doubles("Dan").get(0);
        TestHost.run("tick 10");
        assertTrue(d.method_5858(dan) < 7 * 7);
        assertNull(d.method_5968());
        // Past 20 blocks it no longer follows.
        double x = dan.method_23317();
        // Dan moves 25 blocks along x, and 200 ticks give the Double time to fall behind past 20
        // blocks.
        TestHost.run("tp Dan " + (x + 25) + " 64 0", "tick 200");
        assertTrue(d.method_5858(dan) > 20 * 20);
        // Dan goes back within range, and time 144000 puts the world in MINACCIA. A single tick is
        // enough for the hunt to begin.
        List<String> out = TestHost.run("tp Dan " + x + " 64 0", "time set 144000", "tick");
        // The hunting Double targets this same player object, not a copy.
        assertSame(dan, d.method_5968());
        assertTrue(out.contains("[Dan] effect: blindness 1 (80 ticks)"));
        assertTrue(d.effects.containsKey(class_1294.field_5904));
        assertTrue(Lines.any(TestHost.run("tick 100"), "[Dan] hears thedouble:chase_growl "));
    }

    @Test
    void clientDrawsTheSkinsAndTheJumpscareFrames() {
        TestHost.run("time set 0", "join Eve");
        // In CALMA, Eve's Double is drawn with the default wide Steve skin.
        String steve = "[client] draw " + Lines.doubles("Eve").get(0) + " with minecraft:textures/entity/player/wide/steve.png";
        assertTrue(TestHost.run("render").contains(steve));
        // A join in MINACCIA brings the Double with a jumpscare packet.
        assertTrue(TestHost.run("time set 144000", "join Fay").contains("[Fay] packet thedouble:jumpscare"));
        String face = null;
        // One step a client tick: two frames in the same tick show the same step.
        for (int tick = 0; tick < 13; tick++) {
            // Two renders before each tick show how many frames each step of the jumpscare takes.
            List<String> out = TestHost.run("render", "render", "tick");
            // The full-screen black fill is drawn in both frames of each of the first 12 ticks,
            // then stops.
            assertEquals(tick < 12 ? 2 : 0, out.stream().filter("[client] fill 0 0 480 270 #FF000000"::equals).count(), "tick " + tick);
            List<String> faces = out.stream().filter(l -> l.contains(":textures/gui/jumpscare_face")).toList();
            // The face shows only in ticks 3 to 8, once in each of the two frames.
            assertEquals(tick >= 3 && tick < 9 ? 2 : 0, faces.size());
            if (faces.isEmpty()) continue;
            // The face may be any one of three textures, always drawn at the same place and size.
            assertTrue(faces.get(0).matches("\\[client\\] draw thedouble:textures/gui/jumpscare_face(_2|_3)?\\.png at -50 -155 size 580x580"));
            // Whichever texture is picked stays the same for the whole jumpscare.
            assertTrue(face == null || face.equals(faces.get(0)));
            face = faces.get(0);
        }
        String dead = "[client] draw " + Lines.doubles("Fay").get(0) + " with thedouble:textures/entity/steve_dead.png";
        // Fay's Double, which came in MINACCIA, is drawn with the dead skin.
        assertTrue(TestHost.run("render").contains(dead));
    }
}
