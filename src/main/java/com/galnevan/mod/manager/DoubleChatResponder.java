package com.galnevan.mod.manager;

import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

// Risposta ai messaggi del giocatore.
// Key strutturate: 2 risposte per categoria.
// Categorie rilevate per sottostringa a inizio parola: greeting, who, hostile, else → default.
// Le chiavi hanno formato "chat.thedouble.response.<categoria>.N".
public class DoubleChatResponder {
    private static final Random RANDOM = new Random();

    private static final List<String> GREETING_WORDS = List.of("ciao", "hey", "hello", "hi", "salve");
    private static final List<String> WHO_WORDS      = List.of("chi sei", "cosa sei", "who are you", "what are you", "chi", "who");
    private static final List<String> HOSTILE_WORDS  = List.of("vattene", "basta", "vai via", "sparisci", "go away", "stop", "leave");

    public record PendingReply(class_3222 player, class_2561 message, String fakeName) {}

    // Costruisce la risposta in base al contenuto del messaggio.
    // Ritorna null se Double sceglie di non rispondere (simulazione del silenzio).
    // Altrimenti, con una probabilità che cresce con la fase, ripete il messaggio (mirror).
    public static PendingReply buildResponse(class_3222 player, String rawMessage, class_3218 world) {
        // The fake name is derived from the real profile name, so the same player always gets the
        // same fake.
        String realUsername = player.method_7334().getName();
        String fakeName     = FakeIdentityManager.getFakeUsername(realUsername);

        String normalized = rawMessage.toLowerCase(Locale.ROOT);

        NightPhaseManager.Phase phase = NightPhaseManager.getPhase(world);

        // La probabilità di silenzio cala con l'avanzare delle fasi
        double silenceChance = switch (phase) {
            case CALMA -> 0.55;
            case CONSAPEVOLE -> 0.35;
            case MINACCIA -> 0.15;
            case FINALE -> 0.05;
        };

        // Silence is rolled first, and mirroring is rolled only on messages that survive it. In
        // CALMA a mirror happens in 0.45 × 0.10 = 4.5% of messages.
        if (RANDOM.nextDouble() < silenceChance) {
            return null;
        }

        double mirrorChance = switch (phase) {
            case CALMA -> 0.10;
            case CONSAPEVOLE -> 0.30;
            case MINACCIA -> 0.45;
            case FINALE -> 0.55;
        };

        if (RANDOM.nextDouble() < mirrorChance) {
            // Echoes the raw text with its original case, not the lowercased copy.
            class_2561 mirrorMessage = class_2561.method_43469("chat.thedouble.response.mirror", rawMessage);
            return new PendingReply(player, mirrorMessage, fakeName);
        }

        class_2561 response;
        // Checked in this order, so a message that matches several lists gets the first category.
        // Matching is by substring from the start of a word, not by whole word, so "hi" does not
        // match inside "chi".
        if (containsAny(normalized, GREETING_WORDS)) {
            response = randomOf("chat.thedouble.response.greeting", 2);
        } else if (containsAny(normalized, WHO_WORDS)) {
            response = randomOf("chat.thedouble.response.who", 2);
        } else if (containsAny(normalized, HOSTILE_WORDS)) {
            response = randomOf("chat.thedouble.response.hostile", 2);
        } else {
            response = randomOf("chat.thedouble.response.default", 2);
        }

        return new PendingReply(player, response, fakeName);
    }

    private static boolean containsAny(String normalizedMessage, List<String> words) {
        for (String word : words) {
            if (Pattern.compile("\\b" + Pattern.quote(word)).matcher(normalizedMessage).find()) {
                return true;
            }
        }
        return false;
    }

    private static class_2561 randomOf(String keyPrefix, int count) {
        // Gives 1..count, matching keys that end in .1 and .2; count must be at least 1.
        int index = RANDOM.nextInt(count) + 1;
        return class_2561.method_43471(keyPrefix + "." + index);
    }
}
