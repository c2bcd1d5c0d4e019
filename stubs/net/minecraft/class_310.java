// Stand-in for Minecraft 1.21.1's MinecraftClient (intermediary name), written from this mod's calls; not
// in the mod jar. The scaled window size is plain state that the host sets.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    public int scaledWidth = 1920;
    public int scaledHeight = 1080;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        // Unlike the game, this stub makes no removed() call on the old screen and puts no title
        // screen in place of null.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, scaledWidth, scaledHeight);
        }
    }
}
