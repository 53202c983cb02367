// Stand-in for Minecraft's ServerCommandSource (class_2168): the console running a command.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        host.Client.show("server", feedbackSupplier.get().getString());
    }
}
