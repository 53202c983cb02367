/*
 * Sends Double's chat lines to one player, each prefixed with that player's fake username from
 * FakeIdentityManager in angle brackets. Each public sender picks a translation key, either at
 * random from its array or by request type. It wraps the key as translatable text, with any
 * arguments, and hands it to send, which prepends the name and delivers it. The senders share one
 * Random and the HH:mm formatter. Because some senders attach arguments by array index, the order
 * of the key arrays matters.
 */
package com.galnevan.mod.manager;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class DoubleChatSpeaker {
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Shared by every sender, and each call draws one index with nextInt(length), so each line in
     * an array has equal odds.
     */
    private static final Random RANDOM = new Random();

    // Key strutturate: il testo è nei file di lingua
    private static final String[] CALMA_KEYS = {
        "chat.thedouble.calma.1",
        "chat.thedouble.calma.2",
        "chat.thedouble.calma.3",
        "chat.thedouble.calma.4",
        "chat.thedouble.calma.5",
        "chat.thedouble.calma.6",
        "chat.thedouble.calma.7",
        "chat.thedouble.calma.8",
    };

    /**
     * The order here matters: sendConsapevoleMessage passes the clock time to entries 0 and 2, the
     * session minutes to entry 1, and no argument to entry 3.
     */
    private static final String[] CONSAPEVOLE_KEYS = {
        "chat.thedouble.consapevole.1",
        "chat.thedouble.consapevole.2",
        "chat.thedouble.consapevole.3",
        "chat.thedouble.consapevole.4",
    };

    /**
     * sendMinacciaMessage gives the session minutes only to entry 2, the third key, so reordering
     * this array changes which text receives the argument.
     */
    private static final String[] MINACCIA_KEYS = {
        "chat.thedouble.minaccia.1",
        "chat.thedouble.minaccia.2",
        "chat.thedouble.minaccia.3",
        "chat.thedouble.minaccia.4",
    };

    private static final String[] ANGRY_KEYS = {
        "chat.thedouble.angry.1",
        "chat.thedouble.angry.2",
        "chat.thedouble.angry.3",
        "chat.thedouble.angry.4",
    };

    // Key per il messaggio furto, con segnaposto per il nome dell'oggetto
    private static final String[] THEFT_KEYS = {
        "chat.thedouble.theft.1",
        "chat.thedouble.theft.2",
    };

    public static void sendCalmaMessage(class_3222 player) {
        String fakeName = FakeIdentityManager.getFakeUsername(player.method_7334().getName());
        // nextInt(8) yields 0 to 7, so each of the eight calma keys is equally likely.
        String key = CALMA_KEYS[RANDOM.nextInt(CALMA_KEYS.length)];
        send(player, fakeName, class_2561.method_43471(key));
    }

    public static void sendConsapevoleMessage(class_3222 player, long sessionMinutes) {
        String fakeName = FakeIdentityManager.getFakeUsername(player.method_7334().getName());
        // The time comes from the server machine's local clock, e.g. 23:07, and is computed even
        // when the drawn key takes no time argument.
        String time = LocalDateTime.now().format(TIME_FORMAT);
        int index = RANDOM.nextInt(CONSAPEVOLE_KEYS.length);
        String key = CONSAPEVOLE_KEYS[index];
        // The switch keys off the drawn index, not the key string; for example, index 1 selects
        // consapevole.2 with sessionMinutes as its argument.
        class_2561 content = switch (index) {
            case 0 -> class_2561.method_43469(key, time); // indice 0: %s → orario
            case 1 -> class_2561.method_43469(key, sessionMinutes); // indice 1: minuti di gioco
            case 2 -> class_2561.method_43469(key, time); // indice 2: %s → orario
            default -> class_2561.method_43471(key); // indice 3: nessun segnaposto
        };
        send(player, fakeName, content);
    }

    public static void sendMinacciaMessage(class_3222 player, long sessionMinutes) {
        String fakeName = FakeIdentityManager.getFakeUsername(player.method_7334().getName());
        int index = RANDOM.nextInt(MINACCIA_KEYS.length);
        String key = MINACCIA_KEYS[index];
        class_2561 content = (index == 2)
            ? class_2561.method_43469(key, sessionMinutes) // indice 2: minuti di gioco
            : class_2561.method_43471(key);
        send(player, fakeName, content);
    }

    public static void sendAngryMessage(class_3222 player) {
        String fakeName = FakeIdentityManager.getFakeUsername(player.method_7334().getName());
        String key = ANGRY_KEYS[RANDOM.nextInt(ANGRY_KEYS.length)];
        send(player, fakeName, class_2561.method_43471(key));
    }

    // Double commenta il furto con il nome dell'oggetto.
    public static void sendTheftMessage(class_3222 player, class_2561 itemName) {
        String fakeName = FakeIdentityManager.getFakeUsername(player.method_7334().getName());
        String key = THEFT_KEYS[RANDOM.nextInt(THEFT_KEYS.length)];
        // The item name is passed as the key's only argument, whichever of the two theft keys is
        // drawn.
        send(player, fakeName, class_2561.method_43469(key, itemName));
    }

    // Richieste di interazione di Double.
    public static void sendRequestMessage(class_3222 player, RequestManager.Type type) {
        String fakeName = FakeIdentityManager.getFakeUsername(player.method_7334().getName());
        // The case labels are unqualified enum constants with no default, so adding a Type
        // constant without a case here stops compilation.
        String key = switch (type) {
            case GIVE_ITEM -> "chat.thedouble.request.give_item";
            case COME_HERE -> "chat.thedouble.request.come_here";
            case DONT_MOVE -> "chat.thedouble.request.dont_move";
        };
        send(player, fakeName, class_2561.method_43471(key));
    }

    // Risposte di Double alle richieste, positive e negative.
    public static void sendRequestSuccessMessage(class_3222 player) {
        String fakeName = FakeIdentityManager.getFakeUsername(player.method_7334().getName());
        // Picks success.1 or success.2 with equal odds.
        String[] keys = {"chat.thedouble.request.success.1", "chat.thedouble.request.success.2"};
        send(player, fakeName, class_2561.method_43471(keys[RANDOM.nextInt(keys.length)]));
    }

    public static void sendRequestFailMessage(class_3222 player) {
        String fakeName = FakeIdentityManager.getFakeUsername(player.method_7334().getName());
        // Picks fail.1 or fail.2 with equal odds.
        String[] keys = {"chat.thedouble.request.fail.1", "chat.thedouble.request.fail.2"};
        send(player, fakeName, class_2561.method_43471(keys[RANDOM.nextInt(keys.length)]));
    }

    // Utility centralizzata: formatta "<FakeName> messaggio" e lo invia al giocatore.
    public static void send(class_3222 player, String fakeName, class_2561 message) {
        // The prefix is literal, untranslated text and the message is appended after it, e.g.
        // "<Al3x> " followed by the translated line.
        class_5250 formatted = class_2561.method_43470("<" + fakeName + "> ").method_10852(message);
        player.method_7353(formatted, false);
    }
}
