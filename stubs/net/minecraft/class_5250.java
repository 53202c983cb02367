// Stand-in for Minecraft's MutableText (class_5250): literal or translation key, arguments, siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    final String literal, key;
    final Object[] args;
    final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /**
     * Gives the resolved string, unlike MutableText's debug form.
     */
    @Override public String toString() { return getString(); }
}
