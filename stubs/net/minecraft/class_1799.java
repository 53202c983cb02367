// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and an optional NBT tag.
package net.minecraft;

public class class_1799 {
    public final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = (class_1792) item;
        this.count = count;
    }

    public boolean method_7960() { return item == class_1802.AIR || count <= 0; }
    public int method_7947() { return count; }
    public void method_7934(int amount) { count -= amount; }
    public void grow(int amount) { count += amount; }
    public class_2487 nbt() { return nbt; }

    public class_1799 method_46651(int count) {
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt;
        return copy;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    /** The item's name as the client shows it, from its id: "diamond_sword" is "Diamond Sword". */
    public class_2561 method_7964() {
        StringBuilder name = new StringBuilder();
        for (String word : item.id.split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(name.toString());
    }

    @Override public String toString() { return item.id + " x" + count + (nbt == null ? "" : " " + nbt); }
}
