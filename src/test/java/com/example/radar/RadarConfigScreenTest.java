/*
 * Drives the settings screen as a player would, through the example host: each test opens it over
 * a 1920×1080 window with no saved file, clicks, drags or presses keys at design coordinates
 * turned into pixels, then checks either what RadarConfig.load reads back from disk or the draw
 * calls recorded by the drawing stub. show takes left, top and scale from the first recorded call,
 * so it must run again after anything that moves or replaces the screen. The client singleton and
 * the config file on disk are shared with RadarConfigTest.
 */
package com.example.radar;

import static com.example.radar.RadarConfigTest.SAVED;
import static com.example.radar.RadarConfigTest.json;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import host.ExampleHost;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the screen as the game does, in screen pixels, aiming at spots given in 900×610 design units. */
class RadarConfigScreenTest {
    /**
     * The one client instance; its field_1755 is whichever screen is open now.
     */
    private final class_310 client = class_310.method_1551();
    private class_437 screen;
    private int left;
    private int top;
    private double scale;

    @BeforeEach
    void open() throws Exception {
        Files.createDirectories(SAVED.getParent());
        Files.deleteIfExists(SAVED);
        show(ExampleHost.open(1920, 1080));
    }

    /** Takes the window's place and scale from where the background is drawn. */
    private void show(class_437 opened) {
        screen = opened;
        // Call 0 is the background, recorded as "texture id x y width height from ...": "texture …
        // 323 108 1274 864 from 2700x1830" gives left 323, top 108 and height 864.
        String[] background = render().get(0).split(" ");
        left = Integer.parseInt(background[2]);
        top = Integer.parseInt(background[3]);
        // 864 / 610 ≈ 1.416 pixels per design unit.
        scale = Integer.parseInt(background[5]) / 610.0;
    }

    private List<String> render() {
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0.0F);
        return context.calls;
    }

    private boolean drawn(String texture) {
        return render().stream().anyMatch(call -> call.startsWith("texture playerradar:textures/gui/" + texture + " "));
    }

    private void click(int x, int y) {
        // Maps design units to pixels; the toggle at x 839 lands near 323 + 839 × 1.416 ≈ 1511.
        // Button 0 is the left button.
        screen.method_25402(left + x * scale, top + y * scale, 0);
    }

    private void drag(int x, int y) {
        // Drags pass zero deltas, so only the absolute pointer position counts here.
        screen.method_25403(left + x * scale, top + y * scale, 0, 0, 0);
    }

    private String current() {
        // The open screen's title text, which tells the settings screen, the Mods parent and a
        // link confirmation apart.
        return String.valueOf(client.field_1755.method_25440());
    }

    private static RadarConfig saved() {
        // Reads the file back from disk, so asserts check what was saved rather than the screen's
        // own copy.
        return RadarConfig.load();
    }

    private void tab(int row) {
        // Tab rows are 41 units apart from 118 down, so row 3 (info) is at y 241.
        click(92, 118 + 41 * row);
    }

    @Test
    void opensScaledAndCentredOnTheRadarPage() {
        assertEquals("Player Radars Settings", current());
        assertEquals(1.416, scale, 0.002);
        assertEquals((1920 - 900 * scale) / 2, left, 1);
        assertEquals((1080 - 610 * scale) / 2, top, 1);
        // The source size 2700×1830 is three times the 900×610 design.
        assertTrue(render().get(0).startsWith("texture playerradar:textures/gui/settings_radar.png 323 108 1274 864 from 2700x1830"));
        // A texture whose resource is absent from the class path is recorded with a trailing
        // "missing".
        assertTrue(render().stream().noneMatch(call -> call.endsWith("missing")));
    }

    @Test
    void tabsShowTheirPagesAndCloseAnOpenList() {
        // Opens the shape list first; the loop ends on the radar tab, where the list would show
        // again if switching tabs had not closed it.
        click(777, 248);
        assertTrue(drawn("ui_parts/dropdown_radar_0.png"));
        String[] pages = {"radar", "coords", "display", "info"};
        for (int row = 3; row >= 0; row--) {
            tab(row);
            assertTrue(drawn("settings_" + pages[row] + ".png"), pages[row]);
        }
        assertFalse(drawn("ui_parts/dropdown_radar_0.png"));
    }

    @Test
    void radarToggleFlipsAndSaves() {
        // Each toggle is on disk at once, without pressing Done.
        click(839, 193);
        assertFalse(saved().enabled);
        assertTrue(drawn("ui_parts/toggle_off.png"));
        click(839, 193);
        assertTrue(saved().enabled);
    }

    @Test
    void shapeListSetsDecagon() {
        click(777, 248);
        click(777, 366);
        assertEquals(RadarConfig.RadarType.DECAGON, saved().radarType);
        assertTrue(drawn("ui_parts/value_decagon.png"));
        click(777, 248);
        // Frame 3 goes with DECAGON, the fourth RadarType constant, after ROUND, SQUARE and
        // SQUARE_ALT.
        assertTrue(drawn("ui_parts/dropdown_radar_3.png"));
    }

    @Test
    void cornerListSetsTopLeft() {
        click(777, 303);
        click(777, 367);
        assertEquals(RadarConfig.Corner.TOP_LEFT, saved().corner);
    }

    @Test
    void coordinatesToggleAndPosition() {
        tab(1);
        click(501, 163);
        assertFalse(saved().showCoords);
        // Opens the position list; the entry at y 308 is CENTER.
        click(796, 162);
        click(796, 308);
        assertEquals(RadarConfig.CoordsPosition.CENTER, saved().coordsPosition);
    }

    @Test
    void coordinateSlidersClickAndDrag() {
        tab(1);
        // A click on the scale track sets 2.1, and the label then draws the glyphs 2, dot, 1, x.
        click(743, 312);
        assertEquals(2.1, saved().coordsScale);
        List<String> glyphs = render().stream().filter(call -> call.contains("glyph_"))
                .map(call -> call.replaceAll(".*glyph_(\\w+).*", "$1")).toList();
        assertEquals(List.of("2", "dot", "1", "x"), glyphs.subList(0, 4));
        click(743, 379);
        drag(766, 379);
        assertEquals(100, saved().coordsOffsetX);
        // After the button is released, a further drag must leave the offset at 100.
        screen.method_25406(0, 0, 0);
        drag(789, 379);
        assertEquals(100, saved().coordsOffsetX);
    }

    @Test
    void displaySlidersSnapToTheirSteps() {
        tab(2);
        // 1008 and 1024, the top of the range, are both multiples of 16, so the value snaps to
        // steps of 16.
        click(855, 203);
        assertEquals(1008, saved().radarRange);
        click(858, 203);
        assertEquals(1024, saved().radarRange);
        // Each click sets an end of a track: size 50 is its minimum, head 16 and padding 60 are
        // maxima, arrow 4 is a minimum.
        click(226, 203);
        click(858, 342);
        click(618, 405);
        click(858, 467);
        RadarConfig config = saved();
        assertEquals(List.of(50, 16, 4, 60), List.of(config.radarSize, config.headSize, config.arrowSize, config.padding));
    }

    @Test
    void resetRestoresDefaultsExceptOnInfo() {
        click(839, 193);
        // Reset on the radar page writes the defaults; on the info page (tab 3) it leaves enabled
        // false.
        click(763, 575);
        assertEquals(json(new RadarConfig()), json(saved()));
        click(839, 193);
        tab(3);
        click(763, 575);
        assertFalse(saved().enabled);
    }

    @Test
    void doneCloseAndEscapeSaveAndLeave() throws Exception {
        click(846, 575);
        assertEquals("Mods", current());
        for (int way = 0; way < 2; way++) {
            // deleteIfExists returning true shows that the previous way of leaving wrote the file.
            assertTrue(Files.deleteIfExists(SAVED));
            open();
            if (way == 0) {
                click(872, 22);
            } else {
                screen.method_25404(256, 0, 0);
            }
            assertEquals("Mods", current());
        }
        assertTrue(Files.exists(SAVED));
    }

    @Test
    void windowFollowsTheDragAndStaysOnScreen() {
        int startLeft = left;
        int startTop = top;
        // A press in the title strip starts moving the window; the drag deltas of 100 and 50 move
        // it by the same number of pixels.
        click(500, 20);
        screen.method_25403(left + 500 * scale + 100, top + 20 * scale + 50, 0, 100, 50);
        show(screen);
        assertEquals(List.of(startLeft + 100, startTop + 50), List.of(left, top));
        screen.method_25403(-5000, 5000, 0, 0, 0);
        show(screen);
        // A far-off drag stops 4 pixels inside the window: top = 1080 - 4 - 864 = 212.
        assertEquals(List.of(4, 1080 - 4 - 864), List.of(left, top));
    }

    @Test
    void dragBackAfterPassingAnEdgeMovesAtOnce() {
        click(500, 20);
        screen.method_25403(-5000, 0, 0, 0, 0);
        screen.method_25406(-5000, 0, 0);
        show(screen);
        // After pinning at left 4, a new drag of +50 gives 54 straight away, with no overshoot to
        // win back first.
        click(500, 20);
        screen.method_25403(left + 500 * scale + 50, top + 20 * scale, 0, 50, 0);
        show(screen);
        assertEquals(54, left);
    }

    @Test
    void infoLinksOpenTheirConfirmation() {
        tab(3);
        int[][] spots = {{798, 192}, {542, 312}, {542, 369}, {542, 426}, {542, 483}};
        String[] urls = {"https://studio.example/", "https://studio.example/support", "https://chat.studio.example/invite",
                "https://docs.studio.example/", "https://status.studio.example/"};
        for (int i = 0; i < spots.length; i++) {
            click(spots[i][0], spots[i][1]);
            assertEquals(urls[i], current());
            client.method_1507(screen);
        }
    }

    @Test
    void nextOpeningShowsWhatWasSaved() throws Exception {
        click(777, 303);
        click(777, 367);
        // Escape saves, so the next opening reads TOP_LEFT from the file.
        screen.method_25404(256, 0, 0);
        show(ExampleHost.open(1920, 1080));
        assertTrue(drawn("ui_parts/value_top_left.png"));
    }

    @Test
    void openListKeepsOnItsPaddingAndClosesOutside() {
        click(777, 248);
        // A click on the list's padding keeps it open; a click outside it, or a second click on
        // its header, closes it.
        click(697, 270);
        assertTrue(drawn("ui_parts/dropdown_radar_0.png"));
        click(600, 250);
        assertFalse(drawn("ui_parts/dropdown_radar_0.png"));
        click(777, 248);
        click(777, 248);
        assertFalse(drawn("ui_parts/dropdown_radar_0.png"));
    }

    @Test
    void knobStaysOnTheTrackForValuesOutOfRange() {
        // A config built directly skips load's clamp, so the screen receives out-of-range values.
        RadarConfig config = new RadarConfig();
        config.radarSize = 1000;
        config.headSize = -5;
        client.method_1507(new RadarConfigScreen(screen, config));
        show(client.field_1755);
        tab(2);
        List<String> calls = render();
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i).contains("slider_knob")) {
                // The track is the fill call two before each knob, "fill x1 y1 x2 y2 colour"; the
                // knob's centre is x plus half its width.
                String[] track = calls.get(i - 2).split(" ");
                String[] knob = calls.get(i).split(" ");
                int centre = Integer.parseInt(knob[2]) + Integer.parseInt(knob[4]) / 2;
                assertTrue(centre >= Integer.parseInt(track[1]) && centre <= Integer.parseInt(track[3]), calls.get(i));
            }
        }
    }

    @Test
    void otherButtonsChangeNothing() {
        // Button 1 is not the left button: click and drag return false, and no file is written.
        assertFalse(screen.method_25402(left + 839 * scale, top + 193 * scale, 1));
        assertFalse(screen.method_25403(left + 839 * scale, top + 193 * scale, 1, 0, 0));
        assertFalse(Files.exists(SAVED));
        assertTrue(saved().enabled);
    }
}
