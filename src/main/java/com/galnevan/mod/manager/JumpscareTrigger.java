package com.galnevan.mod.manager;

import com.galnevan.mod.ModSounds;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

// Pacchetto di jumpscare inviato al client, accompagnato da un urlo.
// Usato sia per l'apparizione finale sia per la rabbia di The Double.
public class JumpscareTrigger {
    /**
     * The same id is used by both methods below. The client receives no data and reacts to the id
     * alone.
     */
    public static final class_2960 PACKET_ID =
        new class_2960("thedouble", "jumpscare");

    // Il Double appare: jumpscare finale.
    public static void sendAppearance(class_3222 player) {
        // Both variants send the same empty packet; only the sound played on the server differs.
        ServerPlayNetworking.send(player, PACKET_ID, PacketByteBufs.empty());
        // A null source player means the target player hears the scream too.
        player.method_37908().method_8396(
            null, player.method_24515(),
            ModSounds.JUMPSCARE_SCREAM,
            class_3419.field_15251,
            1.0f, 1.0f
        );
    }

    // Il Double è arrabbiato: stesso jumpscare con l'urlo di rabbia.
    public static void sendAnger(class_3222 player) {
        ServerPlayNetworking.send(player, PACKET_ID, PacketByteBufs.empty());
        player.method_37908().method_8396(
            null, player.method_24515(),
            ModSounds.ANGER_SCREAM,
            class_3419.field_15251,
            1.0f, 1.0f
        );
    }
}
