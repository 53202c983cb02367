// Stand-in for Minecraft's ActiveTargetGoal (class_1400): targets the nearest accepted player.
package net.minecraft;

import java.util.Comparator;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private final Predicate<class_1309> predicate;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, Predicate<class_1309> predicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.predicate = predicate;
    }

    /** Picks the nearest player of the world the predicate accepts, or clears the target. */
    @Override public boolean method_6264() {
        class_1309 found = mob.method_37908().method_18456().stream()
                .filter(p -> targetClass.isInstance(p) && !p.dead && (predicate == null || predicate.test(p)))
                .min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
        mob.method_5980(found);
        return found != null;
    }
}
