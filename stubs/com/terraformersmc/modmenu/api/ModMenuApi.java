// Stand-in for Mod Menu's ModMenuApi, written from this mod's calls; not in the mod jar.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    // A mod that does not override this has no settings screen.
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
