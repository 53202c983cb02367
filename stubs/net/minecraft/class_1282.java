// Stand-in for Minecraft's DamageSource (class_1282): passed through only.
package net.minecraft;

public class class_1282 {}
