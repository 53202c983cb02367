/*
 * Runs the Double's requests to Steve until give_item, come_here and dont_move have each been
 * answered once after being obeyed and once after not. It checks that obeying brings a success
 * line and disobeying a fail line.
 */
package com.galnevan.mod;

import static com.galnevan.mod.TestHost.run;
import static org.junit.jupiter.api.Assertions.*;

import com.galnevan.mod.entity.DoubleEntity;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.class_243;
import net.minecraft.class_5575;
import org.junit.jupiter.api.Test;

class RequestManagerTest {
    /** The first of these request keys the Double says to Steve, or null. */
    private static String said(List<String> lines, String... keys) {
        for (String k : keys) {
            String text = "> " + host.Lang.format("chat.thedouble.request." + k, new Object[0]);
            // The translated text must end a chat line Steve received from a named speaker.
            if (lines.stream().anyMatch(l -> l.startsWith("[Steve] chat: <") && l.endsWith(text))) return k;
        }
        return null;
    }

    @Test
    void eachRequestSucceedsWhenObeyedAndFailsOtherwise() {
        run("join Steve", "give Steve minecraft:dirt 64");
        Set<String> done = new HashSet<>();
        for (int t = 0; done.size() < 6 && t < 600_000; t++) {
            String type = said(run("tick"), "give_item", "come_here", "dont_move");
            if (type == null) continue;
            // Obey: drop an item, tp onto the Double, stand still. Then not: keep all, tp 30 off it, tp 5 off.
            boolean obey = !done.contains(type + true), come = type.equals("come_here");
            class_243 at = (come ? TestHost.world().method_18198(class_5575.method_31795(DoubleEntity.class),
                    e -> true).get(0) : TestHost.player("Steve")).method_19538();
            if (type.equals("give_item") && obey) run("drop Steve");
            // This reads as come || (dont_move && !obey). come_here always teleports, to the
            // Double's x when obeyed and to x+30 otherwise (x 6 gives 36). A disobeyed dont_move
            // moves Steve 5 blocks, and a disobeyed give_item simply keeps the dirt.
            if (come || type.equals("dont_move") && !obey)
                run("tp Steve " + (at.field_1352 + (obey ? 0 : come ? 30 : 5)) + " 64 " + at.field_1350);
            run("time set 0"); // CALMA
            // These ticks also count toward the 600,000 cap. A missed answer leaves that case
            // undone for a later request of the same kind.
            for (int w = 0; w < 210; w++, t++) { // no answer if the Double leaves meanwhile
                String answer = said(run("tick"), "success.1", "success.2", "fail.1", "fail.2");
                if (answer == null) continue;
                assertEquals(obey, answer.startsWith("success"), type);
                done.add(type + obey);
                break;
            }
        }
        assertEquals(6, done.size(), done.toString());
    }
}
