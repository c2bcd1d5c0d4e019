/*
 * Checks RadarConfig's file handling on the real config path: saved values load back unchanged, a
 * missing or unparsable file gives defaults, and out-of-range numbers are clamped on load.
 * Instances are compared through their Gson JSON, since RadarConfig defines no equals.
 */
package com.example.radar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RadarConfigTest {
    /**
     * The same path that RadarConfig writes to; RadarConfigScreenTest imports it too.
     */
    static final Path SAVED = FabricLoader.getInstance().getConfigDir().resolve("playerradar.json");

    static String json(RadarConfig config) {
        return new Gson().toJson(config);
    }

    @BeforeEach
    void noSavedFile() throws Exception {
        Files.createDirectories(SAVED.getParent());
        // Each test starts without a file, so earlier saves cannot leak into it.
        Files.deleteIfExists(SAVED);
    }

    @Test
    void savedSettingsComeBackFromLoad() {
        RadarConfig config = new RadarConfig();
        config.radarType = RadarConfig.RadarType.SQUARE_ALT;
        config.showCoords = false;
        config.coordsScale = 2.5;
        config.radarRange = 512;
        config.padding = 30;
        config.save();
        assertEquals(json(config), json(RadarConfig.load()));
    }

    @Test
    void missingOrMalformedFileGivesDefaults() throws Exception {
        assertEquals(json(new RadarConfig()), json(RadarConfig.load()));
        // An unclosed object with a string where a number belongs fails to parse, so all fields
        // fall back to defaults.
        Files.writeString(SAVED, "{\"radarSize\": \"big\"");
        assertEquals(json(new RadarConfig()), json(RadarConfig.load()));
    }

    @Test
    void numbersOutOfRangeAreClamped() throws Exception {
        // Each value lies past one bound, e.g. arrowSize 1 rises to 4 and radarRange 5000 falls to
        // 1024.
        Files.writeString(SAVED, "{\"coordsScale\": 9, \"coordsOffsetX\": -900, \"radarSize\": 10,"
                + " \"radarRange\": 5000, \"headSize\": 40, \"arrowSize\": 1, \"padding\": 99}");
        RadarConfig config = RadarConfig.load();
        assertEquals(4.0, config.coordsScale);
        assertEquals(-500, config.coordsOffsetX);
        assertEquals(50, config.radarSize);
        assertEquals(1024, config.radarRange);
        assertEquals(16, config.headSize);
        assertEquals(4, config.arrowSize);
        assertEquals(60, config.padding);
    }
}
