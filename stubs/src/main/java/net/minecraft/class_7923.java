// Stand-in for Minecraft's Registries (class_7923): blocks and items.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        // Only air here; the game registers every item.
        class_2378.method_10230(field_41178, class_2960.method_43902("minecraft", "air"), new class_1792(new class_1792.class_1793()));
    }
}
