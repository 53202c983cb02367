/*
 * Declares the mod's sound events. Each one is registered under the thedouble namespace while the
 * class's static fields are initialized.
 */
package com.galnevan.mod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    /**
     * Fields initialize in declaration order, and each registers a sound whose id path is its
     * string, so "appear" becomes thedouble:appear.
     */
    public static final class_3414 JUMPSCARE_SCREAM = register("jumpscare_scream");
    public static final class_3414 ANGER_SCREAM = register("anger_scream");
    public static final class_3414 APPEAR = register("appear");
    public static final class_3414 VANISH = register("vanish");
    public static final class_3414 DATAROOM_HUM = register("dataroom_hum");
    public static final class_3414 AMBIENT_WHISPER = register("ambient_whisper");
    public static final class_3414 PRESENCE = register("presence");
    public static final class_3414 THEFT = register("theft");
    public static final class_3414 CHASE_GROWL = register("chase_growl");
    public static final class_3414 COUNTDOWN_THEME = register("countdown_theme");

    /**
     * One id serves as both the registry key and the sound event's own id, so the two cannot
     * differ.
     */
    private static class_3414 register(String name) {
        class_2960 id = new class_2960("thedouble", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Calling this loads the class, which runs every field initializer above. That makes
     * registration happen during mod startup instead of at the first read of some field.
     */
    public static void register() {
        // Triggers static initialization
    }
}
