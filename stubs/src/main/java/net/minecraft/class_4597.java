// Stand-in for Minecraft's VertexConsumerProvider (class_4597); the renderer is not rebuilt.
package net.minecraft;

public interface class_4597 {
}
