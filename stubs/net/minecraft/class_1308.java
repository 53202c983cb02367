// Stand-in for Minecraft's MobEntity (class_1308): goals, target and navigation.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355(); // goalSelector
    public final class_1355 field_6185 = new class_1355(); // targetSelector
    final class_5132.class_5133 attributes;
    private final class_1408 navigation = new class_1408(this);
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        attributes = FabricDefaultAttributeRegistry.get(type);
        if (attributes == null) throw new IllegalStateException("No default attributes for " + type);
        method_5959();
    }

    /**
     * Only follow range 16 is set here; Minecraft also adds knockback and the living-entity
     * attributes such as max health.
     */
    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23717, 16.0D);
    }

    protected void method_5959() {}

    public void method_5980(class_1309 target) { this.target = target; }
    public class_1309 method_5968() { return target; }
    public class_1408 method_5942() { return navigation; }

    @Override public void method_5773() {
        super.method_5773();
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
    }
}
