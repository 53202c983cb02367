// Stand-in for Minecraft's Blocks (class_2246): the blocks the mod and the stand-in's world use.
package net.minecraft;

public class class_2246 {
    // The stand-in's own air and stone: the default world is stone below y=64 and air above.
    public static final class_2248 AIR = new class_2248("minecraft:air", 0f);
    public static final class_2248 STONE = new class_2248("minecraft:stone", 1.5f);
    public static final class_2248 field_10566 = new class_2248("minecraft:dirt", 0.5f);
    public static final class_2248 field_10445 = new class_2248("minecraft:cobblestone", 2.0f);
    public static final class_2248 field_10161 = new class_2248("minecraft:oak_planks", 2.0f);
    public static final class_2248 field_10336 = new class_2248("minecraft:torch", 0f);
    public static final class_2248 field_10540 = new class_2248("minecraft:obsidian", 50f);
    public static final class_2248 field_10458 = new class_2248("minecraft:black_concrete", 1.8f);
    public static final class_2248 field_10171 = new class_2248("minecraft:glowstone", 0.3f);
    public static final class_2248 field_10515 = new class_2248("minecraft:netherrack", 0.4f);
    public static final class_2248 field_10255 = new class_2248("minecraft:gravel", 0.6f);
    public static final class_2248 field_10174 = new class_2248("minecraft:sea_lantern", 0.3f);
}
