/*
 * Each test drives the mod through TestHost commands and checks the lines they print, keyed by
 * player name in brackets. No test here sets the time, so every reply and whisper comes from the
 * CALMA behaviour. The reply helper calls DoubleChatResponder directly, without the tick loop, so
 * it can retry the random choice thousands of times in one test.
 */
package com.galnevan.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.galnevan.mod.manager.DoubleChatResponder;
import com.galnevan.mod.manager.FakeIdentityManager;
import host.Lang;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Chat replies, ambient whispers, the look-alike names and the reply categories; the world stays in CALMA. */
class ChatTest {

    @Test
    void repliesComeFromTheLookalike20To79TicksLater() {
        TestHost.run("join Steve");
        // 40 messages: all silent (0.55^40) or all answered (0.45^40) is far below 1e-9.
        TestHost.run(Collections.nCopies(40, "chat Steve hello").toArray(String[]::new));
        // No chat line from the look-alike may appear in the first 19 ticks after the messages,
        // which sets the lower bound of the delay.
        assertTrue(TestHost.run("tick 19").stream().noneMatch(l -> l.contains("<5teve>")));
        // Taken with the 19 ticks already run, this covers ticks 20 to 79. Any reply that falls in
        // that window shows up here.
        List<String> replies = TestHost.run("tick 60").stream().filter(l -> l.startsWith("[Steve] chat: <5teve> ")).toList();
        // Both bounds matter: at least one reply proves replies happen, and fewer than 40 proves
        // that some messages get no answer.
        assertTrue(replies.size() > 0 && replies.size() < 40, replies.toString());
        for (String reply : replies) {
            // A reply is either the message mirrored back, so it ends in "> hello", or one of the
            // greeting texts for a message that opens with "hello".
            assertTrue(reply.endsWith("> hello") || Lines.says(List.of(reply), "Steve", "chat.thedouble.response.greeting"), reply);
        }
    }

    @Test
    void ambientWhisperWithin3600To7199Ticks() {
        TestHost.run("join Alex");
        // Other players' whispers play at their own feet.
        String whisper = "[Alex] hears thedouble:ambient_whisper at " + TestHost.player("Alex").method_24515() + " -> ";
        assertFalse(Lines.any(TestHost.run("tick 3599"), whisper));
        // The whisper prefix was built before any tick, from Alex's feet, and Alex never moves.
        // Exactly one match at tick 3600 gives the start of the window.
        assertEquals(1, TestHost.run("tick 3600").stream().filter(l -> l.startsWith(whisper)).count());
    }

    @Test
    void lookalikeSwapElseCaseFlipElseRepeatedLastChar() {
        // An "S" becomes "5" here, and the rest of the name stays as it was.
        assertEquals("5teve", FakeIdentityManager.getFakeUsername("Steve"));
        String kurt = FakeIdentityManager.getFakeUsername("Kurt");
        // "Kurt" gets no swap, so the test expects the same letters with the case of one letter
        // changed.
        assertTrue(kurt.equalsIgnoreCase("Kurt"), kurt);
        assertEquals(1, IntStream.range(0, 4).filter(i -> kurt.charAt(i) != "Kurt".charAt(i)).count(), kurt);
        // Neither a swap nor a case flip fits "12_3", so its last character is doubled.
        assertEquals("12_33", FakeIdentityManager.getFakeUsername("12_3"));
    }

    @Test
    void replyCategoriesAndMirror() {
        TestHost.run("join Mia");
        class_3222 mia = TestHost.player("Mia");
        // "hey, who are you" is expected as a greeting, so a message that fits both greeting and
        // who is answered as a greeting. "chi sei?" must fall into the who category as well.
        Map<String, String> categories = Map.of("Hello there", "greeting", "WHO ARE YOU", "who", "go away", "hostile",
            "nice weather", "default", "hey, who are you", "greeting", "chi sei?", "who");
        categories.forEach((message, category) -> {
            String key = "chat.thedouble.response." + category;
            String reply = reply(mia, message, false);
            // A category has two texts, .1 and .2, and the reply must match one of them exactly.
            assertTrue(List.of(Lang.format(key + ".1", new Object[0]), Lang.format(key + ".2", new Object[0])).contains(reply),
                message + " -> " + reply);
        });
        // The return value is not used. The call passes only if some try mirrors the message as
        // given, mixed case included.
        reply(mia, "Hello THERE", true);
    }

    /** The first reply that is (or is not) the message mirrored; in CALMA 4.5% of tries mirror, 40.5% answer. */
    private static String reply(class_3222 player, String message, boolean mirrored) {
        // At 40.5% a try, 3000 tries all miss a reply with odds of about 0.595^3000. At 4.5% a
        // try, they all miss a mirror with odds of about 0.955^3000.
        for (int i = 0; i < 3000; i++) {
            DoubleChatResponder.PendingReply reply = DoubleChatResponder.buildResponse(player, message, TestHost.world());
            // A null result is a try that stays silent, so the loop just tries again.
            if (reply == null) continue;
            String text = reply.message().getString();
            if (text.equals(message) == mirrored) return text;
        }
        // fail always throws, and its generic return type lets it stand as the return value.
        return fail("no " + (mirrored ? "mirror of " : "reply to ") + message);
    }
}
