package com.galnevan.mod.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * HUD overlay of the final approach: the whole screen tinted red, deeper as the Double gets
 * closer. The intensity (0..1) arrives with the approach countdown packet every 20 ticks and is
 * kept until the next one.
 */
public class RedDreadOverlay {

    /** Alpha at full intensity: 0xB4 is 180 of 255, about 70%, so the screen never goes solid. */
    private static final int MAX_ALPHA = 0xB4;
    private static final int RED = 0x8B0000; // rosso scuro, RGB senza alpha

    private static float intensity = 0f;

    public static void setIntensity(float value) {
        intensity = value;
    }

    public static void render(class_332 context) {
        // At tick 20 of 655 the intensity is about 0.03, which gives alpha 5.
        int alpha = Math.round(intensity * MAX_ALPHA);
        if (alpha == 0) return;

        class_310 client = class_310.method_1551();
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        // (x1, y1, x2, y2, ARGB)
        context.method_25294(0, 0, w, h, (alpha << 24) | RED);
    }
}
