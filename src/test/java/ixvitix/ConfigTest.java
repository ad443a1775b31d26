/*
 * Checks that a config whose weapon list matches no registered item leaves the shop refusing to
 * sell without taking the player's coins. It also checks that a default weapon registered later
 * goes on sale at the next tick.
 */
package ixvitix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

class ConfigTest {
    @Test
    void clampsValuesAndFallsBackToTheDefaultsWithoutValidIds() throws Exception {
        Host host = Shop.start("gold-price=80\nrotation-ticks=5\nweapons=frostmourne,\n");
        host.run("coins 50");
        // The weapons list names only frostmourne, with no namespace, and the host registers no
        // weapon at start, so the buy is refused and the next line finds the 50 coins untouched.
        assertEquals("The sword shop has no valid weapon right now.\n", host.run("/soulsshop buy"));
        assertEquals("inventory: [50 numismatic-overhaul:gold_coin]\npurse: 0 gold\n", host.run("inv"));
        // A default weapon that appears later is put on sale at the next tick, for 50 gold and 20 ticks.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("soulsweapons", "nightfall"), new class_1792(new class_1792.class_1793()));
        host.run("place 1 64 1");
        host.run("tick 1");
        assertEquals(List.of("Nightfall", "Price: 50 Gold", "Next: 0m 1s", "Effect: rotating weekly weapon"), Shop.texts(host.run("render")));
    }
}
