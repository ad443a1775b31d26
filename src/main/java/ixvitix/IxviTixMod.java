/*
 * Runs a rotating shop on the server that offers one weapon item at a time for a gold price.
 * onInitialize registers the shop block and its item, then reads a properties file that sets the
 * price, rotation length, shop block id and weapon list. It then hooks commands, block
 * right-clicks and the end of each server tick. The tick handler counts ticks since the last
 * rotation and, once rotationTicks is reached, draws a new random weapon and clears the sold flag.
 * Purchases from the command or a block click share one buy routine, and sale state is pushed to
 * connected players every 20 ticks and right after a rotation or a purchase.
 */
package ixvitix;

import com.glisco.numismaticoverhaul.ModComponents;
import com.glisco.numismaticoverhaul.currency.Currency;
import com.glisco.numismaticoverhaul.currency.CurrencyComponent;
import com.glisco.numismaticoverhaul.currency.CurrencyHelper;
import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class IxviTixMod implements ModInitializer {
    public static final String MOD_ID = "souls-weapon-shop";
    /**
     * Channel id for the sale packet; sendCurrentSale writes only to players whose connection
     * accepts this channel.
     */
    public static final class_2960 SALE_PACKET = class_2960.method_43902(MOD_ID, "sale");
    public static final class_2248 SOULS_SHOP_BLOCK = new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 6.0F));
    private static final Path CONFIG_PATH = Path.of("config", "souls-weapon-shop.properties");
    private static final Random RANDOM = new Random();

    /**
     * Gold count per purchase; loadConfig clamps the configured value to 0..50, so the config can
     * lower the price but never raise it above 50.
     */
    private static int goldPrice = 50;
    // 20 ticks = 1 second. 12096000 ticks = 7 real-world days in Minecraft time.
    private static int rotationTicks = 12_096_000;
    /**
     * Looked up again on every block click by isShopBlock, so the config can point purchases at a
     * block other than the one registered here.
     */
    private static String shopBlockId = "souls-weapon-shop:souls_shop";
    private static List<String> weaponIds = new ArrayList<>();

    /**
     * May name an unregistered item; serverTick then rotates on its next run, and a buy is
     * refused.
     */
    private static String currentWeaponId = "soulsweapons:empowered_dawnbreaker";
    /**
     * One flag for the whole server: after any player buys, everyone is refused until the next
     * rotation.
     */
    private static boolean currentSold = false;
    private static int currentAge = 0;
    /**
     * Counts ticks since the last periodic sync and is separate from currentAge, so the 20-tick
     * sync cadence does not affect rotation timing.
     */
    private static int syncAge = 0;

    @Override
    public void onInitialize() {
        registerContent();
        loadConfig();
        CommandRegistrationCallback.EVENT.register(IxviTixMod::registerCommands);
        UseBlockCallback.EVENT.register(IxviTixMod::useBlock);
        ServerTickEvents.END_SERVER_TICK.register(IxviTixMod::serverTick);
        System.out.println("[" + MOD_ID + "] Loaded. Current test rotation: " + rotationTicks + " ticks.");
    }

    private static void registerContent() {
        class_2378.method_10230(class_7923.field_41175, class_2960.method_43902(MOD_ID, "souls_shop"), SOULS_SHOP_BLOCK);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_43902(MOD_ID, "souls_shop"), new class_1747(SOULS_SHOP_BLOCK, new class_1792.class_1793()));
    }

    /**
     * buy returns 1 only when a player was found and paid; current and info always return 1, even
     * when no player could be obtained.
     */
    private static void registerCommands(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment) {
        dispatcher.register(class_2170.method_9247("soulsshop")
                .then(class_2170.method_9247("buy").executes(context -> {
                    // getPlayer catches the exception thrown when the source has no player and
                    // returns null, which makes this command return 0.
                    class_3222 player = getPlayer(context.getSource());
                    return player != null && buyCurrentWeapon(player) ? 1 : 0;
                }))
                .then(class_2170.method_9247("current").executes(context -> {
                    class_3222 player = getPlayer(context.getSource());
                    if (player != null) send(player, "Current sword shop weapon: " + displayName(currentWeaponId) + " for " + goldPrice + " gold.");
                    return 1;
                }))
                .then(class_2170.method_9247("info").executes(context -> {
                    class_3222 player = getPlayer(context.getSource());
                    if (player != null) send(player, "Souls Shop: right-click the block or use /soulsshop buy. Cost: " + goldPrice + " gold.");
                    return 1;
                })));
    }

    /**
     * Clicks on any other block return field_5811. For the shop block, field_5812 is returned on
     * both branches, and the purchase runs only when world.field_9236 is false and the clicker is
     * a class_3222.
     */
    private static class_1269 useBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hit) {
        if (!isShopBlock(world, hit)) return class_1269.field_5811;
        if (world.field_9236) return class_1269.field_5812;
        if (player instanceof class_3222 serverPlayer) buyCurrentWeapon(serverPlayer);
        return class_1269.field_5812;
    }

    private static void serverTick(MinecraftServer server) {
        if (weaponIds.isEmpty()) return;
        // currentAge is incremented only when currentWeaponId is non-null, because of
        // short-circuiting. With rotationTicks 600, the tick that raises it to 600 rotates. A
        // current id that no longer resolves to an item also forces a rotation.
        if (currentWeaponId == null || ++currentAge >= rotationTicks || item(currentWeaponId) == null) {
            pickNewSale();
            currentAge = 0;
            currentSold = false;
            syncAll(server);
            return;
        }

        // Lightweight sync keeps GUI countdown/price fresh without spamming packets every tick.
        if (++syncAge >= 20) {
            syncAge = 0;
            syncAll(server);
        }
    }

    /**
     * Only ids that resolve to a registered item are candidates; if none resolve, currentWeaponId
     * is left unchanged. With two or more candidates, up to 8 redraws try to avoid repeating the
     * previous weapon. With exactly two candidates, 9 draws in a row still give the old one with
     * probability 1/512.
     */
    private static void pickNewSale() {
        List<String> valid = new ArrayList<>();
        for (String id : weaponIds) if (item(id) != null) valid.add(id);
        if (valid.isEmpty()) return;
        String old = currentWeaponId;
        currentWeaponId = valid.get(RANDOM.nextInt(valid.size()));
        if (valid.size() > 1) {
            int tries = 0;
            while (currentWeaponId.equals(old) && tries++ < 8) currentWeaponId = valid.get(RANDOM.nextInt(valid.size()));
        }
    }

    /**
     * Checks run in a fixed order: item exists, not sold, payment succeeds. The item is handed
     * over only after the charge has gone through.
     */
    private static boolean buyCurrentWeapon(class_3222 player) {
        class_1792 item = item(currentWeaponId);
        if (item == null) {
            send(player, "The sword shop has no valid weapon right now.");
            return false;
        }
        if (currentSold) {
            send(player, displayName(currentWeaponId) + " is sold out until the next refresh.");
            return false;
        }
        // getRawValue converts the gold count into the raw amount the currency component and
        // helper work with.
        long price = Currency.GOLD.getRawValue(goldPrice);
        if (!chargePlayer(player, price)) {
            send(player, "You need " + goldPrice + " gold for " + displayName(currentWeaponId) + ".");
            return false;
        }
        give(player, new class_1799(item, 1));
        currentSold = true;
        send(player, "Bought " + displayName(currentWeaponId) + " for " + goldPrice + " gold.");
        // Syncs immediately so every client sees the sold state at once rather than after up to 20
        // ticks.
        syncAll(player.field_13995);
        return true;
    }

    /**
     * Uses the stored balance only when it covers the whole price. Otherwise the boolean returned
     * by CurrencyHelper.deductFromInventory decides whether the purchase goes ahead.
     */
    private static boolean chargePlayer(class_3222 player, long price) {
        CurrencyComponent currency = ModComponents.CURRENCY.get(player);
        if (currency.getValue() >= price) {
            currency.modify(-price);
            return true;
        }
        return CurrencyHelper.deductFromInventory(player, price);
    }

    private static void syncAll(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) sendCurrentSale(player);
    }

    /**
     * Field order is weapon id, display name, price, remaining ticks, sold flag (1 or 0), and the
     * receiving side must read in the same order. Remaining ticks are clamped at 0.
     */
    private static void sendCurrentSale(class_3222 player) {
        if (!ServerPlayNetworking.canSend(player, SALE_PACKET)) return;
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(currentWeaponId);
        buf.method_10814(displayName(currentWeaponId));
        buf.method_10804(goldPrice);
        buf.method_10804(Math.max(0, rotationTicks - currentAge));
        buf.method_10804(currentSold ? 1 : 0);
        ServerPlayNetworking.send(player, SALE_PACKET, buf);
    }

    private static boolean isShopBlock(class_1937 world, class_3965 hit) {
        class_2248 target = block(shopBlockId);
        // block returns null for an id without a colon, and any null target means no click counts
        // as a shop click.
        return target != null && world.method_8320(hit.method_17777()).method_26204() == target;
    }

    /**
     * Defaults are put into the Properties first, so keys missing from an existing file keep them.
     * When no file exists, the defaults are written out. An IOException is swallowed and the
     * values seeded or already loaded are used.
     */
    private static void loadConfig() {
        Properties p = new Properties();
        p.setProperty("gold-price", Integer.toString(goldPrice));
        p.setProperty("rotation-ticks", Integer.toString(rotationTicks));
        p.setProperty("shop-block", shopBlockId);
        p.setProperty("weapons", String.join(",", defaultWeaponIds()));
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            if (Files.exists(CONFIG_PATH)) {
                try (InputStream in = Files.newInputStream(CONFIG_PATH)) {
                    p.load(in);
                }
            } else {
                try (OutputStream out = Files.newOutputStream(CONFIG_PATH)) {
                    p.store(out, "Souls Weapon Shop config. rotation-ticks 600 = 30 seconds, 12096000 = 7 days.");
                }
            }
        } catch (IOException ignored) {
        }
        // Examples: a configured 80 becomes 50, -5 becomes 0, and unparsable text keeps the
        // current value.
        goldPrice = Math.min(50, Math.max(0, parseInt(p.getProperty("gold-price"), goldPrice)));
        // A floor of 20 ticks; a configured 5 becomes 20.
        rotationTicks = Math.max(20, parseInt(p.getProperty("rotation-ticks"), rotationTicks));
        shopBlockId = p.getProperty("shop-block", shopBlockId).trim();
        weaponIds = parseWeaponIds(p.getProperty("weapons"));
        // Draws the first offer from the configured list. No sync is sent here; the first
        // tick-driven sync reaches players.
        pickNewSale();
    }

    /**
     * Example: "a:b, ,c" yields ["a:b"], because blanks and entries without a colon are dropped.
     * If nothing survives, or the value is null, the default list is used.
     */
    private static List<String> parseWeaponIds(String value) {
        List<String> out = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(",")) {
                String id = part.trim();
                if (!id.isEmpty() && id.contains(":")) out.add(id);
            }
        }
        return out.isEmpty() ? defaultWeaponIds() : out;
    }

    private static List<String> defaultWeaponIds() {
        return List.of(
                "soulsweapons:empowered_dawnbreaker", "soulsweapons:frostmourne", "soulsweapons:mjolnir",
                "soulsweapons:master_sword_prime", "soulsweapons:skofnung_prime", "soulsweapons:nightfall",
                "soulsweapons:darkin_blade", "soulsweapons:darkin_scythe", "soulsweapons:soul_reaper",
                "soulsweapons:dragonslayer_swordspear", "soulsweapons:leviathan_axe", "soulsweapons:moonveil",
                "soulsweapons:pure_moonlight_greatsword", "soulsweapons:holy_moonlight_greatsword",
                "soulsweapons:excalibur", "soulsweapons:supernova", "soulsweapons:rageblade",
                "soulsweapons:bloodthirster", "soulsweapons:crucible_sword", "soulsweapons:glaive_of_hodir"
        );
    }

    private static int parseInt(String value, int fallback) {
        // Catches every exception, so a null, padded-but-invalid or out-of-range value all give
        // the fallback; surrounding spaces are trimmed before parsing.
        try { return Integer.parseInt(value.trim()); } catch (Exception ignored) { return fallback; }
    }

    private static class_3222 getPlayer(class_2168 source) {
        try { return source.method_9207(); } catch (Exception ignored) { return null; }
    }

    private static class_1792 item(String id) {
        // Limit 2 keeps extra colons in the path, so "a:b:c" has namespace "a" and path "b:c". An
        // id without a colon, or one that no item is registered under, gives null.
        String[] parts = id.split(":", 2);
        if (parts.length != 2) return null;
        return class_7923.field_41178.method_17966(class_2960.method_43902(parts[0], parts[1])).orElse(null);
    }

    private static class_2248 block(String id) {
        String[] parts = id.split(":", 2);
        if (parts.length != 2) return null;
        return class_7923.field_41175.method_10223(class_2960.method_43902(parts[0], parts[1]));
    }

    private static void give(class_3222 player, class_1799 stack) {
        // When inserting into the inventory reports failure, the same stack is passed to
        // method_7328 instead, so a purchase is not lost for lack of room.
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
    }

    private static void send(class_1657 player, String message) {
        player.method_7353(class_2561.method_43470(message), false);
    }

    /**
     * Public entry point for code outside this class to resolve an id through the same lookup as
     * item.
     */
    public static class_1792 clientItem(String id) {
        return item(id);
    }

    /**
     * Example: "soulsweapons:empowered_dawnbreaker" gives "Empowered Dawnbreaker". Text after the
     * last colon is kept, slashes and underscores become spaces, and the first character and each
     * character after a space are upper-cased while the rest stay as written.
     */
    private static String displayName(String id) {
        String path = id.contains(":") ? id.substring(id.lastIndexOf(':') + 1) : id;
        String spaced = path.replace('/', '_').replace('_', ' ');
        StringBuilder out = new StringBuilder();
        boolean upper = true;
        for (int i = 0; i < spaced.length(); i++) {
            char c = spaced.charAt(i);
            out.append(upper ? Character.toUpperCase(c) : c);
            upper = c == ' ';
        }
        return out.toString();
    }
}
