// Stand-in for Minecraft's TooltipContext (class_1836): the basic tooltip.
package net.minecraft;

public enum class_1836 {
    field_41070
}
