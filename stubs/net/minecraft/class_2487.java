// Stand-in for Minecraft's NbtCompound (class_2487): named NBT values.
package net.minecraft;

import java.util.LinkedHashMap;

public class class_2487 extends LinkedHashMap<String, Object> implements class_2520 {
    public void method_10582(String key, String value) { put(key, value); }
    /**
     * Returns the new value, not the replaced one.
     */
    public class_2520 method_10566(String key, class_2520 value) { put(key, value); return value; }
    public void method_10556(String key, boolean value) { put(key, value); }
}
