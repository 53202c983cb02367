/*
 * Sets up the mod's client side at startup by registering the Double's renderer, two packet
 * receivers, a per-tick hook and a HUD callback. Each packet handler reads its data and then uses
 * execute to pass its work to the client thread before it touches the overlays or the HUD. The
 * jumpscare timer counts down once per client tick and is drawn on every HUD frame.
 */
package com.galnevan.mod.client;

import com.galnevan.mod.ModRegistry;
import com.galnevan.mod.manager.ApproachCountdownTrigger;
import com.galnevan.mod.manager.JumpscareTrigger;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_329;

/**
 * Client-side initializer: registers Double's renderer, listens for jumpscare and
 * approach-countdown packets, and draws the HUD overlays.
 */
public class TheDoubleModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModRegistry.DOUBLE, DoubleEntityRenderer::new);

        ClientPlayNetworking.registerGlobalReceiver(JumpscareTrigger.PACKET_ID,
                (client, handler, buf, responseSender) -> {
                    client.execute(JumpscareOverlay::trigger);
                });

        ClientPlayNetworking.registerGlobalReceiver(ApproachCountdownTrigger.PACKET_ID,
                (client, handler, buf, responseSender) -> {
                    // Both values are read before execute, in the sender's write order: the int
                    // first, then the float.
                    int blocksRemaining = buf.readInt();
                    float redIntensity = buf.readFloat();
                    client.execute(() -> {
                        RedDreadOverlay.setIntensity(redIntensity);
                        class_329 hud = client.field_1705;
                        // A count of zero or less updates only the red intensity, so 0 shows no
                        // action-bar message.
                        if (blocksRemaining > 0) {
                            hud.method_1758(
                                    class_2561.method_43469(
                                            "thedouble.approach.actionbar", blocksRemaining),
                                    false);
                        }
                    });
                });

        // The jumpscare timeline moves on with the client's ticks, not with its frames.
        ClientTickEvents.END_CLIENT_TICK.register(client -> JumpscareOverlay.tick());

        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            // The jumpscare is drawn first, so RedDreadOverlay paints over it.
            JumpscareOverlay.render(drawContext);
            RedDreadOverlay.render(drawContext);
        });
    }
}
