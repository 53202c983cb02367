// Stand-in for Minecraft's DrawContext (class_332): reports each draw call.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        host.Client.show("client", String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        // The u, v and texture size arguments are ignored.
        host.Client.show("client", "draw " + texture + " at " + x + " " + y + " size " + width + "x" + height
                + host.Lang.textureCheck(texture));
    }
}
