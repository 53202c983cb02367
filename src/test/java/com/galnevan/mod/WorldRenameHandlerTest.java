package com.galnevan.mod;

import static com.galnevan.mod.TestHost.WORLD;
import static com.galnevan.mod.TestHost.run;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class WorldRenameHandlerTest {
    @Test
    void onlyAStopAfterTheEndingRenamesTheSaveFolder() {
        // FINALE: the approach starts on the first tick and kills Steve 655 ticks later.
        assertTrue(run("time set 216000", "join Steve", "tick 656").contains("[Steve] you died"));
        // A stop before the ending (no respawn yet) leaves the folder alone.
        run("stop");
        assertTrue(Files.isDirectory(WORLD));
        // The respawn is the ending: the kick, then the rename on the next stop.
        assertTrue(run("respawn Steve").stream().anyMatch(l -> l.startsWith("[Steve] kicked: ")));
        assertTrue(Files.isDirectory(WORLD));
        run("stop");
        assertFalse(Files.exists(WORLD));
        File[] beside = WORLD.getParent().toFile().listFiles();
        assertEquals(1, beside.length);
        assertTrue(beside[0].isDirectory());
    }
}
