// Stand-in for Minecraft's ItemStack (class_1799).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1799 {
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    /** The item's name (here its id), then the lines the item adds. */
    public List<class_2561> method_7950(class_1657 player, class_1836 context) {
        List<class_2561> tooltip = new ArrayList<>();
        // The first line is the registry id, where the game shows the display name.
        tooltip.add(class_2561.method_43470(String.valueOf(class_7923.field_41178.method_10221(item))));
        item.method_7851(this, tooltip);
        return tooltip;
    }

    @Override
    public String toString() {
        return count + " " + class_7923.field_41178.method_10221(item);
    }
}
