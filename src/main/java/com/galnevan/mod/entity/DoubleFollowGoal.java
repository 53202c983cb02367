package com.galnevan.mod.entity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

/**
 * Goal di pedinamento custom: mantiene il Double alla distanza giusta dal player.
 * Usa pathfinding per navigare intorno a ostacoli e caverne.
 * Si disattiva se il player e' troppo vicino o troppo lontano.
 */
public class DoubleFollowGoal extends class_1352 {

    private final DoubleEntity doubleEntity;
    private final double speed;
    private final float keepDistance;
    private final float maxDistance;
    private int repathCooldown = 0;

    public DoubleFollowGoal(DoubleEntity doubleEntity, double speed, float keepDistance, float maxDistance) {
        this.doubleEntity = doubleEntity;
        this.speed = speed;
        this.keepDistance = keepDistance;
        this.maxDistance = maxDistance;
        // Claims the MOVE control, so it cannot run alongside another goal that also moves the
        // Double.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        class_1657 owner = findOwner();
        if (owner == null) return false;
        double dist = doubleEntity.method_5858(owner);
        // Squared distances avoid a square root: 4 and 20 become 16 and 400; outside this band the
        // goal does not start.
        return dist > keepDistance * keepDistance && dist < maxDistance * maxDistance;
    }

    @Override
    public boolean method_6266() {
        // Re-evaluates the same band, so the goal stops once the owner is too close or too far.
        return method_6264();
    }

    @Override
    public void method_6268() {
        // Post-decrement: the first run paths at once, then 20 ticks are skipped before each new
        // path; the cooldown carries over when the goal restarts.
        if (repathCooldown-- > 0) return;
        repathCooldown = 20; // ricalcola il path ogni secondo

        class_1657 owner = findOwner();
        // The owner can log off between the start check and this tick.
        if (owner == null) return;

        doubleEntity.method_5942().method_6335(owner, speed);
    }

    private class_1657 findOwner() {
        String uuidStr = doubleEntity.getOwnerUuid();
        if (uuidStr == null) return null;
        if (doubleEntity.method_37908() instanceof class_3218 serverWorld) {
            return serverWorld.method_8503().method_3760()
                    .method_14602(UUID.fromString(uuidStr));
        }
        return null;
    }
}
