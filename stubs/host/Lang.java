// Part of the host stand-in: what the client reads from the mods' assets (lang, sounds, textures).
package host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class Lang {
    private static Map<String, String> translations;
    /** Each namespace's sounds.json, read once (empty when it has none). */
    private static final Map<String, JsonObject> SOUNDS = new HashMap<>();

    /** The text of a key with its arguments, from every assets/NAMESPACE/lang/en_us.json; else the key. */
    public static String format(String key, Object[] args) {
        // Only en_us.json files are read; the game's client loads a chosen language on top of
        // en_us.
        String value = translations().getOrDefault(key, key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        try {
            return String.format(value, shown);
        } catch (IllegalFormatException e) {
            return value;
        }
    }

    private static synchronized Map<String, String> translations() {
        if (translations != null) return translations;
        translations = new HashMap<>();
        try {
            for (URL assets : java.util.Collections.list(Lang.class.getClassLoader().getResources("assets"))) {
                File[] namespaces = new File(assets.toURI()).listFiles();
                for (File ns : namespaces == null ? new File[0] : namespaces) {
                    JsonObject lang = json("assets/" + ns.getName() + "/lang/en_us.json");
                    if (lang != null) lang.entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return translations;
    }

    /** " -> its .ogg" for a sound of a mod's namespace, or why it is missing. */
    public static String soundFile(class_2960 id) {
        if (id.namespace.equals("minecraft")) return "";
        JsonObject sounds = SOUNDS.computeIfAbsent(id.namespace, ns -> {
            JsonObject file = json("assets/" + ns + "/sounds.json");
            return file == null ? new JsonObject() : file;
        });
        if (!sounds.has(id.path)) return " (MISSING sound entry)";
        // Only the first sounds entry is read, and only as a plain string, while sounds.json also
        // allows several entries and object entries with a name.
        class_2960 file = parse(sounds.getAsJsonObject(id.path).getAsJsonArray("sounds").get(0).getAsString());
        String path = "assets/" + file.namespace + "/sounds/" + file.path + ".ogg";
        return resource(path) == null ? " (MISSING " + path + ")" : " -> " + path;
    }

    /** Empty for a texture the classpath holds (or Minecraft's own), else a MISSING note. */
    public static String textureCheck(class_2960 id) {
        if (id.namespace.equals("minecraft") || resource("assets/" + id.namespace + "/" + id.path) != null) return "";
        return " (MISSING texture)";
    }

    private static class_2960 parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    private static URL resource(String path) { return Lang.class.getClassLoader().getResource(path); }

    static JsonObject json(String path) {
        try (InputStream in = Lang.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }
}
