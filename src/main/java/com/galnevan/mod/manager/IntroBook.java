/*
 * Builds a written book whose author and title are both "?" and whose two pages come from
 * translation keys, then inserts it into the player's inventory.
 */
package com.galnevan.mod.manager;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class IntroBook {
    public static void give(class_3222 player) {
        class_1799 book = new class_1799(class_1802.field_8360); // WRITTEN_BOOK
        class_2487 nbt = book.method_7948();
        nbt.method_10582("author", "?");
        nbt.method_10582("title", "?");

        class_2499 pages = new class_2499();

        class_2519 page1 = class_2519.method_23256(
            class_2561.class_2562.method_10867(class_2561.method_43471("thedouble.introbook.page1")));
        class_2519 page2 = class_2519.method_23256(
            class_2561.class_2562.method_10867(class_2561.method_43471("thedouble.introbook.page2")));

        // Pages appear in the book in the order they are added to this list.
        pages.add(page1);
        pages.add(page2);

        nbt.method_10566("pages", pages);
        nbt.method_10556("resolved", true); // pagine già risolte

        player.method_31548().method_7394(book);
    }
}
