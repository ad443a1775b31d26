// A short host example that does the game's and Fabric Loader's part, not rebuilt: it registers
// the weapons named by its arguments, loads the entry points in fabric.mod.json, sets up a server
// world, a client world and one player, and carries out typed lines.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.glisco.numismaticoverhaul.ModComponents;
import com.glisco.numismaticoverhaul.currency.Currency;
import com.glisco.numismaticoverhaul.currency.CurrencyHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.joml.Quaternionf;

public final class Host {
    private static final String USAGE = "Lines: /command, place X Y Z, use X Y Z, tick N, coins N, purse N, inv, render";

    public final MinecraftServer server = new MinecraftServer();
    public final class_1937 world = new class_1937(false);
    public final class_3222 player = new class_3222(server, new class_2338(0, 64, 0));
    public final class_310 client = class_310.method_1551();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public Host(String... weapons) throws Exception {
        for (String weapon : weapons) {
            String[] idAndLines = weapon.split("=", 2);
            String[] id = idAndLines[0].split(":", 2);
            List<String> lines = idAndLines.length > 1 ? List.of(idAndLines[1].split("\\|")) : List.of();
            class_2378.method_10230(class_7923.field_41178, class_2960.method_43902(id[0], id[1]), new class_1792(new class_1792.class_1793()) {
                @Override
                public void method_7851(class_1799 stack, List<class_2561> tooltip) {
                    for (String line : lines) tooltip.add(class_2561.method_43470(line));
                }
            });
        }
        JsonObject entrypoints;
        try (Reader json = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        server.method_3760().method_14571().add(player);
        client.field_1687 = new class_1937(true);
        client.field_1724 = player;
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) callback.register(dispatcher, null, null);
    }

    private static Object create(JsonElement className) throws Exception {
        // Uses only the no-argument constructor; Fabric Loader also accepts class::member entry
        // points, which fail here.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Carries out one typed line and returns what it prints. */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.trim().split("\\s+");
        try {
            if (line.startsWith("/")) dispatcher.execute(line.substring(1), new class_2168(player));
            else switch (words[0]) {
                case "place" -> {
                    class_2680 shop = new class_2680(class_7923.field_41175.method_10223(class_2960.method_43902("souls-weapon-shop", "souls_shop")));
                    world.method_8501(pos(words), shop);
                    client.field_1687.method_8501(pos(words), shop);
                }
                case "use" -> {
                    for (class_1937 side : List.of(client.field_1687, world)) out.append(side.field_9236 ? "client: " : "server: ").append(use(side, new class_3965(pos(words)))).append('\n');
                }
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        world.tick();
                        client.field_1687.tick();
                        // The client world advances one tick per server tick here, unlike the
                        // game, where the client runs its own loop.
                        for (ServerTickEvents.EndTick callback : ServerTickEvents.END_SERVER_TICK.listeners()) callback.onEndTick(server);
                    }
                }
                case "coins" -> player.method_31548().method_7394(new class_1799(CurrencyHelper.GOLD_COIN, Integer.parseInt(words[1])));
                case "purse" -> ModComponents.CURRENCY.get(player).modify(Currency.GOLD.getRawValue(Integer.parseInt(words[1])));
                case "inv" -> out.append("inventory: ").append(player.method_31548().field_7547).append("\npurse: ")
                        .append(ModComponents.CURRENCY.get(player).getValue() / Currency.GOLD.getRawValue(1)).append(" gold\n");
                case "render" -> render(out);
                default -> out.append(USAGE).append('\n');
            }
        } catch (CommandSyntaxException e) {
            out.append(e.getMessage()).append('\n');
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            out.append(USAGE).append('\n');
        }
        StringBuilder printed = new StringBuilder();
        player.log.forEach(entry -> printed.append(entry).append('\n'));
        player.log.clear();
        return printed.append(out).toString();
    }

    private static class_2338 pos(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private class_1269 use(class_1937 side, class_3965 hit) {
        for (UseBlockCallback callback : UseBlockCallback.EVENT.listeners()) {
            class_1269 result = callback.interact(player, side, class_1268.field_5808, hit);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    }

    /** One frame, seen from a camera at the player's eyes. */
    private void render(StringBuilder out) {
        class_2338 at = player.method_24515();
        class_4184 camera = new class_4184(new class_243(at.method_10263() + 0.5, at.method_10264() + 1.62, at.method_10260() + 0.5), new Quaternionf());
        WorldRenderContext context = new WorldRenderContext(camera, new class_4587(), new class_4597() {}, 0.0f);
        for (WorldRenderEvents.Last callback : WorldRenderEvents.LAST.listeners()) callback.onLast(context);
        for (List<String> drawn : List.of(client.method_1480().drawn, client.field_1772.drawn)) {
            drawn.forEach(entry -> out.append(entry).append('\n'));
            drawn.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) System.out.print(host.run(line));
    }
}
