// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect, its ticks left and level.
package net.minecraft;

public class class_1293 {
    final class_1291 type;
    int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override public String toString() { return type.id() + " " + (amplifier + 1) + " (" + duration + " ticks)"; }
}
