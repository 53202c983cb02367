package com.galnevan.mod;

import com.galnevan.mod.entity.DoubleEntity;
import com.galnevan.mod.manager.FakeIdentityManager;
import host.Lang;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.class_5575;

/** Look-ups over the printed lines, the world and the MemoryLeak folder. */
final class Lines {
    static final Path MEMORY_LEAK = Path.of(System.getProperty("user.home"), "Documents", "MemoryLeak");

    static boolean any(List<String> lines, String prefix) {
        return lines.stream().anyMatch(l -> l.startsWith(prefix));
    }

    /** True when a line is the player's chat from the look-alike with a text of key.1, key.2, ... */
    static boolean says(List<String> lines, String player, String key) {
        String head = "[" + player + "] chat: <" + FakeIdentityManager.getFakeUsername(player) + "> ";
        for (int i = 1; ; i++) {
            String text = Lang.format(key + "." + i, new Object[] {"%s"});
            // An unknown key reads as itself: past the last text.
            if (text.equals(key + "." + i)) return false;
            String pattern = Pattern.quote(head + text).replace("%s", "\\E.*\\Q");
            if (lines.stream().anyMatch(l -> l.matches(pattern))) return true;
        }
    }

    /** The player's Doubles that are in the world. */
    static List<? extends DoubleEntity> doubles(String name) {
        String owner = TestHost.player(name).method_5845();
        return TestHost.world().method_18198(class_5575.method_31795(DoubleEntity.class), d -> owner.equals(d.getOwnerUuid()));
    }

    static void clearMemoryLeak() throws IOException {
        for (Path file : files("")) Files.delete(file);
    }

    static List<Path> files(String prefix) throws IOException {
        if (!Files.isDirectory(MEMORY_LEAK)) return List.of();
        try (Stream<Path> all = Files.list(MEMORY_LEAK)) {
            return all.filter(f -> f.getFileName().toString().startsWith(prefix)).toList();
        }
    }
}
