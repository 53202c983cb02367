// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): passed through only.
package net.minecraft;

public class class_634 {}
