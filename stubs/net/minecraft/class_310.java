// Stand-in for Minecraft's MinecraftClient (class_310): the one integrated client.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();
    public final class_329 field_1705 = new class_329(); // inGameHud
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1041 method_22683() { return window; }

    /** The stand-in has one thread: the task runs at once. */
    @Override public void execute(Runnable task) { task.run(); }
}
