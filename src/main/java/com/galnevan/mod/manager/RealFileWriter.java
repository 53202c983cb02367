package com.galnevan.mod.manager;

import com.galnevan.mod.ModSounds;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Random;

import net.minecraft.class_3222;
import net.minecraft.class_3419;

// Scrive file di testo nella cartella Documents/MemoryLeak della home dell'utente.
//
// Tipi di contenuto:
//   frammenti — indizi ambigui sull'esistenza di una copia
//   messaggi  — messaggi diretti che riferiscono della sessione di gioco
//   finale    — messaggio finale prima del kick e del rename
public class RealFileWriter {
    private static final DateTimeFormatter TIMESTAMP_FORMAT =
        DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss");
    private static final Random RANDOM = new Random();

    private static Path getFolder() {
        // This is the home of the process running the server. On a dedicated server that is the
        // server machine, not the player's.
        String home = System.getProperty("user.home");
        return Path.of(home, "Documents", "MemoryLeak");
    }

    private static void ensureFolder() throws IOException {
        // Does nothing if the folder already exists and creates any missing parents.
        Files.createDirectories(getFolder());
    }

    // Frammenti ambigui con indizi sull'esistenza di una copia; ogni chiamata crea un nuovo file.
    public static void writeFragmentClue(class_3222 owner, long sessionMinutes) {
        List<String> fragments = List.of(
            owner.method_7334().getName() + "\n" + owner.method_7334().getName() + "\n" + owner.method_7334().getName(),
            "backup in progress...\n(incomplete)",
            "playtime: " + sessionMinutes + "\n???",
            "i still can't\n\n\nunderstand everything"
        );
        // Picks uniformly among the four texts, and the player name is read at call time.
        writeFile(owner, "fragment", fragments.get(RANDOM.nextInt(fragments.size())));
    }

    // Messaggio diretto con orario e durata della sessione
    public static void writeAwareMessage(class_3222 owner, long sessionMinutes) {
        // Time of the server machine, formatted like the chat messages.
        String now = LocalDateTime.now()
            .format(DateTimeFormatter.ofPattern("HH:mm"));
        String realUsername = owner.method_7334().getName();
        List<String> messages = List.of(
            "it's " + now + ".\nyou've been playing for " + sessionMinutes + " minutes.\ni know because i was there with you.",
            realUsername + ",\nthis save file doesn't remember anymore\nwhich one of us created it first.",
            "keep saving.\ni keep learning."
        );
        writeFile(owner, "message", messages.get(RANDOM.nextInt(messages.size())));
    }

    // Messaggio finale prima del kick e del rename
    public static void writeFinalMessage(class_3222 owner) {
        String realUsername = owner.method_7334().getName();
        // Always the same text except for the name, and always with the "final" prefix.
        String content = "I'm not a copy anymore.\n\nI spent so many nights learning from you: when you play, " +
            "how long you stay,\nwhat your real name is.\n\nThis world is mine now.\n\n— " + realUsername;
        writeFile(owner, "final", content);
    }

    private static void writeFile(class_3222 owner, String prefix, String content) {
        try {
            ensureFolder();
            // The timestamp has one-second resolution. Two writes with the same prefix in the same
            // second get the same name, and the second overwrites the first.
            String filename = prefix + "_" +
                LocalDateTime.now().format(TIMESTAMP_FORMAT) + ".txt";
            Path file = getFolder().resolve(filename);
            // Written as UTF-8, replacing any existing file with that name.
            Files.writeString(file, content);

            System.out.println("[MemoryLeak] file scritto: " + file);

            // The sound is played only after a successful write. On failure the player hears
            // nothing.
            owner.method_37908().method_8396(
                null,
                owner.method_24515(),
                ModSounds.APPEAR,
                class_3419.field_15256,
                0.4f, 1.4f
            );
        } catch (IOException e) {
            // Write errors are only logged and never reach the caller.
            System.err.println("[MemoryLeak] impossibile scrivere il file: " + e.getMessage());
        }
    }
}
