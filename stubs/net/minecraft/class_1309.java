// Stand-in for Minecraft's LivingEntity (class_1309): status effects and death.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    public final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    public boolean dead;

    protected class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_5819 method_6051() { return field_5974; }

    /**
     * Always accepted here and replaces any effect of the same type; Minecraft may refuse it or
     * merge it with the one held.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.type, effect);
        if (this instanceof class_1657 player) host.Client.show(player.name(), "effect: " + effect);
        return true;
    }

    @Override public void method_5773() {
        super.method_5773();
        effects.values().removeIf(e -> --e.duration <= 0);
    }

    /** Dies: the death event fires; a player stays dead until respawn, anything else is removed. */
    @Override public void method_5768() {
        if (dead) return;
        dead = true;
        effects.clear();
        host.Client.show(this instanceof class_1657 p ? p.name() : "world", this instanceof class_1657 ? "you died" : this + " died");
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, new class_1282());
        if (!(this instanceof class_1657)) method_31472();
    }
}
