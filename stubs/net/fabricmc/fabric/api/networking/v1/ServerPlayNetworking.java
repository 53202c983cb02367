// Stand-in for Fabric API's ServerPlayNetworking: the buffer reaches the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channelName, class_2540 buf) {
        host.Client.payload(player, channelName, buf);
    }
}
