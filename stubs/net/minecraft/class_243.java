// Stand-in for Minecraft's Vec3d (class_243).
package net.minecraft;

public class class_243 {
    public final double field_1352, field_1351, field_1350; // x, y, z

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    @Override public String toString() { return String.format("%.1f %.1f %.1f", field_1352, field_1351, field_1350); }
}
