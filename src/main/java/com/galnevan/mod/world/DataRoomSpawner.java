package com.galnevan.mod.world;

import com.galnevan.mod.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

// La "stanza dei dati": una piccola stanza chiusa che compare vicino al giocatore,
// una sola volta per giocatore, e ronza quando ci si avvicina.
public class DataRoomSpawner {
    private static final Random RANDOM = new Random();

    /**
     * Rolled once per tick while the player has no room: the wait averages 3600 ticks, about 3
     * minutes of play.
     */
    private static final double SPAWN_CHANCE = 1.0 / 3600;

    /**
     * The centre is 8 blocks off the player on both x and z, on the side away from the Double
     * (which spawns at +6, +6). A half size of 2 gives a 5x5x5 shell around 3x3x3 of air.
     */
    private static final int ROOM_OFFSET = -8;
    private static final int HALF_SIZE = 2;

    private static final double HUM_RANGE = 16.0;
    private static final int HUM_INTERVAL_TICKS = 100; // 5s

    /**
     * Held only in memory, like TheDoubleMod's maps: a restart forgets the room (its blocks
     * stay) and the player may get a new one.
     */
    private static final Map<UUID, class_2338> ROOM_CENTRE = new HashMap<>();
    private static final Map<UUID, Integer> HUM_COOLDOWN = new HashMap<>();

    public static void maybeSpawnNear(class_3222 player) {
        UUID uuid = player.method_5667();
        // One room per player per server run.
        if (ROOM_CENTRE.containsKey(uuid)) return;
        if (RANDOM.nextDouble() >= SPAWN_CHANCE) return;

        // At the player's y with no ground check, as spawnDouble places the Double.
        class_2338 centre = player.method_24515().method_10069(ROOM_OFFSET, 0, ROOM_OFFSET);
        class_1937 world = player.method_37908();
        for (int dx = -HALF_SIZE; dx <= HALF_SIZE; dx++) {
            for (int dy = -HALF_SIZE; dy <= HALF_SIZE; dy++) {
                for (int dz = -HALF_SIZE; dz <= HALF_SIZE; dz++) {
                    class_2338 pos = centre.method_10069(dx, dy, dz);
                    // Any offset at ±HALF_SIZE lies on the floor, the ceiling or a wall.
                    boolean shell = Math.abs(dx) == HALF_SIZE || Math.abs(dy) == HALF_SIZE
                            || Math.abs(dz) == HALF_SIZE;
                    if (shell) {
                        world.method_8501(pos, class_2246.field_10458.method_9564());
                    } else {
                        world.method_8650(pos, false);
                    }
                }
            }
        }
        ROOM_CENTRE.put(uuid, centre);
    }

    public static void tickHum(class_3222 player) {
        UUID uuid = player.method_5667();
        class_2338 centre = ROOM_CENTRE.get(uuid);
        if (centre == null) return;
        // Away from the room the counter pauses where it is.
        if (!player.method_24515().method_19771(centre, HUM_RANGE)) return;

        // A player with no count yet hears the hum on the first tick near the room.
        int cooldown = HUM_COOLDOWN.getOrDefault(uuid, 0) - 1;
        if (cooldown <= 0) {
            player.method_37908().method_8396(
                null,
                centre,
                ModSounds.DATAROOM_HUM,
                class_3419.field_15256,
                0.6f,
                1.0f
            );
            cooldown = HUM_INTERVAL_TICKS;
        }
        HUM_COOLDOWN.put(uuid, cooldown);
    }
}
