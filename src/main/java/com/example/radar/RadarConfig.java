/*
 * Holds the radar settings as public fields and stores them as pretty-printed JSON in
 * playerradar.json under the loader's config folder. load builds an instance from that file, or
 * from defaults when the file is absent, empty or unreadable, and clamps every number into its
 * bounds. Callers change fields and then call save, which rewrites the whole object. Read and
 * write I/O failures are printed to standard error instead of being thrown.
 */
package com.example.radar;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The radar settings, kept as JSON in the game's config folder. Every number is held to the range of
 * its slider in RadarConfigScreen.
 */
@Environment(EnvType.CLIENT)
public final class RadarConfig {
    /**
     * One shared Gson serves every load and save; pretty printing keeps the file readable and
     * editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean enabled;
    public RadarType radarType;
    public Corner corner;
    public boolean showCoords;
    public CoordsPosition coordsPosition;
    public double coordsScale;
    public int coordsOffsetX;
    public int coordsOffsetY;
    public int radarSize;
    public double radarRange;
    public int headSize;
    public int arrowSize;
    public int padding;

    // Gson calls this before filling in the fields, so a field missing from the file keeps its default.
    public RadarConfig() {
        resetToDefaults();
    }

    public void resetToDefaults() {
        enabled = true;
        radarType = RadarType.ROUND;
        corner = Corner.TOP_RIGHT;
        showCoords = true;
        coordsPosition = CoordsPosition.BOTTOM;
        coordsScale = 1.0;
        coordsOffsetX = 0;
        coordsOffsetY = 0;
        radarSize = 120;
        radarRange = 128;
        headSize = 8;
        arrowSize = 12;
        padding = 8;
    }

    /**
     * Pulls each of the eight numeric fields into its range: a coordsScale of 9 becomes 4.0, and a
     * radarSize of 10 becomes 50. Booleans and enums are not touched.
     */
    public void clamp() {
        coordsScale = Math.max(0.2, Math.min(4.0, coordsScale));
        coordsOffsetX = Math.max(-500, Math.min(500, coordsOffsetX));
        coordsOffsetY = Math.max(-500, Math.min(500, coordsOffsetY));
        radarSize = Math.max(50, Math.min(320, radarSize));
        radarRange = Math.max(16, Math.min(1024, radarRange));
        headSize = Math.max(2, Math.min(16, headSize));
        arrowSize = Math.max(4, Math.min(48, arrowSize));
        padding = Math.max(0, Math.min(60, padding));
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("playerradar.json");
    }

    public void save() {
        try {
            // Creates the config folder on a first save; when the folder exists already this does
            // nothing.
            Files.createDirectories(file().getParent());
            // newBufferedWriter truncates any earlier file, so the JSON always holds only the
            // current values.
            try (Writer writer = Files.newBufferedWriter(file())) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            // A settings file that can't be written must not stop the game.
            System.err.println("playerradar: could not save " + file() + ": " + e);
        }
    }

    public static RadarConfig load() {
        RadarConfig config = null;
        // A missing file is not an error: nothing is logged and the defaults below are used.
        if (Files.exists(file())) {
            try (Reader reader = Files.newBufferedReader(file())) {
                // Gson starts from the no-argument constructor, so keys present in the file
                // override the defaults and absent keys keep them.
                config = GSON.fromJson(reader, RadarConfig.class);
            } catch (IOException | JsonParseException e) {
                // A malformed file gives the defaults for every field, not a partial result; the
                // bad file stays on disk until the next save replaces it.
                System.err.println("playerradar: could not read " + file() + ", using defaults: " + e);
            }
        }
        // An empty file parses to null.
        if (config == null) {
            return new RadarConfig();
        }
        // Only a parsed config is clamped, because new RadarConfig() already starts inside every
        // range.
        config.clamp();
        return config;
    }

    /**
     * Gson stores enum constants by name, so renaming a constant changes how values in older files
     * are read.
     */
    public enum RadarType { ROUND, SQUARE, SQUARE_ALT, DECAGON }

    public enum Corner { TOP_RIGHT, TOP_LEFT }

    public enum CoordsPosition { TOP, BOTTOM, LEFT, RIGHT, CENTER }
}
