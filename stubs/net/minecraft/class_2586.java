// Stand-in for Minecraft's BlockEntity (class_2586): passed through only.
package net.minecraft;

public class class_2586 {}
