// Stand-in for Minecraft's EntityNavigation (class_1408): walks the mob to where its target stood.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 destination;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    public boolean method_6335(class_1297 entity, double speed) {
        this.destination = entity.method_19538();
        this.speed = speed;
        return true;
    }

    /** One step a tick of speed times the mob's movement speed, in a straight line. */
    public void tick() {
        if (destination == null) return;
        double dx = destination.field_1352 - mob.method_23317(), dy = destination.field_1351 - mob.method_23318();
        double dz = destination.field_1350 - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speed * mob.attributes.values.getOrDefault(class_5134.field_23719, 0.1);
        if (distance <= step) {
            mob.method_5814(destination.field_1352, destination.field_1351, destination.field_1350);
            destination = null;
        } else {
            double f = step / distance;
            mob.method_5814(mob.method_23317() + dx * f, mob.method_23318() + dy * f, mob.method_23321() + dz * f);
        }
    }
}
