// Stand-in for Minecraft's ModelPart (class_630).
package net.minecraft;

public class class_630 {}
