// Stand-in for Minecraft's Text (class_2561): literal and translatable texts, resolved like the client.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    static class_5250 method_43470(String text) { return new class_5250(text, null, new Object[0]); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }

    /**
     * Casts to class_5250, so any other Text implementation fails here, unlike the real Text.
     */
    @Override default String getString() {
        class_5250 t = (class_5250) this;
        StringBuilder out = new StringBuilder(t.literal != null ? t.literal : host.Lang.format(t.key, t.args));
        for (class_2561 sibling : t.siblings) out.append(sibling.getString());
        return out.toString();
    }

    /** Text.Serializer: JSON text, as books and packets carry it. */
    class class_2562 {
        public static String method_10867(class_2561 text) { return json((class_5250) text).toString(); }

        private static JsonObject json(class_5250 t) {
            JsonObject o = new JsonObject();
            // No style is written, unlike the real serializer, which also writes colour and
            // formatting.
            if (t.literal != null) o.addProperty("text", t.literal);
            else o.addProperty("translate", t.key);
            if (t.args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object a : t.args) {
                    if (a instanceof class_2561 text) with.add(json((class_5250) text));
                    else with.add(String.valueOf(a));
                }
                o.add("with", with);
            }
            if (!t.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                for (class_2561 s : t.siblings) extra.add(json((class_5250) s));
                o.add("extra", extra);
            }
            return o;
        }

        /** The reverse, as the client reads a book page (the stand-in's own helper). */
        public static class_5250 fromJson(String json) {
            // Accepts only a JSON object, unlike the real serializer, which also reads a bare
            // string or an array.
            return read(new Gson().fromJson(json, JsonObject.class));
        }

        private static class_5250 read(JsonObject o) {
            Object[] args = new Object[0];
            if (o.has("with")) {
                JsonArray with = o.getAsJsonArray("with");
                args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = with.get(i).isJsonObject() ? read(with.get(i).getAsJsonObject()) : with.get(i).getAsString();
                }
            }
            class_5250 t = o.has("text") ? method_43470(o.get("text").getAsString())
                    : method_43469(o.get("translate").getAsString(), args);
            if (o.has("extra")) for (var e : o.getAsJsonArray("extra")) t.method_10852(read(e.getAsJsonObject()));
            return t;
        }
    }
}
