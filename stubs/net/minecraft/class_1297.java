// Stand-in for Minecraft's Entity (class_1297): id, position, world, age and removal.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    public final class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public boolean removed;
    public final class_5819 field_5974 = new class_5819();
    public final class_2945 field_6011 = new class_2945();
    public int field_6012;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    protected void method_5693() {}

    /**
     * Only the age advances here, while Minecraft's tick also runs the entity's base update.
     */
    public void method_5773() { field_6012++; }

    public class_1937 method_37908() { return world; }
    public MinecraftServer method_5682() { return world.method_8503(); }
    public UUID method_5667() { return uuid; }
    public String method_5845() { return uuid.toString(); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Yaw and pitch are ignored here, while Minecraft also sets the entity's rotation.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) { method_5814(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.of(x, y, z); }

    public double method_5649(double ox, double oy, double oz) {
        return (x - ox) * (x - ox) + (y - oy) * (y - oy) + (z - oz) * (z - oz);
    }

    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }

    public void method_5768() { method_31472(); }

    public void method_31472() { world.remove(this); }

    @Override public String toString() { return type + " at " + method_19538(); }
}
