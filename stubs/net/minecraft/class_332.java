// Stand-in for Minecraft 1.21.1's DrawContext (intermediary name), written from this mod's calls; not in
// the mod jar. It draws nothing: each call is recorded as one line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // The game's fill swaps each corner pair into order; this stub records them as passed.
        calls.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        // The game shows a texture whose resource is not on the class path as missing.
        boolean missing = class_332.class.getResource("/assets/" + texture.namespace + "/" + texture.path) == null;
        calls.add("texture " + texture + " " + x + " " + y + " " + width + " " + height
                + " from " + textureWidth + "x" + textureHeight + (missing ? " missing" : ""));
    }
}
