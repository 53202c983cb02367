// Stand-in for Minecraft's DataTracker (class_2945): a map from tracked data to value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final Map<class_2940<?>, Object> values = new HashMap<>();

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        return new class_2940<>();
    }

    /**
     * Overwrites a duplicate silently; DataTracker rejects a key tracked twice.
     */
    public <T> void method_12784(class_2940<T> data, T value) { values.put(data, value); }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Data not tracked");
        return (T) values.get(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Data not tracked");
        values.put(data, value);
    }
}
