// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): packets to the client, and the kick.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) { this.player = player; }

    public class_3222 method_32311() { return player; }

    public void method_14364(class_2596<?> packet) { host.Client.receive(player, packet); }

    public void method_14367(class_2561 reason) {
        host.Client.show(player.name(), "kicked: " + reason.getString());
        player.method_5682().leave(player);
    }
}
