/*
 * The tests set the time to a night number times 24000 to choose the phase, then tick and read the
 * chat, packet and title lines. The MemoryLeak folder under the user's Documents is emptied before
 * the tests that count its files. Each test uses its own player name, since Ida's ending leaves
 * her unable to get the Double again.
 */
package com.galnevan.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

/** Phase chatter and memory files, the final approach, the ending and a rejoin; night 3 is CONSAPEVOLE, 6 MINACCIA, 9 FINALE. */
class NightsTest {

    @Test
    void doubleChattersByPhaseAndWritesMemoryFiles() throws IOException {
        Lines.clearMemoryLeak();
        // 72000 is night 3, which is CONSAPEVOLE.
        TestHost.run("time set 72000", "join Gus");
        assertSaysAndWrites("chat.thedouble.consapevole", "fragment_");
        TestHost.run("time set 144000");
        assertSaysAndWrites("chat.thedouble.minaccia", "message_");
    }

    /** Ticks, at most 60000 so the phase holds, until Gus has had a line of the phase and a file is there. */
    private static void assertSaysAndWrites(String key, String prefix) throws IOException {
        boolean said = false;
        // 600 steps of 100 ticks is 60000 ticks, fewer than the 72000 that would reach the next
        // phase. The loop ends as soon as the line has been said and the file exists.
        for (int t = 0; t < 600 && !(said && !Lines.files(prefix).isEmpty()); t++) {
            // The or-assignment keeps a line said in an earlier step, so a later silent step does
            // not reset it.
            said |= Lines.says(TestHost.run("tick 100"), "Gus", key);
        }
        assertTrue(said, key);
        assertFalse(Lines.files(prefix).isEmpty(), prefix);
    }

    @Test
    void finalApproachCountsDownFrom2000ThenKills() {
        // 216000 is night 9, which is FINALE. The approach starts on the first tick.
        TestHost.run("time set 216000", "join Hal");
        List<String> start = TestHost.run("tick");
        assertTrue(start.contains("[Hal] title: 2000 blocks"));
        assertTrue(Lines.any(start, "[Hal] hears thedouble:countdown_theme "));
        // This runs to tick 655, one short of the kill.
        List<String> countdown = TestHost.run("tick 654");
        assertFalse(TestHost.player("Hal").dead);
        List<Integer> blocks = new ArrayList<>();
        for (int i = 0; i + 1 < countdown.size(); i++) {
            if (countdown.get(i).equals("[Hal] packet thedouble:approach_countdown")) {
                // The action-bar line right after each countdown packet carries the number of
                // blocks left.
                blocks.add(Integer.parseInt(countdown.get(i + 1).replaceAll("\\[client\\] action bar: (\\d+) blocks left", "$1")));
            }
        }
        // Every 20 ticks, from tick 20 to tick 640.
        assertEquals(32, blocks.size());
        // 1939 matches 2000 × (1 − 20/655) ≈ 1938.9, the value at the first packet.
        assertEquals(1939, blocks.get(0));
        // Each packet must show strictly fewer blocks than the one before it.
        for (int i = 1; i < blocks.size(); i++) assertTrue(blocks.get(i) < blocks.get(i - 1));
        // Tick 656 brings the jumpscare and the death.
        List<String> end = TestHost.run("tick");
        assertTrue(end.contains("[Hal] packet thedouble:jumpscare"));
        assertTrue(TestHost.player("Hal").dead);
    }

    @Test
    void respawnAfterTheApproachWritesTheFinalFileAndKicks() throws IOException {
        Lines.clearMemoryLeak();
        // 656 ticks are the whole approach, so Ida is dead by the end of this call.
        TestHost.run("time set 216000", "join Ida", "tick 656");
        assertTrue(TestHost.player("Ida").dead);
        assertTrue(TestHost.run("respawn Ida").contains("[Ida] kicked: questo mondo è mio ora. / — Ida"));
        assertNull(TestHost.player("Ida"));
        List<Path> finals = Lines.files("final_");
        assertEquals(1, finals.size());
        // The one final file ends with the same signature line as the kick message.
        assertTrue(Files.readString(finals.get(0)).endsWith("\n— Ida"));
        // A later join in the same run brings neither the book nor the Double.
        assertTrue(TestHost.run("join Ida").stream().noneMatch(l -> l.contains("thedouble:")));
        // Every main inventory slot is empty after the rejoin.
        assertTrue(TestHost.player("Ida").method_31548().field_7547.stream().allMatch(class_1799::method_7960));
    }
}
