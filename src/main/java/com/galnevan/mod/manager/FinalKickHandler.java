package com.galnevan.mod.manager;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

// Il finale.
// 1. Scrive il messaggio di Double nella cartella MemoryLeak.
// 2. Pianifica il rename del mondo.
// 3. Kicka il giocatore dal mondo.

public class FinalKickHandler {
    public static void triggerEnding(class_3222 player) {
        // The kick message is signed with the real username, not the fake one.
        String realUsername = player.method_7334().getName();

        // 1. Scrive il messaggio finale nella cartella memoria
        RealFileWriter.writeFinalMessage(player);

        // 2. Pianifica il rename del mondo.
        WorldRenameHandler.scheduleRename();

        // 3. Kick del giocatore
        class_2561 kickReason = class_2561.method_43470(
            "questo mondo è mio ora.\n" +
            "— " + realUsername
        );

        // The kick goes last, so the file write and the rename scheduling happen while the player
        // is still connected.
        player.field_13987.method_14367(kickReason);
    }
}
