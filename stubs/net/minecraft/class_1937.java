// Stand-in for Minecraft's World (class_1937): blocks in a map, entities in a list, the time of day.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public final boolean field_9236 = false; // isClient
    private final MinecraftServer server;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    public long timeOfDay;

    protected class_1937(MinecraftServer server) { this.server = server; }

    public MinecraftServer method_8503() { return server; }
    public long method_8532() { return timeOfDay; }

    /** An unset position is stone below y=64 and air from y=64 up. */
    @Override public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        return (pos.y < 64 ? class_2246.STONE : class_2246.AIR).method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (method_8320(pos) == state) return false;
        blocks.put(pos, state);
        host.Client.blockChanged(pos, state);
        return true;
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        return !method_8320(pos).method_26215() && method_8501(pos, class_2246.AIR.method_9564());
    }

    public boolean method_8650(class_2338 pos, boolean move) { return method_8501(pos, class_2246.AIR.method_9564()); }

    /** Adds the entity and fires the load event. */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        if (!(entity instanceof class_1657)) host.Client.show("world", "spawned " + entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, (class_3218) this);
        return true;
    }

    public void remove(class_1297 entity) {
        if (entity.removed) return;
        entity.removed = true;
        entities.remove(entity);
        if (!(entity instanceof class_1657)) host.Client.show("world", "removed " + entity);
    }

    /** A copy, so a player may leave while the list is walked. */
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /** Every player within 16 blocks (more for a loud sound) hears it, but the one left out. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        double range = 16.0 * Math.max(1.0f, volume);
        for (class_3222 p : method_18456()) {
            if (p != except && p.method_5649(pos.x + 0.5, pos.y + 0.5, pos.z + 0.5) < range * range) {
                host.Client.show(p.name(), "hears " + sound.id + " at " + pos + host.Lang.soundFile(sound.id));
            }
        }
    }
}
