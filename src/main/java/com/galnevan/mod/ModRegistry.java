/*
 * Creates and registers the thedouble:double entity type backed by DoubleEntity, and register()
 * attaches that type's default attributes.
 */
package com.galnevan.mod;

import com.galnevan.mod.entity.DoubleEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModRegistry {

    /**
     * This runs in the static initializer, the first time ModRegistry is touched. The hitbox is
     * 0.6 wide by 1.95 tall, and the entity is tracked across 10 chunks.
     */
    public static final class_1299<DoubleEntity> DOUBLE = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("thedouble", "double"),
        FabricEntityTypeBuilder.create(class_1311.field_6302, DoubleEntity::new)
            .dimensions(class_4048.method_18385(0.6f, 1.95f))
            .trackRangeChunks(10)
            .build()
    );

    /**
     * Touching DOUBLE here forces the static registration above to happen first. The attributes
     * must be in place before any DoubleEntity is spawned.
     */
    public static void register() {
        FabricDefaultAttributeRegistry.register(DOUBLE, DoubleEntity.createAttributes());
    }
}
