// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its world, player and
// renderers. Tasks run at once, on the one thread.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1937 field_1687;
    public class_1657 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_918 itemRenderer = new class_918();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
