// Stand-in for Minecraft's GoalSelector (class_1355): starts, ticks and stops goals by priority.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** A running goal goes on while shouldContinue holds; a stopped one starts when canStart holds. */
    public void tick() {
        for (Entry e : goals) {
            e.running = e.running ? e.goal.method_6266() : e.goal.method_6264();
            if (e.running) e.goal.method_6268();
        }
    }
}
