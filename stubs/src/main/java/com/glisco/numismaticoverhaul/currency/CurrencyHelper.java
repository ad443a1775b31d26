// Stand-in for Numismatic Overhaul's CurrencyHelper, with its gold coin item.
package com.glisco.numismaticoverhaul.currency;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class CurrencyHelper {
    public static final class_1792 GOLD_COIN = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_43902("numismatic-overhaul", "gold_coin"), new class_1792(new class_1792.class_1793()));

    /** Takes coins worth value from the inventory, or nothing when they are worth less. */
    public static boolean deductFromInventory(class_1657 player, long value) {
        List<class_1799> stacks = player.method_31548().field_7547;
        long coinValue = Currency.GOLD.getRawValue(1), coins = 0;
        // Only gold coins count, and payment rounds up without change (15,000 takes two coins);
        // Numismatic Overhaul counts all its coin items.
        for (class_1799 stack : stacks) if (stack.method_7909() == GOLD_COIN) coins += stack.method_7947();
        if (coins * coinValue < value) return false;
        long needed = (value + coinValue - 1) / coinValue;
        for (class_1799 stack : stacks) {
            if (stack.method_7909() != GOLD_COIN) continue;
            int taken = (int) Math.min(needed, stack.method_7947());
            stack.method_7934(taken);
            needed -= taken;
        }
        stacks.removeIf(stack -> stack.method_7947() <= 0);
        return true;
    }
}
