// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this); // networkHandler

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) { super(world, profile); }

    public class_3218 method_51469() { return (class_3218) world; }
}
