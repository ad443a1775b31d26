// Stand-in for Minecraft's BlockState (class_2680): its block (method_26204), null for none.
package net.minecraft;

public record class_2680(class_2248 method_26204) {
}
