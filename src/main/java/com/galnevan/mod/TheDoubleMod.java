/*
 * Wires the mod together at startup: it registers entities, sounds and commands, then hooks join,
 * chat, block-break, death, respawn, entity-load, stop and tick events. Each player alternates
 * between an active phase and a cooldown. In the active phase a DoubleEntity spawned near them is
 * tracked in ACTIVE_ENTITY with a tick countdown, and in the cooldown APPEARANCE_COOLDOWN counts
 * down to the next spawn. tickPresence advances whichever countdown applies on every world tick.
 * Chat replies are queued with a delay and flushed once per server tick. All of this state lives
 * only in static in-memory maps keyed by player UUID.
 */
package com.galnevan.mod;

import com.galnevan.mod.entity.DoubleEntity;
import com.galnevan.mod.manager.DoubleChatResponder;
import com.galnevan.mod.manager.DoubleChatSpeaker;
import com.galnevan.mod.manager.FakeIdentityManager;
import com.galnevan.mod.manager.FinalApproachSequence;
import com.galnevan.mod.manager.FinalKickHandler;
import com.galnevan.mod.manager.IntroBook;
import com.galnevan.mod.manager.JumpscareTrigger;
import com.galnevan.mod.manager.MimicBlockTracker;
import com.galnevan.mod.manager.NightPhaseManager;
import com.galnevan.mod.manager.RequestManager;
import com.galnevan.mod.manager.TabListSpoofer;
import com.galnevan.mod.manager.WorldRenameHandler;
import com.galnevan.mod.world.DataRoomSpawner;
import com.galnevan.mod.world.WorldCorruptionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class TheDoubleMod implements ModInitializer {

    private static final Random RANDOM = new Random();

    /**
     * Maps a player's UUID to the UUID of their current DoubleEntity. A player with an entry is in
     * the active phase, and tickPresence skips their appearance cooldown.
     */
    private static final Map<UUID, UUID> ACTIVE_ENTITY = new HashMap<>();
    private static final Map<UUID, Integer> ACTIVE_TICKS_REMAINING = new HashMap<>();
    private static final Map<UUID, Integer> APPEARANCE_COOLDOWN = new HashMap<>();
    /**
     * Holds players who have already had the intro and first spawn. Because it is in memory only,
     * each player gets them again after a server restart.
     */
    private static final Set<UUID> HAD_FIRST_APPEARANCE = new HashSet<>();
    /**
     * Holds players whose ending has fired, so the ending fires at most once per player per server
     * run.
     */
    private static final Set<UUID> ENDING_TRIGGERED = new HashSet<>();

    /**
     * These bounds are ticks at 20 per second. Random.nextInt excludes its bound, so an active
     * period lasts 800 to 1999 ticks and a cooldown lasts 600 to 1799.
     */
    private static final int MIN_ACTIVE_TICKS = 800;   // 40s
    private static final int MAX_ACTIVE_TICKS = 2000;  // 100s
    private static final int MIN_COOLDOWN_TICKS = 600;  // 30s
    private static final int MAX_COOLDOWN_TICKS = 1800; // 90s

    /**
     * This is the probability that a vanish drops a one-item copy of something from the player's
     * inventory.
     */
    private static final double GIFT_CHANCE = 0.30;

    /**
     * Per-player countdown to the next whisper. A player with no entry is seeded on their first
     * tick.
     */
    private static final Map<UUID, Integer> AMBIENT_WHISPER_COOLDOWN = new HashMap<>();
    private static final int MIN_WHISPER_TICKS = 3600; // 3 min
    private static final int MAX_WHISPER_TICKS = 7200; // 6 min

    @Override
    public void onInitialize() {
        ModRegistry.register();
        ModSounds.register();
        ModCommands.register();

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Only the first join in a server run gives the book and spawns the double. Later
            // joins keep whatever countdown state the maps still hold for that UUID.
            if (!HAD_FIRST_APPEARANCE.contains(player.method_5667())) {
                HAD_FIRST_APPEARANCE.add(player.method_5667());
                IntroBook.give(player);
                spawnDouble(player);
            }
        });

        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {
            // Only senders in a server world get replies, and buildResponse returning null means
            // nothing answers. The reply waits 20 ticks plus a random amount drawn with bound 60,
            // then tickPendingReplies sends it.
            if (!(sender.method_37908() instanceof class_3218 world)) return;
            String rawText = message.method_46291().getString();
            DoubleChatResponder.PendingReply reply = DoubleChatResponder.buildResponse(sender, rawText, world);
            if (reply == null) return;
            int delayTicks = 20 + sender.method_6051().method_43048(60);
            PENDING_REPLIES.add(new PendingChatReply(reply, delayTicks));
        });

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (!(player instanceof class_3222 serverPlayer)) return;

            // Only a tracked mimic block broken by its own owner counts. It is unregistered before
            // anything else so it cannot trigger twice.
            UUID blockOwner = MimicBlockTracker.getOwner(pos);
            if (blockOwner == null) return;
            if (!blockOwner.equals(serverPlayer.method_5667())) return;

            MimicBlockTracker.unregister(pos);
            DoubleChatSpeaker.sendAngryMessage(serverPlayer);

            UUID activeEntityUuid = ACTIVE_ENTITY.get(serverPlayer.method_5667());
            // If the owner's entity is loaded in this same world, it turns angry and the cooldown
            // is left alone. An entity in another world falls through to the cooldown branch.
            if (activeEntityUuid != null && world instanceof class_3218 serverWorld) {
                class_1297 activeEntity = serverWorld.method_14190(activeEntityUuid);
                if (activeEntity instanceof DoubleEntity doubleEntity) {
                    doubleEntity.triggerAnger(serverPlayer);
                    return;
                }
            }

            // No active entity: bring the next appearance within 10s
            Integer currentCooldown = APPEARANCE_COOLDOWN.get(serverPlayer.method_5667());
            // A cooldown of 1500 becomes 200, while 150 stays 150. A player with no entry, such as
            // one still active, is not affected.
            if (currentCooldown != null && currentCooldown > 200) {
                APPEARANCE_COOLDOWN.put(serverPlayer.method_5667(), 200);
            }
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Any DoubleEntity death clears its owner's active state and starts a fresh cooldown,
            // whether or not it was the tracked entity. If the owner can be found, their fake
            // tab-list entry is also removed.
            if (!(entity instanceof DoubleEntity doubleEntity)) return;
            String ownerUuidString = doubleEntity.getOwnerUuid();
            if (ownerUuidString == null) return;

            UUID ownerUuid = UUID.fromString(ownerUuidString);
            ACTIVE_ENTITY.remove(ownerUuid);
            ACTIVE_TICKS_REMAINING.remove(ownerUuid);
            scheduleNextAppearance(ownerUuid);

            findOwnerOf(entity).ifPresent(owner -> {
                String fakeName = FakeIdentityManager.getFakeUsername(owner.method_7334().getName());
                TabListSpoofer.removeFakeEntry(owner, fakeName);
            });
        });

        // Applies a pending world rename once the server has stopped.
        ServerLifecycleEvents.SERVER_STOPPED.register(WorldRenameHandler::applyIfPending);

        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Any entity that is a class_1588 is removed with method_31472 as soon as it loads
            // into a server world. vanish uses the same call to take a DoubleEntity away.
            if (entity instanceof class_1588) {
                entity.method_31472();
            }
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The ending fires on the first respawn after FinalApproachSequence has finished for
            // this UUID. It is applied to newPlayer, the player object that exists after the
            // respawn.
            UUID uuid = oldPlayer.method_5667();
            if (FinalApproachSequence.hasFinished(uuid) && !ENDING_TRIGGERED.contains(uuid)) {
                ENDING_TRIGGERED.add(uuid);
                FinalKickHandler.triggerEnding(newPlayer);
            }
        });

        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Runs once per world per tick for each player in that world, so each player's
            // countdowns step once per tick of the world they are in.
            for (class_3222 player : world.method_18456()) {
                DataRoomSpawner.maybeSpawnNear(player);
                DataRoomSpawner.tickHum(player);
                checkEndingProgress(player, world);
                tickPresence(player, world);
                tickAmbientWhisper(player);
                WorldCorruptionManager.tick(player, world);
                RequestManager.tick(player);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Shared by every world, so these run once per server tick, not once per world.
            WorldCorruptionManager.tickReverts();
            tickPendingReplies();
        });
    }

    // ── Ambient presence ─────────────────────────────────────────────────────

    private void tickAmbientWhisper(class_3222 player) {
        // A new player starts at 3600 to 7199 ticks, and the count drops by one each tick. At zero
        // the whisper plays at the player's position at volume 0.35, and a fresh random countdown
        // replaces it.
        UUID uuid = player.method_5667();
        int cooldown = AMBIENT_WHISPER_COOLDOWN.getOrDefault(uuid, MIN_WHISPER_TICKS + RANDOM.nextInt(MAX_WHISPER_TICKS - MIN_WHISPER_TICKS));
        cooldown--;
        if (cooldown <= 0) {
            player.method_37908().method_8396(
                null,
                player.method_24515(),
                ModSounds.AMBIENT_WHISPER,
                class_3419.field_15256,
                0.35f,
                1.0f
            );
            cooldown = MIN_WHISPER_TICKS + RANDOM.nextInt(MAX_WHISPER_TICKS - MIN_WHISPER_TICKS);
        }
        AMBIENT_WHISPER_COOLDOWN.put(uuid, cooldown);
    }

    /**
     * Resolves the owner of a dead DoubleEntity. The result is empty if there is no server, the
     * entity has no owner, or the player lookup returns null.
     */
    private Optional<class_3222> findOwnerOf(class_1297 diedEntity) {
        MinecraftServer server = diedEntity.method_5682();
        if (server == null) return Optional.empty();

        if (!(diedEntity instanceof DoubleEntity doubleEntity) || doubleEntity.getOwnerUuid() == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(
            server.method_3760().method_14602(UUID.fromString(doubleEntity.getOwnerUuid()))
        );
    }

    private void tickPresence(class_3222 player, class_3218 world) {
        UUID uuid = player.method_5667();

        // An active player's remaining ticks drop each tick, and they vanish when the count
        // reaches zero. A missing count is read as 0, so vanish follows on the next tick, and a
        // remaining count of 1 also vanishes on the next tick.
        if (ACTIVE_ENTITY.containsKey(uuid)) {
            int remaining = ACTIVE_TICKS_REMAINING.getOrDefault(uuid, 0) - 1;
            if (remaining <= 0) {
                vanish(player, world);
            } else {
                ACTIVE_TICKS_REMAINING.put(uuid, remaining);
            }
            return;
        }

        Integer cooldown = APPEARANCE_COOLDOWN.get(uuid);
        // A player with neither an active entry nor a cooldown entry stays idle.
        if (cooldown == null) return;

        cooldown--;
        if (cooldown <= 0) {
            // The entry is removed before spawning so the next tick sees only the active phase.
            APPEARANCE_COOLDOWN.remove(uuid);
            spawnDouble(player);
        } else {
            APPEARANCE_COOLDOWN.put(uuid, cooldown);
        }
    }

    /**
     * Ends the active phase. Effects, the possible gift and entity removal happen only if the
     * entity is loaded in this world, otherwise it is just untracked. The fake tab entry is always
     * removed and the next appearance is always scheduled.
     */
    private void vanish(class_3222 player, class_3218 world) {
        UUID uuid = player.method_5667();

        UUID entityUuid = ACTIVE_ENTITY.remove(uuid);
        ACTIVE_TICKS_REMAINING.remove(uuid);

        if (entityUuid != null) {
            class_1297 entity = world.method_14190(entityUuid);
            if (entity instanceof DoubleEntity doubleEntity) {
                class_243 pos = doubleEntity.method_19538();
                // Spawns 20 particles one block above the entity's feet, spread 0.3, 0.5 and 0.3
                // on the three axes.
                world.method_14199(class_2398.field_11251,
                    pos.field_1352, pos.field_1351 + 1.0, pos.field_1350,
                    20, 0.3, 0.5, 0.3, 0.02);
                world.method_8396(null, doubleEntity.method_24515(), ModSounds.VANISH, class_3419.field_15251, 0.7f, 1.0f);

                if (RANDOM.nextDouble() < GIFT_CHANCE) {
                    dropEerieGift(player, world, pos);
                }

                doubleEntity.method_31472();
            }
        }

        String fakeName = FakeIdentityManager.getFakeUsername(player.method_7334().getName());
        TabListSpoofer.removeFakeEntry(player, fakeName);

        scheduleNextAppearance(uuid);
    }

    private void dropEerieGift(class_3222 player, class_3218 world, class_243 pos) {
        // Drops a one-item copy of a random main-inventory stack; the player's stack is left untouched.
        class_1661 inventory = player.method_31548();
        // Only non-empty stacks in field_7547 qualify, and nothing drops when there are none.
        List<class_1799> candidates = new ArrayList<>();
        for (class_1799 stack : inventory.field_7547) {
            if (!stack.method_7960()) candidates.add(stack);
        }
        if (candidates.isEmpty()) return;

        class_1799 source = candidates.get(RANDOM.nextInt(candidates.size()));
        class_1799 gift = source.method_46651(1);
        class_1542 itemEntity = new class_1542(world, pos.field_1352, pos.field_1351, pos.field_1350, gift);
        itemEntity.method_6988();
        world.method_8649(itemEntity);
    }

    private void scheduleNextAppearance(UUID uuid) {
        // Draws 600 to 1799 ticks and overwrites any existing cooldown, so the latest call
        // decides.
        int cooldown = MIN_COOLDOWN_TICKS + RANDOM.nextInt(MAX_COOLDOWN_TICKS - MIN_COOLDOWN_TICKS);
        APPEARANCE_COOLDOWN.put(uuid, cooldown);
    }

    private void spawnDouble(class_3222 player) {
        // Places the entity 6 blocks along both horizontal axes from the player at the same
        // vertical coordinate, ignoring terrain, with zero yaw and pitch.
        class_3218 world = player.method_51469();

        DoubleEntity entity = new DoubleEntity(ModRegistry.DOUBLE, world);
        entity.method_5808(
            player.method_23317() + 6.0,
            player.method_23318(),
            player.method_23321() + 6.0,
            0f, 0f
        );
        entity.setOwner(player);
        world.method_8649(entity);
        world.method_8396(null, entity.method_24515(), ModSounds.APPEAR, class_3419.field_15251, 0.7f, 1.0f);

        // The jumpscare is sent only when NightPhaseManager reports an active threat; otherwise
        // the appearance is just the sound.
        if (NightPhaseManager.isThreatActive(world)) {
            JumpscareTrigger.sendAppearance(player);
        }

        UUID uuid = player.method_5667();
        // Tracking the entity and clearing the cooldown together moves the player into the active
        // phase that tickPresence checks first.
        ACTIVE_ENTITY.put(uuid, entity.method_5667());

        int activeDuration = MIN_ACTIVE_TICKS + RANDOM.nextInt(MAX_ACTIVE_TICKS - MIN_ACTIVE_TICKS);
        ACTIVE_TICKS_REMAINING.put(uuid, activeDuration);
        APPEARANCE_COOLDOWN.remove(uuid);
    }

    /**
     * The record is immutable, so each tick replaces a waiting entry with a decremented copy.
     */
    private record PendingChatReply(DoubleChatResponder.PendingReply reply, int ticksRemaining) {}
    private static final List<PendingChatReply> PENDING_REPLIES = new ArrayList<>();

    private void tickPendingReplies() {
        // A reply queued with 20 ticks is sent on the 20th server tick afterwards. The list is
        // replaced only after the loop so it is never changed while being iterated.
        if (PENDING_REPLIES.isEmpty()) return;

        List<PendingChatReply> stillWaiting = new ArrayList<>();
        for (PendingChatReply pending : PENDING_REPLIES) {
            int remaining = pending.ticksRemaining() - 1;
            if (remaining <= 0) {
                DoubleChatResponder.PendingReply r = pending.reply();
                DoubleChatSpeaker.send(r.player(), r.fakeName(), r.message());
            } else {
                stillWaiting.add(new PendingChatReply(pending.reply(), remaining));
            }
        }
        PENDING_REPLIES.clear();
        PENDING_REPLIES.addAll(stillWaiting);
    }

    private void checkEndingProgress(class_3222 player, class_3218 world) {
        UUID uuid = player.method_5667();
        // Does nothing once the ending has fired. A running sequence is ticked each world tick.
        // Otherwise the sequence starts when this world's phase is FINALE and it has not finished
        // for this player, and a finished player waits for the respawn handler.
        if (ENDING_TRIGGERED.contains(uuid)) return;

        if (FinalApproachSequence.isRunning(uuid)) {
            FinalApproachSequence.tick(player);
            return;
        }

        if (NightPhaseManager.getPhase(world) == NightPhaseManager.Phase.FINALE
                && !FinalApproachSequence.hasFinished(uuid)) {
            FinalApproachSequence.start(player);
        }
    }
}
