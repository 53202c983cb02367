// Stand-in for Minecraft's ItemEntity (class_1542): a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public static final class_1299<class_1542> ITEM = new class_1299<>(null, "item");
    public final class_1799 stack;
    public int pickupDelay;

    /**
     * No random starting velocity here, unlike Minecraft's constructor.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(ITEM, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    public void method_6988() { pickupDelay = 10; }

    @Override public String toString() { return "item " + stack + " at " + method_19538(); }
}
