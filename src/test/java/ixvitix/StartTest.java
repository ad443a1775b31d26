/*
 * Starts the host with no config file, so the mod must write one, and registers nightfall with
 * tooltip lines split on "|". The tests check the registered block and item, the keys of the
 * written config, how the tooltip's effect lines are trimmed and how the countdown is formatted.
 */
package ixvitix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.class_1747;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

class StartTest {
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        // The "||" yields an empty line, yet only "Drains…" and "Second effect" are shown; the
        // 36-character first effect is cut to its first 31 characters plus "...".
        host = Shop.start(null, "soulsweapons:nightfall=When in Main Hand:| 9 Attack Damage| 1.6 Attack Speed|Durability: 500"
                + "|Drains life from each foe it strikes||Second effect|Third effect");
        host.run("place 1 64 1");
        host.run("tick 20");
    }

    @Test
    void registersTheShopAndWritesTheMissingConfig() throws Exception {
        class_2960 id = class_2960.method_43902("souls-weapon-shop", "souls_shop");
        assertSame(IxviTixMod.SOULS_SHOP_BLOCK, class_7923.field_41175.method_10223(id));
        assertInstanceOf(class_1747.class, class_7923.field_41178.method_10223(id));
        Properties config = new Properties();
        config.load(Files.newBufferedReader(Path.of("config", "souls-weapon-shop.properties")));
        assertEquals(Set.of("gold-price", "rotation-ticks", "shop-block", "weapons"), config.stringPropertyNames());
    }

    @Test
    void tooltipKeepsTwoEffectLinesAndCutsLongOnes() {
        List<String> texts = Shop.texts(host.run("render"));
        assertEquals(List.of("Drains life from each foe it st...", "Second effect"), texts.subList(3, texts.size()));
    }

    @Test
    void countdownShowsTwoUnitsAndNeverGoesBelowZero() {
        String[] shown = {"1d 0h", "1h 15m", "0m 30s", "0m 0s"};
        int[] clientTicks = {10_367_980, 1_638_000, 89_400, 1_000};
        for (int i = 0; i < shown.length; i++) {
            // Ticks add up across iterations, and only the client world's clock moves here (not
            // the server's), so the shown countdown is read from the client world's time.
            for (int t = 0; t < clientTicks[i]; t++) host.client.field_1687.tick();
            assertEquals("Next: " + shown[i], Shop.texts(host.run("render")).get(2));
        }
    }
}
