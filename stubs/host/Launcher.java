// The host stand-in's start: loads the mod through fabric.mod.json as Fabric Loader would, starts a
// one-world server and runs console lines, printing what each player sees and hears.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private static final Map<String, String> USAGE = new LinkedHashMap<>();
    static {
        USAGE.put("join", "join <name>");
        USAGE.put("chat", "chat <name> <text...>");
        USAGE.put("tick", "tick [n]");
        USAGE.put("time", "time set <t>");
        USAGE.put("tp", "tp <name> <x> <y> <z>");
        USAGE.put("give", "give <name> <item> [count]");
        USAGE.put("drop", "drop <name>");
        USAGE.put("break", "break <name> <x> <y> <z>");
        USAGE.put("summon", "summon zombie <x> <y> <z>");
        USAGE.put("kill", "kill <name>|double");
        USAGE.put("respawn", "respawn <name>");
        USAGE.put("look", "look <name>");
        USAGE.put("render", "render");
        USAGE.put("stop", "stop");
    }

    /** The host's own hostile mob for `summon zombie`. */
    static final class Zombie extends class_1588 {
        Zombie(class_1299<Zombie> type, class_1937 world) { super(type, world); }
    }
    static final class_1299<Zombie> ZOMBIE = class_2378.method_10230(class_7923.field_41177,
            new class_2960("minecraft", "zombie"), new class_1299<>(Zombie::new, "zombie"));

    public static MinecraftServer server;
    private static int joins;
    private static final Map<class_1299<?>, class_897<?>> RENDERERS = new HashMap<>();

    private static final class Usage extends RuntimeException {}

    public static void main(String[] args) throws Exception {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (run(line == null ? "stop" : line));
    }

    /** Creates every "main" then every "client" entrypoint of fabric.mod.json, then starts the server. */
    public static void boot() throws Exception {
        JsonObject mod = Lang.json("fabric.mod.json");
        if (mod == null) throw new IllegalStateException("No fabric.mod.json on the classpath");
        for (String kind : List.of("main", "client")) {
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
        FabricDefaultAttributeRegistry.register(ZOMBIE, class_1308.method_26828().method_26868(class_5134.field_23719, 0.23D));
        server = new MinecraftServer(Path.of(System.getProperty("world.dir", "run/world")));
        Client.show("server", "mod " + mod.get("id").getAsString() + " loaded; save folder "
                + server.method_27050(class_5218.field_24188).normalize().toAbsolutePath());
    }

    /** Runs one console line; false once the server has stopped. */
    public static boolean run(String line) {
        String[] a = line.trim().split("\\s+");
        class_3218 world = server.overworld;
        try {
            switch (a[0]) {
                case "" -> { }
                case "join" -> join(arg(a, 1));
                case "chat" -> chat(player(a, 1), line.trim().split("\\s+", 3)[2]);
                case "tick" -> {
                    int n = a.length > 1 ? (int) num(a, 1) : 1;
                    for (int i = 0; i < n; i++) {
                        world.tick();
                        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
                        // The client tick runs in the same loop right after the server tick,
                        // whereas a real client ticks on its own thread.
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
                        Client.flushBlockChanges();
                    }
                }
                case "time" -> {
                    if (!arg(a, 1).equals("set")) throw new Usage();
                    // Takes only a number, unlike vanilla /time set, which also accepts day, noon,
                    // night and midnight.
                    world.timeOfDay = (long) num(a, 2);
                    Client.show("server", "time set to " + world.timeOfDay + " (night " + world.timeOfDay / 24000 + ")");
                }
                case "tp" -> {
                    class_3222 p = player(a, 1);
                    p.method_5814(num(a, 2), num(a, 3), num(a, 4));
                    Client.show(p.name(), "teleported to " + p.method_19538());
                }
                case "give" -> {
                    class_3222 p = player(a, 1);
                    int count = a.length > 3 ? (int) num(a, 3) : 1;
                    p.method_31548().method_7394(new class_1799(class_1802.byId(arg(a, 2)), count));
                    Client.show("server", "gave " + count + " " + arg(a, 2) + " to " + p.name());
                }
                case "drop" -> drop(player(a, 1));
                case "break" -> breakBlock(player(a, 1), new class_2338((int) num(a, 2), (int) num(a, 3), (int) num(a, 4)));
                case "summon" -> {
                    if (!arg(a, 1).equals("zombie")) throw new Usage();
                    Zombie zombie = ZOMBIE.factory.create(ZOMBIE, world);
                    zombie.method_5814(num(a, 2), num(a, 3), num(a, 4));
                    world.method_8649(zombie);
                }
                case "kill" -> kill(arg(a, 1));
                case "respawn" -> respawn(player(a, 1));
                case "look" -> look(player(a, 1));
                case "render" -> render();
                case "stop" -> {
                    server.stop();
                    Client.show("server", "stopped");
                    return false;
                }
                default -> {
                    if (!a[0].startsWith("/")) throw new Usage();
                    String command = line.trim().substring(1);
                    if (server.dispatcher.execute(command, new class_2168()) < 0) {
                        Client.show("server", "Unknown or incomplete command: " + command);
                    }
                }
            }
        } catch (Usage | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            Client.show("server", "usage: " + USAGE.getOrDefault(a[0], String.join(" | ", USAGE.values()) + " | /<command>"));
        }
        Client.flushBlockChanges();
        return true;
    }

    private static String arg(String[] a, int i) {
        if (i >= a.length) throw new Usage();
        return a[i];
    }

    private static double num(String[] a, int i) { return Double.parseDouble(arg(a, i)); }

    private static class_3222 player(String[] a, int i) {
        class_3222 p = server.method_3760().byName(arg(a, i));
        if (p == null) throw new Usage();
        return p;
    }

    /** A player connects: tab lists are exchanged, the player enters the world, the join event fires. */
    private static void join(String name) {
        List<class_3222> players = server.method_3760().players;
        if (server.method_3760().byName(name) != null) throw new Usage();
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(server, server.overworld, new GameProfile(id, name));
        // Players stand 5 blocks apart along x in join order (0, 5, 10 at y 64), not at the world
        // spawn as in vanilla.
        player.method_5814(5 * joins++, 64, 0);
        players.add(player);
        Client.show("server", name + " joined the game at " + player.method_19538());
        player.field_13987.method_14364(class_2703.method_43886(players));
        for (class_3222 other : players) {
            if (other != player) other.field_13987.method_14364(class_2703.method_43886(List.of(player)));
        }
        server.overworld.method_8649(player);
        // JOIN gets a null packet sender here, where Fabric passes a real one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
    }

    /** Everyone sees the line, then the chat event fires. */
    private static void chat(class_3222 sender, String text) {
        for (class_3222 p : server.method_3760().players) p.method_7353(class_2561.method_43470("<" + sender.name() + "> " + text), false);
        ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(new class_7471(class_2561.method_43470(text)), sender, new class_2556.class_7602());
    }

    private static void drop(class_3222 player) {
        // Drops one item from the first non-empty slot, not from the selected hotbar slot as
        // vanilla's drop key does.
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7960()) continue;
            class_1799 thrown = stack.method_46651(1);
            stack.method_7934(1);
            player.method_37908().method_8649(new class_1542(player.method_37908(), player.method_23317(),
                    player.method_23318() + 1.3, player.method_23321(), thrown));
            return;
        }
        Client.show(player.name(), "nothing to drop");
    }

    private static void breakBlock(class_3222 player, class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            Client.show(player.name(), "nothing to break at " + pos);
            return;
        }
        // Only AFTER fires, always with a null block entity; Fabric also fires BEFORE, which can
        // cancel the break.
        world.method_22352(pos, true);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
    }

    private static void kill(String name) {
        if (!name.equals("double")) {
            class_3222 p = server.method_3760().byName(name);
            if (p == null) throw new Usage();
            p.method_5768();
            return;
        }
        List<class_1297> doubles = new ArrayList<>();
        for (class_1297 e : server.overworld.method_18198(class_5575.method_31795(class_1297.class), e -> true)) {
            if (e.type.toString().equals("thedouble:double")) doubles.add(e);
        }
        if (doubles.isEmpty()) Client.show("server", "no Double to kill");
        doubles.forEach(class_1297::method_5768);
    }

    /** A dead player comes back as a new player with the same profile, at the world spawn. */
    private static void respawn(class_3222 old) {
        if (!old.dead) {
            Client.show(old.name(), "is not dead");
            return;
        }
        class_3222 player = new class_3222(server, server.overworld, old.method_7334());
        // Always 0 64 0, with no bed or spawn point lookup as in vanilla respawning.
        player.method_5814(0, 64, 0);
        List<class_3222> players = server.method_3760().players;
        players.set(players.indexOf(old), player);
        server.overworld.remove(old);
        server.overworld.method_8649(player);
        Client.show(player.name(), "respawned at " + player.method_19538());
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, false);
    }

    private static void look(class_3222 p) {
        Client.show(p.name(), "at " + p.method_19538() + (p.dead ? " (dead)" : ""));
        List<String> items = new ArrayList<>();
        for (class_1799 stack : p.method_31548().field_7547) if (!stack.method_7960()) items.add(describe(stack));
        Client.show(p.name(), "inventory: " + (items.isEmpty() ? "empty" : String.join(", ", items)));
        Client.show(p.name(), "effects: " + (p.effects.isEmpty() ? "none" : p.effects.values()));
        Client.show(p.name(), "tab list: " + Client.TAB_LISTS.getOrDefault(p.name(), Map.of()).values());
        for (class_1297 e : server.overworld.method_18198(class_5575.method_31795(class_1297.class), e -> e != p)) {
            double d = Math.sqrt(e.method_5858(p));
            if (d <= 32) Client.show(p.name(), String.format("near: %s (%.1f blocks)", e, d));
        }
    }

    /** A written book shows its title, author and pages as the client reads them. */
    private static String describe(class_1799 stack) {
        if (stack.nbt() == null || !(stack.nbt().get("pages") instanceof class_2499 pages)) return stack.toString();
        StringBuilder book = new StringBuilder(stack.item.id + " \"" + stack.nbt().get("title") + "\" by " + stack.nbt().get("author"));
        for (int i = 0; i < pages.size(); i++) {
            book.append(" | page ").append(i + 1).append(": ")
                .append(class_2561.class_2562.fromJson(pages.get(i).toString()).getString());
        }
        return book.toString();
    }

    /** One client frame: the HUD callbacks, then each living entity that has a renderer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void render() {
        Client.show("client", "frame");
        // The HUD callback gets a fresh draw context and a fixed tick delta of 0, where the game
        // passes the frame's partial tick.
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), 0f);
        for (class_1297 e : server.overworld.method_18198(class_5575.method_31795(class_1297.class), e -> true)) {
            class_5617<?> factory = EntityRendererRegistry.FACTORIES.get(e.type);
            if (factory == null) continue;
            class_897 renderer = RENDERERS.computeIfAbsent(e.type, t -> factory.create(new class_5617.class_5618()));
            class_2960 texture = renderer.method_3931(e);
            Client.show("client", "draw " + e + " with " + texture + Lang.textureCheck(texture));
        }
    }
}
