// Stand-in for Minecraft's ServerWorld (class_3218): the server's one world and its tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) { super(server); }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            T t = filter.downcast(e);
            if (t != null && predicate.test(t)) found.add(t);
        }
        return found;
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count,
                            double deltaX, double deltaY, double deltaZ, double speed) {
        host.Client.show("world", "particles " + particle + " x" + count + " at " + new class_243(x, y, z));
        // Returns count, unlike ServerWorld, which returns how many players the particles were
        // sent to.
        return count;
    }

    /** The time of day moves on, every living entity ticks, then the world tick event fires. */
    public void tick() {
        // Time advances every tick, unlike ServerWorld, which honours the daylight game rule.
        timeOfDay++;
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.removed && !(e instanceof class_1309 living && living.dead)) e.method_5773();
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
