// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = new class_2371<>(); // main

    public class_1661() {
        for (int i = 0; i < 36; i++) field_7547.add(new class_1799(class_1802.AIR, 0));
    }

    /** Fills stacks of the same plain item up to 64, then empty slots; false when nothing fits. */
    public boolean method_7394(class_1799 stack) {
        for (class_1799 slot : field_7547) {
            if (stack.method_7960()) return true;
            if (!slot.method_7960() && slot.item == stack.item && slot.nbt() == null && stack.nbt() == null) {
                int moved = Math.min(64 - slot.method_7947(), stack.method_7947());
                slot.grow(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                int moved = Math.min(64, stack.method_7947());
                field_7547.set(i, stack.method_46651(moved));
                stack.method_7934(moved);
            }
        }
        return stack.method_7960();
    }
}
