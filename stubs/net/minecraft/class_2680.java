// Stand-in for Minecraft's BlockState (class_2680): the state of one block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public boolean method_26215() { return block == class_2246.AIR; }
    public float method_26214(class_1922 world, class_2338 pos) { return block.hardness; }
    @Override public String toString() { return block.id; }
}
