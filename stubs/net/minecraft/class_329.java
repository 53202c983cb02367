// Stand-in for Minecraft's InGameHud (class_329): the action-bar line.
package net.minecraft;

public class class_329 {
    public void method_1758(class_2561 message, boolean tinted) {
        host.Client.show("client", "action bar: " + message.getString());
    }
}
