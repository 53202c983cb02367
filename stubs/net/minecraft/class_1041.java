// Stand-in for Minecraft's Window (class_1041): a scaled size of 480x270.
package net.minecraft;

public class class_1041 {
    public int method_4486() { return 480; }
    public int method_4502() { return 270; }
}
