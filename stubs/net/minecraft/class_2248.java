// Stand-in for Minecraft's Block (class_2248): an id, a hardness and one default state.
package net.minecraft;

public class class_2248 {
    public final String id;
    final float hardness;
    private final class_2680 state = new class_2680(this);

    public class_2248(String id, float hardness) {
        this.id = id;
        this.hardness = hardness;
    }

    public class_2680 method_9564() { return state; }
}
