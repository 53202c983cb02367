// Stand-in for Minecraft's PlayerListS2CPacket (class_2703): tab-list entries to add.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Collection;
import java.util.List;

public class class_2703 implements class_2596<Object> {
    public final List<GameProfile> entries;

    private class_2703(List<GameProfile> entries) { this.entries = entries; }

    public static class_2703 method_43886(Collection<class_3222> players) {
        // Keeps profiles only, with no actions, latency or game mode.
        return new class_2703(players.stream().map(class_1657::method_7334).toList());
    }
}
