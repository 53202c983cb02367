/*
 * The test ticks one at a time until a tick prints a black_concrete line, which marks the room
 * being built. It then checks the hum near the room, and that a far teleport brings neither hum
 * nor a second room.
 */
package com.galnevan.mod;

import static com.galnevan.mod.TestHost.run;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class DataRoomSpawnerTest {
    private static List<String> with(List<String> lines, String part) {
        return lines.stream().filter(l -> l.contains(part)).toList();
    }

    @Test
    void oneRoomNearSteveHummingWhileHeIsNear() {
        run("join Steve");
        List<String> lines = List.of();
        // About one room in 3600 ticks: 120000 miss it with odds below 1e-14.
        for (int t = 0; t < 120_000 && with(lines, "black_concrete").isEmpty(); t++) lines = run("tick");
        // The whole 5x5x5 room must be reported on a single "blocks changed" line from that one
        // tick.
        assertEquals(1, with(lines, "blocks changed").size(), "the room, in one tick");
        // Steve hears it only within 16 blocks of it.
        assertFalse(with(run("tick 250"), "[Steve] hears thedouble:dataroom_hum").isEmpty());
        // At 500 64 500 Steve is far past the 16-block hum range, and 20000 more ticks would very
        // likely roll another room if one were allowed.
        lines = run("tp Steve 500 64 500", "tick 20000");
        assertEquals(List.of(), with(lines, "dataroom_hum"));
        assertEquals(List.of(), with(lines, "black_concrete"), "no second room");
    }
}
