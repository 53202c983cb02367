// Stand-in for Minecraft's TitleFadeS2CPacket (class_5905).
package net.minecraft;

public record class_5905(int fadeInTicks, int stayTicks, int fadeOutTicks) implements class_2596<Object> {}
