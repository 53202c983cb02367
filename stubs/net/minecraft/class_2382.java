// Stand-in for Minecraft's Vec3i (class_2382): three whole coordinates.
package net.minecraft;

public class class_2382 {
    final int x, y, z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_10262(class_2382 o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_19771(class_2382 o, double distance) { return method_10262(o) < distance * distance; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
    }
    @Override public int hashCode() { return (y * 31 + z) * 31 + x; }
    /**
     * Prints "x y z", unlike Vec3i, whose text labels each coordinate.
     */
    @Override public String toString() { return x + " " + y + " " + z; }
}
