/*
 * Drives one shared Host through buying, refusing, rotation and drawing. The host is started once
 * with three weapons, a 600-tick rotation and shop blocks at (1,64,1) and (30,64,0). Purse,
 * inventory and sale outlive each test, and JUnit does not fix test order, so each test first
 * calls fresh() to start from a known state.
 */
package ixvitix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.glisco.numismaticoverhaul.ModComponents;
import com.glisco.numismaticoverhaul.currency.Currency;
import com.glisco.numismaticoverhaul.currency.CurrencyComponent;
import host.Host;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

class ShopTest {
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        host = Shop.start("rotation-ticks=600\nweapons=soulsweapons:frostmourne,soulsweapons:mjolnir,soulsweapons:nightfall\n",
                "soulsweapons:frostmourne", "soulsweapons:mjolnir", "soulsweapons:nightfall");
        host.run("place 1 64 1");
        // Only the block at (1,64,1) is near the player at (0,64,0), so the render test can expect
        // a single item line from this pair.
        host.run("place 30 64 0");
    }

    /** Empties the player's purse and inventory and ticks one rotation on, to a sale that is not sold. */
    static void fresh() {
        CurrencyComponent purse = ModComponents.CURRENCY.get(host.player);
        // modify adds, so adding the negated balance sets the purse to zero whatever it held.
        purse.modify(-purse.getValue());
        host.player.method_31548().field_7547.clear();
        host.run("tick 600");
    }

    static String current() {
        String answer = host.run("/soulsshop current");
        // Keeps the text between the fixed prefix and the first " for ", so an answer starting
        // "Current sword shop weapon: Mjolnir for " gives Mjolnir.
        return answer.substring("Current sword shop weapon: ".length(), answer.indexOf(" for "));
    }

    @Test
    void infoAndCurrentAnswerThePlayer() {
        assertEquals("Souls Shop: right-click the block or use /soulsshop buy. Cost: 50 gold.\n", host.run("/soulsshop info"));
        assertTrue(List.of("Frostmourne", "Mjolnir", "Nightfall").contains(current()));
    }

    @Test
    void buysFromThePurseWhenItCoversThePriceElseFromCoins() {
        fresh();
        host.run("purse 50");
        host.run("coins 50");
        String weapon = current();
        // Purse and coins each hold 50; the purse pays, so it drops to 0 while the 50 coins stay.
        assertEquals("Bought " + weapon + " for 50 gold.\n", host.run("/soulsshop buy"));
        assertEquals("inventory: [50 numismatic-overhaul:gold_coin, 1 soulsweapons:" + weapon.toLowerCase() + "]\npurse: 0 gold\n", host.run("inv"));
        fresh();
        host.run("coins 50");
        weapon = current();
        // A right-click elsewhere passes; on the shop, the client world's buys nothing and the server's once.
        assertEquals("client: PASS\nserver: PASS\n", host.run("use 5 64 5"));
        assertEquals("Bought " + weapon + " for 50 gold.\nclient: SUCCESS\nserver: SUCCESS\n", host.run("use 1 64 1"));
        assertEquals("inventory: [1 soulsweapons:" + weapon.toLowerCase() + "]\npurse: 0 gold\n", host.run("inv"));
    }

    @Test
    void notEnoughGoldAndSoldOutRefuseAndTakeNothing() {
        fresh();
        host.run("coins 49");
        host.run("purse 49");
        String weapon = current();
        // 49 coins plus 49 in the purse make 98, yet the buy is refused, so the two sources are
        // not combined.
        assertEquals("You need 50 gold for " + weapon + ".\n", host.run("/soulsshop buy"));
        assertEquals("inventory: [49 numismatic-overhaul:gold_coin]\npurse: 49 gold\n", host.run("inv"));
        host.run("coins 1");
        // Now 50 coins cover the price while the purse holds 49, so this buy pays in coins.
        host.run("/soulsshop buy");
        host.run("purse 1");
        // With the purse back at 50, the refusal comes from the sale being sold, not from a lack
        // of gold.
        assertEquals(weapon + " is sold out until the next refresh.\n", host.run("/soulsshop buy"));
        assertEquals("inventory: [1 soulsweapons:" + weapon.toLowerCase() + "]\npurse: 50 gold\n", host.run("inv"));
    }

    @Test
    void rotationMovesTheSaleToAnotherWeaponThatSellsAgain() {
        fresh();
        host.run("purse 100");
        String first = current();
        host.run("/soulsshop buy");
        host.run("tick 600");
        String next = current();
        assertNotEquals(first, next);
        assertEquals("Bought " + next + " for 50 gold.\n", host.run("/soulsshop buy"));
    }

    @Test
    void clientDrawsTheSaleOverTheNearShopBlock() {
        fresh();
        String weapon = current();
        String frame = host.run("render");
        // fresh() has just started a 600-tick rotation, which at 20 ticks a second shows as 0m
        // 30s.
        assertEquals(List.of(weapon, "Price: 50 Gold", "Next: 0m 30s", "Effect: rotating weekly weapon"), Shop.texts(frame));
        List<String> items = frame.lines().filter(line -> line.startsWith("item")).toList();
        assertEquals(1, items.size());
        assertTrue(items.get(0).startsWith("item soulsweapons:" + weapon.toLowerCase() + " at 1.00 ") && items.get(0).endsWith(" 1.00"), frame);
        host.run("purse 50");
        host.run("/soulsshop buy");
        assertTrue(host.run("render").contains("text \"Sold Out\" at -24 10 #FF5555"));
    }

    @Test
    void playerWithoutTheClientGetsNoPacketAndStillBuys() throws Exception {
        fresh();
        // This player is not the client's player, so the stub's canSend is false for it and no
        // packet is sent.
        class_3222 other = new class_3222(host.server, new class_2338(5, 64, 5));
        host.server.method_3760().method_14571().add(other);
        // Purse values are raw units: 50 gold is 50 × 10,000 = 500,000 under the Currency stub.
        ModComponents.CURRENCY.get(other).modify(Currency.GOLD.getRawValue(50));
        // Calls the dispatcher directly because host.run always uses host.player as the source; 1
        // is the buy command's return value.
        assertEquals(1, host.dispatcher.execute("soulsshop buy", new class_2168(other)));
        assertEquals("[1 soulsweapons:" + current().toLowerCase() + "]", other.method_31548().field_7547.toString());
        assertTrue(host.run("render").contains("\"Sold Out\""));
    }
}
