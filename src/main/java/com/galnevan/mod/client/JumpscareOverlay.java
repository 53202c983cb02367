package com.galnevan.mod.client;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * HUD overlay that picks one of 3 face textures at random and shows it zoomed,
 * framed by a black screen before and after, on each trigger.
 *
 * Timeline (total 12 ticks):
 *   ticks  0–2  : black screen (3 ticks)
 *   ticks  3–8  : face fully visible, zoomed in (6 ticks)
 *   ticks  9–11 : black screen (3 ticks)
 */
public class JumpscareOverlay {

    private static final class_2960[] FACE_TEXTURES = {
        new class_2960("thedouble", "textures/gui/jumpscare_face.png"),
        new class_2960("thedouble", "textures/gui/jumpscare_face_2.png"),
        new class_2960("thedouble", "textures/gui/jumpscare_face_3.png"),
    };

    private static final int BLACK_IN_TICKS  = 3;
    private static final int FACE_TICKS      = 6;
    private static final int BLACK_OUT_TICKS = 3;
    private static final int TOTAL_TICKS     = BLACK_IN_TICKS + FACE_TICKS + BLACK_OUT_TICKS;

    private static int ticksRemaining = 0;
    private static class_2960 currentFace = FACE_TEXTURES[0];

    public static void trigger() {
        // Retriggering mid-sequence restarts the timeline from the black lead-in.
        ticksRemaining = TOTAL_TICKS;
        // Math.random() is below 1.0, so the truncated index is always 0 to 2 and never reaches
        // the array length.
        currentFace = FACE_TEXTURES[(int)(Math.random() * FACE_TEXTURES.length)];
    }

    public static void render(class_332 context) {
        if (ticksRemaining <= 0) return;

        class_310 client = class_310.method_1551();
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        // Counts up from 0 to 11 as ticksRemaining falls from 12 to 1.
        int tick = TOTAL_TICKS - ticksRemaining;

        if (tick < BLACK_IN_TICKS) {
            // Pure black lead-in
            context.method_25294(0, 0, w, h, 0xFF000000);

        } else if (tick < BLACK_IN_TICKS + FACE_TICKS) {
            // Full black background so only the centered image shows
            context.method_25294(0, 0, w, h, 0xFF000000);

            // Image zoomed: larger than screen, painted centered
            int size  = Math.max(w, h) + 100;
            // Size exceeds both dimensions, so the offsets are negative and the image edges are
            // cropped: for 480x270, size is 580, ox -50, oy -155.
            int ox    = (w - size) / 2;
            int oy    = (h - size) / 2;
            // (texture, x, y, u, v, width, height, textureWidth, textureHeight)
            context.method_25290(currentFace, ox, oy, 0f, 0f, size, size, size, size);

        } else {
            // Pure black lead-out
            context.method_25294(0, 0, w, h, 0xFF000000);
        }
    }

    /** Called once per client tick, so each step of the timeline lasts one tick at any frame rate. */
    public static void tick() {
        if (ticksRemaining > 0) ticksRemaining--;
    }
}
