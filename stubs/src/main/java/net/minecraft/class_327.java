// Stand-in for Minecraft's TextRenderer (class_327): keeps each drawn line; 6 units per character.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_327 {
    public final List<String> drawn = new ArrayList<>();

    public int method_1727(String text) {
        return text.length() * 6;
    }

    /**
     * Ignores shadow, matrix, background and light, which Minecraft's renderer applies.
     */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        drawn.add(String.format("text \"%s\" at %.0f %.0f #%06X", text, x, y, color));
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33994
    }
}
