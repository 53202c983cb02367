// Stand-in for Minecraft's PlayerEntity (class_1657): profile, inventory and messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * The profile name comes back as a plain String, unlike the real getName, which gives a Text.
 */
public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(PLAYER, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public static final class_1299<class_1657> PLAYER = new class_1299<>(null, "player");

    public GameProfile method_7334() { return profile; }
    public class_1661 method_31548() { return inventory; }
    public String name() { return profile.getName(); }

    public void method_7353(class_2561 message, boolean overlay) {
        host.Client.show(name(), (overlay ? "action bar: " : "chat: ") + message.getString());
    }

    @Override public String toString() { return name() + " at " + method_19538(); }
}
