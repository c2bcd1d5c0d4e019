package com.example.radar;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Mod Menu's config button opens the settings screen over the mod list. */
@Environment(EnvType.CLIENT)
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Reads the file on every opening, so the screen starts from the last saved settings.
        return parent -> new RadarConfigScreen(parent, RadarConfig.load());
    }
}
