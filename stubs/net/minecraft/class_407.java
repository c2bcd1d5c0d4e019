// Stand-in for Minecraft 1.21.1's ConfirmLinkScreen (intermediary name), written from this mod's calls;
// not in the mod jar. It opens no browser: it only becomes the current screen, titled with the URL.
package net.minecraft;

public class class_407 extends class_437 {
    private class_407(String url) {
        super(class_2561.method_43470(url));
    }

    public static void method_60866(class_437 parent, String url, boolean linkTrusted) {
        // linkTrusted is ignored here; the game's confirm screen words its message by it.
        parent.field_22787.method_1507(new class_407(url));
    }
}
