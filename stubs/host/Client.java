// Part of the host stand-in: the integrated client. It prints what each player sees and hears.
package host;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2680;
import net.minecraft.class_2703;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_634;
import net.minecraft.class_7828;

public final class Client {
    /** Every line shown, in order, for the tests to read. */
    public static final List<String> LINES = new ArrayList<>();
    /** Each player's tab list: profile id to name. */
    public static final Map<String, Map<UUID, String>> TAB_LISTS = new LinkedHashMap<>();
    private static final Map<class_2338, class_2680> BLOCK_CHANGES = new LinkedHashMap<>();

    /** One line, headed by the player's name, or by world, client or server. */
    public static void show(String head, String text) {
        if (!BLOCK_CHANGES.isEmpty()) flushBlockChanges();
        String line = "[" + head + "] " + text.replace("\n", " / ");
        LINES.add(line);
        System.out.println(line);
    }

    public static void receive(class_3222 player, class_2596<?> packet) {
        String name = player.name();
        Map<UUID, String> tab = TAB_LISTS.computeIfAbsent(name, n -> new LinkedHashMap<>());
        if (packet instanceof class_5905 fade) {
            show(name, "title times: in " + fade.fadeInTicks() + ", stay " + fade.stayTicks() + ", out " + fade.fadeOutTicks());
        } else if (packet instanceof class_5903 subtitle) {
            show(name, "subtitle: " + subtitle.text().getString());
        } else if (packet instanceof class_5904 title) {
            show(name, "title: " + title.text().getString());
        } else if (packet instanceof class_2703 add) {
            for (GameProfile p : add.entries) {
                tab.put(p.getId(), p.getName());
                show(name, "tab list + " + p.getName());
            }
        } else if (packet instanceof class_7828 remove) {
            for (UUID id : remove.comp_1105()) {
                String gone = tab.remove(id);
                if (gone != null) show(name, "tab list - " + gone);
            }
        }
    }

    /** A mod packet: handed to the client's receiver of that channel. */
    public static void payload(class_3222 player, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.RECEIVERS.get(channel);
        show(player.name(), "packet " + channel + (receiver == null ? " (no receiver)" : ""));
        if (receiver != null) receiver.receive(class_310.method_1551(), new class_634(), buf, null);
    }

    public static void blockChanged(class_2338 pos, class_2680 state) {
        BLOCK_CHANGES.remove(pos);
        BLOCK_CHANGES.put(pos, state);
    }

    /** The block changes not yet shown: each one, or a count per block when there are many. */
    public static void flushBlockChanges() {
        Map<class_2338, class_2680> changes = new LinkedHashMap<>(BLOCK_CHANGES);
        BLOCK_CHANGES.clear();
        if (changes.size() <= 4) {
            changes.forEach((pos, state) -> show("world", "block " + pos + " -> " + state));
        } else {
            Map<String, Integer> counts = new LinkedHashMap<>();
            changes.values().forEach(s -> counts.merge(s.toString(), 1, Integer::sum));
            show("world", changes.size() + " blocks changed from " + changes.keySet().iterator().next() + ": " + counts);
        }
    }
}
