// Stand-in for Minecraft's SoundCategory (class_3419): the categories the mod plays in.
package net.minecraft;

public enum class_3419 {
    field_15253, // MUSIC
    field_15251, // HOSTILE
    field_15256  // AMBIENT
}
