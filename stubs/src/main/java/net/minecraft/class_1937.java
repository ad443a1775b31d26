// Stand-in for Minecraft's World (class_1937): block states by position and a tick clock.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private long time;

    public class_1937(boolean isClient) {
        field_9236 = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        // An unset position gives a state with a null block here, where Minecraft gives air.
        return states.getOrDefault(pos, new class_2680(null));
    }

    public void method_8501(class_2338 pos, class_2680 state) {
        states.put(pos, state);
    }

    public long method_8510() {
        return time;
    }

    public void tick() {
        time++;
    }
}
