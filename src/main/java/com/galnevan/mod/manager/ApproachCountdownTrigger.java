/*
 * Sends the countdown state from the server to one player as a packet tagged with PACKET_ID. The
 * payload is an int of blocks remaining followed by a float red intensity.
 */
package com.galnevan.mod.manager;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

// Inviato al client durante FinalApproachSequence:
// blocchi rimanenti e intensità del rosso (0..1).
public class ApproachCountdownTrigger {
    public static final class_2960 PACKET_ID = new class_2960("thedouble", "approach_countdown");

    public static void send(class_3222 player, int blocksRemaining, float redIntensity) {
        class_2540 buf = PacketByteBufs.create();
        // The client has to read the int before the float, because this write order is the whole
        // wire format.
        buf.writeInt(blocksRemaining);
        buf.writeFloat(redIntensity);
        ServerPlayNetworking.send(player, PACKET_ID, buf);
    }
}
