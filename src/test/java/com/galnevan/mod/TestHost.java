package com.galnevan.mod;

import host.Client;
import host.Launcher;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Starts the mod once per test JVM the way the start does (fabric.mod.json, then the server) and
 * runs console lines. Surefire gives every test class its own JVM, so each class starts clean.
 */
public final class TestHost {
    public static final Path WORLD;

    static {
        try {
            WORLD = Files.createTempDirectory("thedouble").resolve("world");
            System.setProperty("world.dir", WORLD.toString());
            Launcher.boot();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the lines and returns what they printed. */
    public static List<String> run(String... lines) {
        int from = Client.LINES.size();
        for (String line : lines) Launcher.run(line);
        return List.copyOf(Client.LINES.subList(from, Client.LINES.size()));
    }

    public static class_3222 player(String name) { return Launcher.server.method_3760().byName(name); }

    public static class_3218 world() { return Launcher.server.overworld; }
}
