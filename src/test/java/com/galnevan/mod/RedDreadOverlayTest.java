package com.galnevan.mod;

import static com.galnevan.mod.TestHost.run;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class RedDreadOverlayTest {
    /** Alpha of the frame's full-window red fill, or -1. */
    private static int red(List<String> frame) {
        int alpha = -1;
        for (String l : frame) {
            if (!l.startsWith("[client] fill 0 0 480 270 #")) continue;
            int c = Integer.parseUnsignedInt(l.substring(27), 16), r = c >> 16 & 255;
            if (r > (c >> 8 & 255) && r > (c & 255)) alpha = c >>> 24;
        }
        return alpha;
    }

    @Test
    void redDeepensOverTheApproachOnly() {
        // Night 9: FINALE on NORMAL. The join's jumpscare paints black, never red.
        assertEquals(-1, red(run("time set 216000", "join Steve", "render")));
        run("tick 1"); // the approach starts; its countdown comes every 20 ticks
        int count = 2000, alpha = 0;
        for (int ticks : new int[] {20, 180, 400}) {
            String bar = run("tick " + ticks).stream().filter(l -> l.startsWith("[client] action bar: "))
                    .reduce((a, b) -> b).orElseThrow();
            int left = Integer.parseInt(bar.replaceAll("\\D", "")), deeper = red(run("render"));
            assertTrue(left > 0 && left < count, bar);
            assertTrue(deeper > alpha && deeper < 255, "red " + deeper);
            count = left;
            alpha = deeper;
        }
    }
}
