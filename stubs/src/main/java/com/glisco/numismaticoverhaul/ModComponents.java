// Stand-in for Numismatic Overhaul's ModComponents: CURRENCY gives each player's own purse.
package com.glisco.numismaticoverhaul;

import java.util.HashMap;
import java.util.Map;

import com.glisco.numismaticoverhaul.currency.CurrencyComponent;
import net.minecraft.class_1657;

public final class ModComponents {
    public static final ModComponents CURRENCY = new ModComponents();

    private final Map<class_1657, CurrencyComponent> purses = new HashMap<>();

    public CurrencyComponent get(class_1657 player) {
        return purses.computeIfAbsent(player, p -> new CurrencyComponent());
    }
}
