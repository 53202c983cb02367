package com.galnevan.mod.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

// Genera la versione "falsa" (copia) dello username reale di ogni giocatore.
// Sostituisce un singolo carattere con uno simile; se non ce ne sono, inverte
// maiuscola/minuscola di una lettera; altrimenti ripete l'ultimo carattere.
// La scelta è deterministica: il seme è l'hash dello username.
public class FakeIdentityManager {
    private static final Map<Character, Character> LOOKALIKES = Map.ofEntries(
        Map.entry('o', '0'), Map.entry('O', '0')
        , Map.entry('l','I'), Map.entry('i', '1'), Map.entry('s', '5'), Map.entry('S', '5')
        , Map.entry('e', '3'), Map.entry('E', '3'), Map.entry('a', '4'), Map.entry('A', '4')
        , Map.entry('b', '6'), Map.entry('g', '9')
    );

    // Cache: username reale → username fake
    private static final Map<String,String> CACHE = new HashMap<>();

    public static String getFakeUsername(String realUsername) {
        // The cache is never cleared and gains one entry per distinct name. A HashMap without
        // locking needs callers on a single thread.
        return CACHE.computeIfAbsent(realUsername,FakeIdentityManager::generate);
    }

    private static String generate(String realUsername) {
        char[] chars = realUsername.toCharArray();

        List<Integer> lookalikeIndexes = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            if(LOOKALIKES.containsKey(chars[i])) lookalikeIndexes.add(i);
        }

        // Seeded from the name's hashCode, so the result is the same across restarts. For example,
        // "Steve" has lookalikes at S, e, e, so it becomes "5teve", "St3ve" or "Stev3".
        Random random = new Random(realUsername.hashCode());

        if(!lookalikeIndexes.isEmpty()) {
            int index = lookalikeIndexes.get(random.nextInt(lookalikeIndexes.size()));
            chars[index] = LOOKALIKES.get(chars[index]);
            return new String(chars);
        }

        List<Integer> letterIndexes = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            if(Character.isLetter(chars[i])) letterIndexes.add(i);
        }

        if(!letterIndexes.isEmpty())  {
            int index = letterIndexes.get(random.nextInt(letterIndexes.size()));
            // Reached only when the name has no lookalike characters, e.g. "Tim" → one letter's
            // case flipped.
            chars[index] = Character.isUpperCase(chars[index]) ? Character.toLowerCase(chars[index])
                : Character.toUpperCase(chars[index]);

            return new String(chars);
        }

        // No letters and no lookalikes, e.g. "1234" → "12344". An empty name throws here.
        return realUsername + realUsername.charAt(realUsername.length() - 1);

    }
}
