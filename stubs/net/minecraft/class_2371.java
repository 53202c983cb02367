// Stand-in for Minecraft's DefaultedList (class_2371).
package net.minecraft;

import java.util.ArrayList;

public class class_2371<E> extends ArrayList<E> {}
