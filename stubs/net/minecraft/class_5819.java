// Stand-in for Minecraft's Random (class_5819).
package net.minecraft;

/**
 * Forwards both methods to a java.util.Random seeded differently on each run.
 */
public class class_5819 {
    private final java.util.Random random = new java.util.Random();

    public int method_43048(int bound) { return random.nextInt(bound); }
    public boolean method_43056() { return random.nextBoolean(); }
}
