/*
 * Checks that Steve's look-alike name shows only in Steve's own tab list, and only while a Double
 * exists. It reads the tab lists the client rebuilds from add and remove packets.
 */
package com.galnevan.mod;

import static com.galnevan.mod.TestHost.run;
import static org.junit.jupiter.api.Assertions.*;

import com.galnevan.mod.manager.FakeIdentityManager;
import host.Client;
import java.util.Map;
import org.junit.jupiter.api.Test;

class TabListSpooferTest {
    private static boolean shows(String player, String name) {
        // A player with no tab list yet shows nothing.
        return Client.TAB_LISTS.getOrDefault(player, Map.of()).containsValue(name);
    }

    @Test
    void lookAlikeOnlyInOwnersListWhileTheDoubleIsThere() {
        String fake = FakeIdentityManager.getFakeUsername("Steve");
        assertTrue(run("join Steve", "join Alex", "tick 1", "look Steve").stream()
                .anyMatch(l -> l.startsWith("[Steve] tab list: ") && l.contains(fake)));
        assertTrue(run("kill double").contains("[Steve] tab list - " + fake));
        // The next Double comes within 1800 ticks and vanishes within 2000 more.
        int t = 0;
        while (!shows("Steve", fake) && t++ < 1900) run("tick");
        assertTrue(shows("Steve", fake));
        while (shows("Steve", fake) && t++ < 4000) run("tick");
        assertFalse(shows("Steve", fake));
        // Scans every line since the start, so Alex never got the fake name at any point.
        assertFalse(Client.LINES.stream().anyMatch(l -> l.startsWith("[Alex] tab list + " + fake)));
    }
}
