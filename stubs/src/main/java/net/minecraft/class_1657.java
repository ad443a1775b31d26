// Stand-in for Minecraft's PlayerEntity (class_1657). What reaches the player (messages, drops)
// goes to its log, which the host prints.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    public final List<String> log = new ArrayList<>();
    private final class_2338 pos;
    private final class_1661 inventory = new class_1661();

    public class_1657(class_2338 pos) {
        this.pos = pos;
    }

    public class_2338 method_24515() {
        return pos;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        log.add(message.getString());
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        log.add("Dropped " + stack + " into the world.");
    }
}
