// Stand-in for Minecraft's EntityType (class_1299): the factory of one kind of entity.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public final class_4049<T> factory;
    private final String name;

    public class_1299(class_4049<T> factory, String name) {
        this.factory = factory;
        this.name = name;
    }

    /** The registered id, else the stand-in's own name for it. */
    @Override public String toString() {
        class_2960 id = class_7923.field_41177.idOf(this);
        return id != null ? id.toString() : name;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
