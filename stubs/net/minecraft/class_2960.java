// Stand-in for Minecraft 1.21.1's Identifier (intermediary name), written from this mod's calls; not in the mod jar.
package net.minecraft;

public final class class_2960 {
    final String namespace;
    final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * There is no check here; the game's Identifier.of throws on invalid characters in namespace
     * or path.
     */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
