// Stand-in for Minecraft's TypeFilter (class_5575): picks entities of one class.
package net.minecraft;

public interface class_5575<B, T extends B> {
    T downcast(B entity);

    static <B, T extends B> class_5575<B, T> method_31795(Class<T> cls) {
        return entity -> cls.isInstance(entity) ? cls.cast(entity) : null;
    }
}
