// Stand-in for Minecraft's MeleeAttackGoal (class_1366): an empty goal here.
package net.minecraft;

public class class_1366 extends class_1352 {
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {}

    @Override public boolean method_6264() { return false; }
}
