// Stand-in for Minecraft's ItemRenderer (class_918): keeps each drawn item and where the matrix puts it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_918 {
    public final List<String> drawn = new ArrayList<>();

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
        Vector3f at = matrices.method_23760().method_23761().getTranslation(new Vector3f());
        drawn.add(String.format("item %s at %.2f %.2f %.2f", class_7923.field_41178.method_10221(stack.method_7909()), at.x, at.y, at.z));
    }
}
