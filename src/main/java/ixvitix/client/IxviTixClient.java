/*
 * Shows the current weapon sale from the server above every shop block near the player, with a
 * spinning model of the weapon and a text panel beside it. A packet handler stores the sale fields
 * in static state and records the world time at which they arrived. A last-stage world render hook
 * scans the nearby blocks each frame and draws the weapon and panel at each shop block it finds.
 * The countdown on the panel is the synced tick count minus the world ticks elapsed since that
 * recorded time.
 */
package ixvitix.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.joml.Vector3f;

import ixvitix.IxviTixMod;

public final class IxviTixClient implements ClientModInitializer {
    /**
     * Defaults shown until the first sale packet arrives; the tick default divides to 604800
     * seconds, which formatTicks prints as "7d 0h".
     */
    private static String currentWeaponId = "soulsweapons:empowered_dawnbreaker";
    private static String currentWeaponName = "Iron Longsword";
    private static int goldPrice = 50;
    private static int remainingTicks = 12096000;
    /**
     * World time at the last sync; it stays 0 until a packet arrives, so before then the countdown
     * subtracts the whole world time.
     */
    private static long syncWorldTime = 0L;
    private static boolean soldOut = false;

    @Override
    public void onInitializeClient() {
        // The packet fields are read in a fixed order (two strings, then three ints), so the
        // sender must write them in that same order; the fifth int counts as sold out when it is
        // nonzero.
        ClientPlayNetworking.registerGlobalReceiver(IxviTixMod.SALE_PACKET, (client, handler, buf, sender) -> {
            String weaponId = buf.method_19772();
            String weaponName = buf.method_19772();
            int price = buf.method_10816();
            int ticks = buf.method_10816();
            boolean isSoldOut = buf.method_10816() != 0;

            // Values are read on the receiving thread but stored through client.execute, so the
            // static fields are written on the same thread that renders them.
            client.execute(() -> {
                currentWeaponId = weaponId;
                currentWeaponName = weaponName;
                goldPrice = price;
                remainingTicks = ticks;
                soldOut = isSoldOut;
                if (client.field_1687 != null) {
                    syncWorldTime = client.field_1687.method_8510();
                }
            });
        });

        WorldRenderEvents.LAST.register(IxviTixClient::renderSwordShops);
    }

    private static void renderSwordShops(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null || context.consumers() == null) {
            return;
        }

        // If the weapon id does not resolve to an item, nothing is drawn for any shop.
        class_1792 item = IxviTixMod.clientItem(currentWeaponId);
        if (item == null) {
            return;
        }

        class_1799 stack = new class_1799(item, 1);
        class_2338 playerPos = client.field_1724.method_24515();
        class_243 cameraPos = context.camera().method_19326();
        class_4587 matrices = context.matrixStack();
        class_4597 consumers = context.consumers();

        // Adding the partial tick keeps the spin and bob smooth between ticks; spin advances 5
        // degrees per tick and wraps at 360.
        double time = client.field_1687.method_8510() + context.tickDelta();
        float spin = (float)((time * 5.0) % 360.0);
        float bob = (float)Math.sin(time * 0.12) * 0.08f;

        // Scan the area around the player for shop blocks and draw the weapon above each one
        int range = 18;
        // The box spans 37 by 17 by 37 blocks, so about 23,000 block states are checked every
        // frame.
        for (int dx = -range; dx <= range; dx++) {
            for (int dy = -8; dy <= 8; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    class_2338 pos = playerPos.method_10069(dx, dy, dz);
                    if (client.field_1687.method_8320(pos).method_26204() != IxviTixMod.SOULS_SHOP_BLOCK) {
                        continue;
                    }

                    matrices.method_22903();
                    // Positions are made relative to the camera; the bob offset moves the weapon
                    // up and down by at most 0.08 blocks.
                    matrices.method_22904(pos.method_10263() - cameraPos.field_1352 + 0.5, pos.method_10264() - cameraPos.field_1351 + 1.45 + bob, pos.method_10260() - cameraPos.field_1350 + 0.5);
                    matrices.method_22907(class_7833.method_46356(new Vector3f(0.0f, 1.0f, 0.0f)).rotationDegrees(spin));
                    matrices.method_22907(class_7833.method_46356(new Vector3f(1.0f, 0.0f, 0.0f)).rotationDegrees(25.0f));
                    matrices.method_22905(1.2f, 1.2f, 1.2f);
                    client.method_1480().method_23178(stack, class_811.field_4319, 15728880, 0, matrices, consumers, client.field_1687, 0);
                    // Popping before drawing the text keeps the weapon's spin and scale out of the
                    // panel's transform.
                    matrices.method_22909();

                    renderSaleText(client, context, matrices, consumers, pos, cameraPos, stack);
                }
            }
        }
    }

    private static void renderSaleText(class_310 client, WorldRenderContext context, class_4587 matrices, class_4597 consumers, class_2338 pos, class_243 cameraPos, class_1799 stack) {
        List<String> lines = new ArrayList<>();
        lines.add(currentWeaponName);
        lines.add(soldOut ? "Sold Out" : "Price: " + goldPrice + " Gold");
        lines.add("Next: " + formatTicks(currentRemainingTicks(client)));
        lines.addAll(effectLines(client, stack));

        matrices.method_22903();
        matrices.method_22904(pos.method_10263() - cameraPos.field_1352 + 0.5, pos.method_10264() - cameraPos.field_1351 + 1.85, pos.method_10260() - cameraPos.field_1350 + 0.5);
        matrices.method_22907(context.camera().method_23767());
        matrices.method_22904(2.7, -0.35, 0.0);
        matrices.method_22905(-0.025f, -0.025f, 0.025f);

        class_327 textRenderer = client.field_1772;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            int color = i == 0 ? 0xFFE082 : (soldOut && i == 1) ? 0xFF5555 : 0xE8E8E8;
            textRenderer.method_27521(line, -textRenderer.method_1727(line) / 2, i * 10, color, true, matrices.method_23760().method_23761(), consumers, class_327.class_6415.field_33994, 0x66000000, 0xF000F0);
        }
        matrices.method_22909();
    }

    private static List<String> effectLines(class_310 client, class_1799 stack) {
        List<String> lines = new ArrayList<>();
        try {
            List<class_2561> tooltip = stack.method_7950(client.field_1724, class_1836.field_41070);
            // Index 0 of the tooltip is skipped, and at most two effect lines are kept.
            for (int i = 1; i < tooltip.size() && lines.size() < 2; i++) {
                String line = tooltip.get(i).getString().trim();
                String lower = line.toLowerCase();
                if (line.isEmpty()
                        || lower.contains("when in main hand")
                        || lower.contains("attack damage")
                        || lower.contains("attack speed")
                        || lower.contains("durability")) {
                    continue;
                }
                if (line.length() > 34) {
                    // Long lines are cut to 31 characters plus "...", so no line is longer than
                    // 34.
                    line = line.substring(0, 31) + "...";
                }
                lines.add(line);
            }
        } catch (Exception ignored) {
        }
        if (lines.isEmpty()) {
            lines.add("Effect: rotating weekly weapon");
        }
        return lines;
    }

    private static int currentRemainingTicks(class_310 client) {
        if (client.field_1687 == null) {
            return remainingTicks;
        }
        long elapsed = client.field_1687.method_8510() - syncWorldTime;
        // For example, with 1000 synced ticks and 400 ticks elapsed, this returns 600; it never
        // goes below 0.
        return Math.max(0, remainingTicks - (int)elapsed);
    }

    private static String formatTicks(int ticks) {
        // For example, 90000 ticks is 4500 seconds, giving 1 hour and 15 minutes, printed as "1h
        // 15m"; only the two largest nonzero units are shown.
        int seconds = Math.max(0, ticks / 20);
        int days = seconds / 86400;
        int hours = (seconds % 86400) / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (days > 0) {
            return days + "d " + hours + "h";
        }
        if (hours > 0) {
            return hours + "h " + minutes + "m";
        }
        return minutes + "m " + secs + "s";
    }
}
