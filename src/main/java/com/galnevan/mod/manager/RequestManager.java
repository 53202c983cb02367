package com.galnevan.mod.manager;

import com.galnevan.mod.entity.DoubleEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5575;

// Richieste di Double al proprietario: dammi qualcosa, vieni qui, non muoverti.
// Una richiesta alla volta, giudicata entro una finestra fissa di tick.
// Il conto alla rovescia fra una richiesta e l'altra scorre solo mentre Double è nel mondo.
public class RequestManager {
    public enum Type {
        GIVE_ITEM,
        COME_HERE,
        DONT_MOVE
    }

    private static final Random RANDOM = new Random();

    /**
     * nextInt's bound is exclusive, so the gap between requests is 600 to 1799 ticks of the
     * Double's presence.
     */
    private static final int MIN_COOLDOWN_TICKS = 600;  // 30s
    private static final int MAX_COOLDOWN_TICKS = 1800; // 90s

    private static final int WINDOW_TICKS = 200; // 10s per obbedire

    /** Closer than the 4 blocks the Double keeps on its own, so the player has to walk up. */
    private static final double COME_HERE_DISTANCE = 3.0;
    /** DONT_MOVE fails once the player is more than 1 block from where they stood. */
    private static final double DONT_MOVE_DISTANCE = 1.0;

    /**
     * Records are immutable, so each tick stores a new one with one tick fewer. The item count and
     * the position are taken when the request is made.
     */
    private record Request(Type type, int ticksRemaining, int itemsWhenAsked, double x, double y, double z) {}

    private static final Map<UUID, Integer> COOLDOWN = new HashMap<>();
    private static final Map<UUID, Request> ACTIVE = new HashMap<>();

    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();
        DoubleEntity entity = findDouble(player);
        if (entity == null) {
            // A request still open when the Double leaves is dropped without an answer; the next
            // one waits a fresh gap, since starting a request cleared the cooldown.
            ACTIVE.remove(uuid);
            return;
        }

        Request request = ACTIVE.get(uuid);
        if (request != null) {
            judge(player, entity, request);
            return;
        }

        // A player with no entry starts from a fresh random gap, so no request comes right away.
        int cooldown = COOLDOWN.getOrDefault(uuid, freshCooldown()) - 1;
        if (cooldown > 0) {
            COOLDOWN.put(uuid, cooldown);
            return;
        }

        COOLDOWN.remove(uuid);
        Type type = Type.values()[RANDOM.nextInt(Type.values().length)];
        ACTIVE.put(uuid, new Request(type, WINDOW_TICKS, countItems(player),
            player.method_23317(), player.method_23318(), player.method_23321()));
        DoubleChatSpeaker.sendRequestMessage(player, type);
    }

    private static void judge(class_3222 player, DoubleEntity entity, Request request) {
        // Squared distances avoid a square root: 3 and 1 become 9 and 1.
        boolean settledEarly = switch (request.type()) {
            case COME_HERE -> player.method_5858(entity) < COME_HERE_DISTANCE * COME_HERE_DISTANCE;
            case GIVE_ITEM -> countItems(player) < request.itemsWhenAsked();
            case DONT_MOVE -> player.method_5649(request.x(), request.y(), request.z())
                    > DONT_MOVE_DISTANCE * DONT_MOVE_DISTANCE;
        };
        // Settling early is a success for COME_HERE and GIVE_ITEM and a failure for DONT_MOVE;
        // when the window ends it is the other way round.
        if (settledEarly) {
            finish(player, request.type() != Type.DONT_MOVE);
        } else if (request.ticksRemaining() - 1 <= 0) {
            finish(player, request.type() == Type.DONT_MOVE);
        } else {
            ACTIVE.put(player.method_5667(), new Request(request.type(), request.ticksRemaining() - 1,
                request.itemsWhenAsked(), request.x(), request.y(), request.z()));
        }
    }

    private static void finish(class_3222 player, boolean success) {
        ACTIVE.remove(player.method_5667());
        COOLDOWN.put(player.method_5667(), freshCooldown());
        if (success) {
            DoubleChatSpeaker.sendRequestSuccessMessage(player);
        } else {
            DoubleChatSpeaker.sendRequestFailMessage(player);
        }
    }

    private static int freshCooldown() {
        return MIN_COOLDOWN_TICKS + RANDOM.nextInt(MAX_COOLDOWN_TICKS - MIN_COOLDOWN_TICKS);
    }

    /** Items in the 36 main slots only; armour and offhand are not counted. */
    private static int countItems(class_3222 player) {
        int total = 0;
        for (class_1799 stack : player.method_31548().field_7547) {
            total += stack.method_7947();
        }
        return total;
    }

    /**
     * The Double is looked up in the player's current world only, by its class and its owner's
     * UUID string; the first one found is used.
     */
    private static DoubleEntity findDouble(class_3222 player) {
        String ownerUuid = player.method_5845();
        List<? extends DoubleEntity> found = player.method_51469().method_18198(
            class_5575.method_31795(DoubleEntity.class),
            entity -> ownerUuid.equals(entity.getOwnerUuid()));
        return found.isEmpty() ? null : found.get(0);
    }
}
