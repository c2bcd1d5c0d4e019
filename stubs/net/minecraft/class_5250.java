// Stand-in for Minecraft 1.21.1's MutableText (intermediary name), written from this mod's calls; not in the mod jar.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String string;

    class_5250(String string) {
        this.string = string;
    }

    @Override
    public String toString() {
        // The game's MutableText.toString is not the bare text; its getString is.
        return string;
    }
}
