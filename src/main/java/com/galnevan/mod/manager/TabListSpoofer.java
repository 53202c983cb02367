package com.galnevan.mod.manager;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.class_7828;

// Mostra il nome fake del Double nella tab list del solo proprietario.
// Il giocatore fake serve solo a costruire il pacchetto: non viene mai spawnato
// né aggiunto alla lista dei giocatori del server.
public class TabListSpoofer {

    public static void addFakeEntry(class_3222 owner, String fakeName) {
        GameProfile profile = new GameProfile(fakeUuid(fakeName), fakeName);
        class_3222 fake = new class_3222(owner.method_5682(), owner.method_51469(), profile);
        // Sent to the owner alone, so no other player's tab list gains the entry.
        owner.field_13987.method_14364(class_2703.method_43886(List.of(fake)));
    }

    public static void removeFakeEntry(class_3222 owner, String fakeName) {
        owner.field_13987.method_14364(new class_7828(List.of(fakeUuid(fakeName))));
    }

    /**
     * Name-based UUID, so removal rebuilds the same id from the name alone. The "thedouble:"
     * prefix keeps it apart from the offline-mode id of a real player with that name.
     */
    private static UUID fakeUuid(String fakeName) {
        return UUID.nameUUIDFromBytes(("thedouble:" + fakeName).getBytes(StandardCharsets.UTF_8));
    }
}
