// Stand-in for Minecraft's Items (class_1802): any item id the console names becomes an item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1802 {
    private static final Map<String, class_1792> ITEMS = new HashMap<>();
    public static final class_1792 AIR = byId("air");
    public static final class_1792 field_8360 = byId("written_book"); // WRITTEN_BOOK

    public static class_1792 byId(String id) {
        return ITEMS.computeIfAbsent(id.replace("minecraft:", ""), class_1792::new);
    }
}
