// Stand-in for Minecraft's Item (class_1792) and its Settings (class_1793).
package net.minecraft;

import java.util.List;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    /** Adds the lines that this item shows under its name. */
    public void method_7851(class_1799 stack, List<class_2561> tooltip) {
    }

    public static class class_1793 {
    }
}
