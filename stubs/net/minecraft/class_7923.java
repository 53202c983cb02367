// Stand-in for Minecraft's Registries (class_7923): the two registries the mod writes to.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(); // ENTITY_TYPE
    public static final class_2378<class_3414> field_41172 = new class_2378<>();   // SOUND_EVENT
}
