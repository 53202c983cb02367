/*
 * Draws the Double on the client and picks its skin each frame from the synced hunting flag that
 * isHunting reads.
 */
package com.galnevan.mod.client;

import com.galnevan.mod.entity.DoubleEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_927;

/** Renders the Double with the player model: wide Steve skin, or a dead skin while hunting. */
public class DoubleEntityRenderer extends class_927<DoubleEntity, class_591<DoubleEntity>> {

    private static final class_2960 STEVE_TEXTURE = new class_2960("minecraft", "textures/entity/player/wide/steve.png");
    private static final class_2960 DEAD_TEXTURE = new class_2960("thedouble", "textures/entity/steve_dead.png");

    public DoubleEntityRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
    }

    @Override
    public class_2960 method_3931(DoubleEntity entity) {
        // The server sets the hunting flag while the Double has a target. Until that reaches the
        // client, the wide Steve skin is used.
        return entity.isHunting() ? DEAD_TEXTURE : STEVE_TEXTURE;
    }
}
