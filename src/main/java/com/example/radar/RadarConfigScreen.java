/*
 * Draws and runs a settings window laid out on a fixed 900 by 610 design grid, scaled to fit the
 * screen and movable by dragging. Every hit box and drawing position is written in design units.
 * sx, sy, sw and sh turn them into screen pixels, and toLocalX and toLocalY turn mouse positions
 * back, so updateLayout must have set uiScale and renderX/renderY before either direction is used.
 * Left clicks go through handleLeftClick in a fixed priority order and end in the current page's
 * handler. Drags move either the window or the active slider. The page, the open dropdown, the
 * active slider and the drag offset are shared state across these paths, and each change to
 * RadarConfig is saved at once.
 */
package com.example.radar;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_407;
import net.minecraft.class_437;

/**
 * Settings screen that edits one RadarConfig in place and returns to the parent screen when
 * closed.
 */
@Environment(EnvType.CLIENT)
public final class RadarConfigScreen extends class_437 {
    /**
     * Design size in local units; all hard-coded coordinates below are on this grid.
     */
    private static final int DESIGN_W = 900;
    private static final int DESIGN_H = 610;
    /**
     * Art is authored at three times the design size, so a full background is 2700 by 1830 pixels
     * and is passed as that source size.
     */
    private static final int TEXTURE_SCALE = 3;
    private static final int HIRES_W = DESIGN_W * TEXTURE_SCALE;
    private static final int HIRES_H = DESIGN_H * TEXTURE_SCALE;

    /**
     * One background per Page, picked in the draw method.
     */
    private static final class_2960 BG_RADAR = id("textures/gui/settings_radar.png");
    private static final class_2960 BG_COORDS = id("textures/gui/settings_coords.png");
    private static final class_2960 BG_DISPLAY = id("textures/gui/settings_display.png");
    private static final class_2960 BG_INFO = id("textures/gui/settings_info.png");

    /**
     * Value images are looked up by display string in valueTexture, so those strings must match
     * the pretty* helpers.
     */
    private static final class_2960 TOGGLE_ON = id("textures/gui/ui_parts/toggle_on.png");
    private static final class_2960 TOGGLE_OFF = id("textures/gui/ui_parts/toggle_off.png");
    private static final class_2960 VALUE_ROUND = id("textures/gui/ui_parts/value_round.png");
    private static final class_2960 VALUE_SQUARE = id("textures/gui/ui_parts/value_square.png");
    private static final class_2960 VALUE_SQUARE_ALT = id("textures/gui/ui_parts/value_square_alt.png");
    private static final class_2960 VALUE_DECAGON = id("textures/gui/ui_parts/value_decagon.png");
    private static final class_2960 VALUE_TOP_RIGHT = id("textures/gui/ui_parts/value_top_right.png");
    private static final class_2960 VALUE_TOP_LEFT = id("textures/gui/ui_parts/value_top_left.png");
    private static final class_2960 VALUE_TOP = id("textures/gui/ui_parts/value_top.png");
    private static final class_2960 VALUE_BOTTOM = id("textures/gui/ui_parts/value_bottom.png");
    private static final class_2960 VALUE_LEFT = id("textures/gui/ui_parts/value_left.png");
    private static final class_2960 VALUE_RIGHT = id("textures/gui/ui_parts/value_right.png");
    private static final class_2960 VALUE_CENTER = id("textures/gui/ui_parts/value_center.png");

    /**
     * Digit and sign images for drawGlyphNumber, which draws the slider readouts.
     */
    private static final class_2960 GLYPH_0 = id("textures/gui/ui_parts/glyph_0.png");
    private static final class_2960 GLYPH_1 = id("textures/gui/ui_parts/glyph_1.png");
    private static final class_2960 GLYPH_2 = id("textures/gui/ui_parts/glyph_2.png");
    private static final class_2960 GLYPH_3 = id("textures/gui/ui_parts/glyph_3.png");
    private static final class_2960 GLYPH_4 = id("textures/gui/ui_parts/glyph_4.png");
    private static final class_2960 GLYPH_5 = id("textures/gui/ui_parts/glyph_5.png");
    private static final class_2960 GLYPH_6 = id("textures/gui/ui_parts/glyph_6.png");
    private static final class_2960 GLYPH_7 = id("textures/gui/ui_parts/glyph_7.png");
    private static final class_2960 GLYPH_8 = id("textures/gui/ui_parts/glyph_8.png");
    private static final class_2960 GLYPH_9 = id("textures/gui/ui_parts/glyph_9.png");
    private static final class_2960 GLYPH_MINUS = id("textures/gui/ui_parts/glyph_minus.png");
    private static final class_2960 GLYPH_DOT = id("textures/gui/ui_parts/glyph_dot.png");
    private static final class_2960 GLYPH_X = id("textures/gui/ui_parts/glyph_x.png");

    /**
     * Dropdown images; drawDropdownMenu picks one variant per list from the value currently set in
     * config.
     */
    private static final class_2960 DROPDOWN_RADAR_0 = id("textures/gui/ui_parts/dropdown_radar_0.png");
    private static final class_2960 DROPDOWN_RADAR_1 = id("textures/gui/ui_parts/dropdown_radar_1.png");
    private static final class_2960 DROPDOWN_RADAR_2 = id("textures/gui/ui_parts/dropdown_radar_2.png");
    private static final class_2960 DROPDOWN_RADAR_3 = id("textures/gui/ui_parts/dropdown_radar_3.png");
    private static final class_2960 DROPDOWN_CORNER_0 = id("textures/gui/ui_parts/dropdown_corner_0.png");
    private static final class_2960 DROPDOWN_CORNER_1 = id("textures/gui/ui_parts/dropdown_corner_1.png");
    private static final class_2960 DROPDOWN_COORDS_0 = id("textures/gui/ui_parts/dropdown_coords_0.png");
    private static final class_2960 DROPDOWN_COORDS_1 = id("textures/gui/ui_parts/dropdown_coords_1.png");
    private static final class_2960 DROPDOWN_COORDS_2 = id("textures/gui/ui_parts/dropdown_coords_2.png");
    private static final class_2960 DROPDOWN_COORDS_3 = id("textures/gui/ui_parts/dropdown_coords_3.png");
    private static final class_2960 DROPDOWN_COORDS_4 = id("textures/gui/ui_parts/dropdown_coords_4.png");

    private static final class_2960 SLIDER_KNOB = id("textures/gui/ui_parts/slider_knob.png");
    /**
     * Slider readout frames; drawSlider picks the 38-wide one for boxes up to 38 units and the
     * 42-wide one otherwise.
     */
    private static final class_2960 VALUE_BOX_38 = id("textures/gui/ui_parts/value_box_38.png");
    private static final class_2960 VALUE_BOX_42 = id("textures/gui/ui_parts/value_box_42.png");

    /**
     * Screen shown again by method_25419 when this one closes.
     */
    private final class_437 parent;
    private final RadarConfig config;
    private Page page = Page.RADAR;
    private Dropdown openDropdown = Dropdown.NONE;
    /**
     * Slider that follows left drags; set by startSlider and cleared on release, page change or
     * window drag.
     */
    private Slider activeSlider = null;
    /**
     * Screen pixels per design unit, never below 0.18.
     */
    private float uiScale = 1.0F;
    /**
     * Screen position of the window's top-left corner after clamping.
     */
    private float renderX;
    private float renderY;
    /**
     * Offset from the centred position, kept across layouts so a moved window stays put when the
     * screen size changes.
     */
    private float manualOffsetX;
    private float manualOffsetY;
    private boolean draggingWindow;
    /**
     * Mouse position and offset when the window drag began; a drag adds the total mouse movement
     * to these rather than summing deltas.
     */
    private double dragStartX;
    private double dragStartY;
    private float dragOriginX;
    private float dragOriginY;

    public RadarConfigScreen(class_437 parent, RadarConfig config) {
        super(class_2561.method_43470("Player Radars Settings"));
        this.parent = parent;
        this.config = config;
    }

    /**
     * All texture ids live in the playerradar namespace.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("playerradar", path);
    }

    @Override
    protected void method_25426() {
        // Sets scale and position so coordinate conversion works before the first draw.
        updateLayout();
    }

    /**
     * Scale is the smaller of 76% of screen width and 80% of screen height over the design size.
     * For a 1920 by 1080 screen: byWidth is 1459.2/900, about 1.621, byHeight is 864/610, about
     * 1.416, so uiScale is about 1.416, giving a window of about 1275 by 864 centred at (322.6,
     * 108). maxX and maxY never drop below the 4-pixel margin, so a window larger than the screen
     * is pinned to the top-left margin.
     */
    private void updateLayout() {
        float byWidth = (field_22789 * 0.76F) / DESIGN_W;
        float byHeight = (field_22790 * 0.80F) / DESIGN_H;
        uiScale = Math.max(0.18F, Math.min(byWidth, byHeight));
        float w = DESIGN_W * uiScale;
        float h = DESIGN_H * uiScale;
        float cx = (field_22789 - w) * 0.5F;
        float cy = (field_22790 - h) * 0.5F;
        float minX = 4.0F;
        float minY = 4.0F;
        float maxX = Math.max(minX, field_22789 - w - 4.0F);
        float maxY = Math.max(minY, field_22790 - h - 4.0F);

        // The drag offset is added to the centred position before clamping, so a drag can never
        // push the window off screen. The offset kept is the clamped one, so the next drag starts
        // from where the window is drawn.
        renderX = clamp(cx + manualOffsetX, minX, maxX);
        renderY = clamp(cy + manualOffsetY, minY, maxY);
        manualOffsetX = renderX - cx;
        manualOffsetY = renderY - cy;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Layout is recomputed on every frame, so a changed screen size takes effect before
        // anything is drawn or converted.
        updateLayout();
        int mx = toLocalX(mouseX);
        int my = toLocalY(mouseY);
        class_2960 bg = switch (page) {
            case RADAR -> BG_RADAR;
            case COORDS -> BG_COORDS;
            case DISPLAY -> BG_DISPLAY;
            case INFO -> BG_INFO;
        };

        // The background is stretched over the whole design rectangle, sized from rounded edges
        // like every other part.
        drawTexture(context, bg, sx(0), sy(0), sw(0, DESIGN_W), sh(0, DESIGN_H), HIRES_W, HIRES_H);

        switch (page) {
            case RADAR -> drawRadarControls(context, mx, my);
            case COORDS -> drawCoordsControls(context, mx, my);
            case DISPLAY -> drawDisplayControls(context, mx, my);
            case INFO -> {
            }
        }
        // The open list is drawn last so it covers the controls beneath it, matching the order
        // clicks are checked in.
        drawDropdownMenu(context, mx, my);
    }

    /**
     * Draw positions here are the same design coordinates the click handlers test, offset where
     * the hit box is larger than the image.
     */
    private void drawRadarControls(class_332 context, int mx, int my) {
        drawToggle(context, 823, 184, config.enabled);
        drawSelectValue(context, 695, 232, prettyRadarType(config.radarType));
        drawSelectValue(context, 695, 287, prettyCorner(config.corner));
    }

    private void drawCoordsControls(class_332 context, int mx, int my) {
        drawToggle(context, 485, 154, config.showCoords);
        drawSelectValue(context, 733, 147, prettyCoordsPosition(config.coordsPosition));
        // Arguments are track left, track centre line, track width, then readout box x, y, width
        // and height; the first three must match geometry and the startSlider calls.
        drawSlider(context, Slider.COORDS_SIZE, 628, 312, 230, 820, 287, 38, 18);
        drawSlider(context, Slider.COORDS_X, 628, 379, 230, 820, 354, 38, 18);
        drawSlider(context, Slider.COORDS_Y, 628, 446, 230, 820, 421, 38, 18);
    }

    private void drawDisplayControls(class_332 context, int mx, int my) {
        drawSlider(context, Slider.RADAR_SIZE, 226, 203, 293, 481, 177, 38, 18);
        drawSlider(context, Slider.RADAR_RANGE, 565, 203, 293, 816, 177, 42, 18);

        drawSlider(context, Slider.MARKER, 618, 342, 240, 820, 317, 38, 18);
        drawSlider(context, Slider.ARROW, 618, 405, 240, 820, 380, 38, 18);
        drawSlider(context, Slider.PADDING, 618, 467, 240, 820, 442, 38, 18);
    }

    /**
     * A 36 by 18 unit image from a 108 by 54 source, three times the size.
     */
    private void drawToggle(class_332 context, int x, int y, boolean on) {
        drawHiResTexture(context, on ? TOGGLE_ON : TOGGLE_OFF, x, y, 36, 18, 108, 54);
    }

    /**
     * The image sits 11 units right and 6 down inside the 164-wide selector box; a string with no
     * matching image draws nothing.
     */
    private void drawSelectValue(class_332 context, int x, int y, String value) {
        class_2960 texture = valueTexture(value);
        if (texture != null) {
            drawHiResTexture(context, texture, x + 11, y + 6, 145, 20, 145 * TEXTURE_SCALE, 20 * TEXTURE_SCALE);
        }
    }

    /**
     * Size comes from the rounded screen positions of both edges, so parts placed edge to edge
     * meet without gaps or overlap after scaling.
     */
    private void drawHiResTexture(class_332 context, class_2960 texture, int x, int y, int logicalW, int logicalH, int textureW, int textureH) {
        drawTexture(context, texture, sx(x), sy(y), sw(x, logicalW), sh(y, logicalH), textureW, textureH);
    }

    /**
     * Keys are the strings produced by prettyRadarType, prettyCorner and prettyCoordsPosition;
     * anything else returns null.
     */
    private class_2960 valueTexture(String value) {
        return switch (value) {
            case "Round" -> VALUE_ROUND;
            case "Square" -> VALUE_SQUARE;
            case "Square Alt" -> VALUE_SQUARE_ALT;
            case "Decagon" -> VALUE_DECAGON;
            case "Top Right" -> VALUE_TOP_RIGHT;
            case "Top Left" -> VALUE_TOP_LEFT;
            case "Top" -> VALUE_TOP;
            case "Bottom" -> VALUE_BOTTOM;
            case "Left" -> VALUE_LEFT;
            case "Right" -> VALUE_RIGHT;
            case "Center" -> VALUE_CENTER;
            default -> null;
        };
    }

    private void drawSlider(class_332 context, Slider slider, int trackX, int trackY, int trackW, int valueX, int valueY, int valueW, int valueH) {
        // The fraction is clamped so a config value outside the slider range still draws the knob
        // on the track. For RADAR_RANGE at 520: (520-16)/(1024-16) is 0.5, so the knob sits
        // mid-track.
        double pct = Math.max(0, Math.min(1, slider.percent(config)));
        int left = sx(trackX);
        int right = sx(trackX + trackW);
        int centerY = sy(trackY);
        // Track and knob sizes scale with uiScale but keep a floor of 1 and 5 pixels so they stay
        // visible when the window is tiny.
        int trackHeight = Math.max(1, Math.round(2.0F * uiScale));
        int top = centerY - trackHeight / 2;

        int knobSize = Math.max(5, Math.round(6.0F * uiScale));
        int knobCenterX = left + (int) Math.round((right - left) * pct);
        int knobX = knobCenterX - knobSize / 2;
        int knobY = centerY - knobSize / 2;
        // The dark full track is drawn first, then the filled part from the left end to the knob
        // centre, at least 1 pixel wide so a zero value still shows a mark.
        context.method_25294(left, top, right, top + trackHeight, 0xFF3A3442);
        context.method_25294(left, top, Math.max(left + 1, knobCenterX), top + trackHeight, 0xFFB65CEB);
        drawTexture(context, SLIDER_KNOB, knobX, knobY, knobSize, knobSize, 30, 30);

        class_2960 valueBox = valueW <= 38 ? VALUE_BOX_38 : VALUE_BOX_42;
        drawHiResTexture(context, valueBox, valueX, valueY, valueW, valueH, valueW * TEXTURE_SCALE, valueH * TEXTURE_SCALE);
        String text = slider.display(config);
        // Centring assumes every glyph is 6 units wide, the same advance drawGlyphNumber uses.
        // The left inset never drops below 3 units, even when the text is wider than the box.
        int visualW = text.length() * 6;
        drawGlyphNumber(context, text, valueX + Math.max(3, (valueW - visualW) / 2), valueY + 3);
    }

    /**
     * Position, width and item count per list must match handleDropdownChoice, which hit-tests the
     * same rows.
     */
    private void drawDropdownMenu(class_332 context, int mx, int my) {
        if (openDropdown == Dropdown.NONE) {
            return;
        }
        int x;
        int y;
        int w;
        int itemCount;
        class_2960 texture;

        switch (openDropdown) {
            case RADAR_TYPE -> {
                x = 695;
                y = 268;
                w = 164;
                itemCount = 4;
                // ROUND falls to the default, so it shares the first image with any other unlisted
                // value.
                texture = switch (config.radarType) {
                    case SQUARE -> DROPDOWN_RADAR_1;
                    case SQUARE_ALT -> DROPDOWN_RADAR_2;
                    case DECAGON -> DROPDOWN_RADAR_3;
                    default -> DROPDOWN_RADAR_0;
                };
            }
            case CORNER -> {
                x = 695;
                y = 323;
                w = 164;
                itemCount = 2;
                texture = config.corner == RadarConfig.Corner.TOP_LEFT ? DROPDOWN_CORNER_1 : DROPDOWN_CORNER_0;
            }
            case COORDS_POSITION -> {
                x = 733;
                y = 183;
                w = 126;
                itemCount = 5;
                texture = switch (config.coordsPosition) {
                    case TOP -> DROPDOWN_COORDS_0;
                    case BOTTOM -> DROPDOWN_COORDS_1;
                    case LEFT -> DROPDOWN_COORDS_2;
                    case RIGHT -> DROPDOWN_COORDS_3;
                    case CENTER -> DROPDOWN_COORDS_4;
                };
            }
            default -> {
                return;
            }
        }

        // Each row is 27 units with 4 units of padding above and below; four rows give a 116-unit
        // list.
        int h = (itemCount * 27) + 8;
        drawHiResTexture(context, texture, x, y, w, h, w * TEXTURE_SCALE, h * TEXTURE_SCALE);
        for (int i = 0; i < itemCount; i++) {
            int iy = y + 4 + (i * 27);
            if (inside(mx, my, x + 4, iy, w - 8, 27)) {
                // A faint white wash over the hovered row, using the same row boxes that clicks
                // test.
                fillLocal(context, x + 4, iy, w - 8, 27, 0x10FFFFFF);
            }
        }
    }

    /**
     * Each character advances 6 units even when it has no image, so an unknown character leaves a
     * blank gap instead of shifting the rest.
     */
    private void drawGlyphNumber(class_332 context, String value, int x, int y) {
        int dx = x;
        for (int i = 0; i < value.length(); i++) {
            class_2960 glyph = glyphTexture(value.charAt(i));
            if (glyph != null) {
                drawHiResTexture(context, glyph, dx, y, 6, 12, 18, 36);
            }
            dx += 6;
        }
    }

    /**
     * Covers every character that Slider.display can produce: digits, minus, dot and the trailing
     * x.
     */
    private class_2960 glyphTexture(char c) {
        return switch (c) {
            case '0' -> GLYPH_0;
            case '1' -> GLYPH_1;
            case '2' -> GLYPH_2;
            case '3' -> GLYPH_3;
            case '4' -> GLYPH_4;
            case '5' -> GLYPH_5;
            case '6' -> GLYPH_6;
            case '7' -> GLYPH_7;
            case '8' -> GLYPH_8;
            case '9' -> GLYPH_9;
            case '-' -> GLYPH_MINUS;
            case '.' -> GLYPH_DOT;
            case 'x', 'X' -> GLYPH_X;
            default -> null;
        };
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; other buttons go to the superclass.
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        // handleLeftClick returns true on every path, so each left click is reported as handled.
        return handleLeftClick(mouseX, mouseY);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button != 0) {
            return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }
        // A left drag that is neither a window drag nor a slider drag is passed to the superclass.
        return handleLeftDrag(mouseX, mouseY) || super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Releasing the left button ends both kinds of drag, so the next drag event is ignored
        // until a new press.
        if (button == 0) {
            draggingWindow = false;
            activeSlider = null;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Starting a window drag closes any list and drops the active slider so the same drag cannot
     * also change a value.
     */
    private void beginWindowDrag(double mouseX, double mouseY) {
        draggingWindow = true;
        dragStartX = mouseX;
        dragStartY = mouseY;
        dragOriginX = manualOffsetX;
        dragOriginY = manualOffsetY;
        openDropdown = Dropdown.NONE;
        activeSlider = null;
    }

    private boolean handleLeftClick(double screenMouseX, double screenMouseY) {
        // Layout is refreshed first so the mouse is mapped with the current scale and position.
        updateLayout();
        int mx = toLocalX(screenMouseX);
        int my = toLocalY(screenMouseY);

        // An open dropdown gets the first chance at a click, because its list overlaps controls
        // drawn underneath it. A click on its padding or its selector is taken too. Any other click
        // outside it closes the list and falls through.
        if (openDropdown != Dropdown.NONE && handleDropdownChoice(mx, my)) {
            return true;
        }

        // Close button in the title bar; it is tested before the drag areas, which leave the same
        // box out.
        if (inside(mx, my, 860, 10, 25, 25)) {
            method_25419();
            return true;
        }
        // Drag areas are tested before tabs and buttons; their rectangles lie beside the tab
        // column, which spans units 100 to 259 vertically.
        if (isWindowDragArea(mx, my)) {
            beginWindowDrag(screenMouseX, screenMouseY);
            return true;
        }

        // Four stacked tabs, 36 units tall with a 5-unit gap, starting at y 100.
        if (inside(mx, my, 11, 100, 163, 36)) {
            setPage(Page.RADAR);
            return true;
        }
        if (inside(mx, my, 11, 141, 163, 36)) {
            setPage(Page.COORDS);
            return true;
        }
        if (inside(mx, my, 11, 182, 163, 36)) {
            setPage(Page.DISPLAY);
            return true;
        }
        if (inside(mx, my, 11, 223, 163, 36)) {
            setPage(Page.INFO);
            return true;
        }

        // The reset and save buttons exist on every page but INFO.
        if (page != Page.INFO) {
            if (inside(mx, my, 718, 560, 91, 31)) {
                // Reset writes defaults and saves at once, and closes any list that would show a
                // stale value.
                config.resetToDefaults();
                config.save();
                openDropdown = Dropdown.NONE;
                return true;
            }
            if (inside(mx, my, 817, 560, 58, 31)) {
                // Save closes the screen as well; method_25419 saves again before switching
                // screens.
                config.save();
                method_25419();
                return true;
            }
        }

        // The page handler runs even when the click hits nothing, and the click still counts as
        // handled.
        switch (page) {
            case RADAR -> handleRadarClick(mx, my);
            case COORDS -> handleCoordsClick(mx, my);
            case DISPLAY -> handleDisplayClick(mx, my);
            case INFO -> handleInfoClick(mx, my);
        }
        return true;
    }

    private boolean handleLeftDrag(double mouseX, double mouseY) {
        if (draggingWindow) {
            // Offset is origin plus total mouse movement: a drag begun at x 500 with offset 0
            // gives offset 60 at x 560. updateLayout then clamps it to the screen.
            manualOffsetX = dragOriginX + (float) (mouseX - dragStartX);
            manualOffsetY = dragOriginY + (float) (mouseY - dragStartY);
            updateLayout();
            return true;
        }
        if (activeSlider != null) {
            // The active slider is re-mapped from its fixed geometry on every drag event and saved
            // each time.
            SliderGeometry geo = geometry(activeSlider);
            if (geo != null) {
                activeSlider.setFromMouse(config, toLocalX(mouseX), geo.x, geo.w);
                config.save();
            }
            return true;
        }
        return false;
    }

    /**
     * Empty parts of the window that start a drag: the title bar without the close button, the
     * top-left corner, the header strip, the left column below the tabs, and blank strips on each
     * page chosen so they miss that page's controls.
     */
    private boolean isWindowDragArea(int mx, int my) {
        if (inside(mx, my, 184, 0, 676, 44) && !inside(mx, my, 860, 10, 25, 25)) {
            return true;
        }
        if (inside(mx, my, 0, 0, 184, 84)) {
            return true;
        }
        if (inside(mx, my, 184, 44, 716, 74)) {
            return true;
        }
        if (inside(mx, my, 0, 262, 184, 348)) {
            return true;
        }
        return switch (page) {
            case RADAR -> inside(mx, my, 184, 330, 716, 220)
                    || inside(mx, my, 184, 118, 150, 210);
            case COORDS -> inside(mx, my, 184, 500, 716, 50)
                    || inside(mx, my, 184, 118, 120, 370);
            case DISPLAY -> inside(mx, my, 184, 505, 716, 45)
                    || inside(mx, my, 184, 118, 35, 375);
            case INFO -> inside(mx, my, 184, 520, 716, 90)
                    || inside(mx, my, 184, 118, 40, 390);
        };
    }

    /**
     * Five clickable areas, one small box and four stacked rows 57 units tall, each handing a
     * fixed address to openExternal.
     */
    private void handleInfoClick(int mx, int my) {
        if (inside(mx, my, 754, 171, 88, 43)) {
            openExternal("https://studio.example/");
        } else if (inside(mx, my, 237, 284, 610, 57)) {
            openExternal("https://studio.example/support");
        } else if (inside(mx, my, 237, 341, 610, 57)) {
            openExternal("https://chat.studio.example/invite");
        } else if (inside(mx, my, 237, 398, 610, 57)) {
            openExternal("https://docs.studio.example/");
        } else if (inside(mx, my, 237, 455, 610, 57)) {
            openExternal("https://status.studio.example/");
        }
    }

    private void openExternal(String url) {
        class_407.method_60866(this, url, false);
    }

    /**
     * Switching pages clears the list and slider so neither carries over to controls that are not
     * drawn.
     */
    private void setPage(Page page) {
        this.page = page;
        this.openDropdown = Dropdown.NONE;
        this.activeSlider = null;
    }

    private void handleRadarClick(int mx, int my) {
        // The toggle's hit box is larger than its 36 by 18 image drawn at (823, 184).
        if (inside(mx, my, 813, 177, 52, 32)) {
            config.enabled = !config.enabled;
            config.save();
        } else if (inside(mx, my, 695, 232, 164, 32)) {
            // Clicking a selector toggles its own list; opening one list replaces any other, since
            // only one can be open.
            openDropdown = openDropdown == Dropdown.RADAR_TYPE ? Dropdown.NONE : Dropdown.RADAR_TYPE;
        } else if (inside(mx, my, 695, 287, 164, 32)) {
            openDropdown = openDropdown == Dropdown.CORNER ? Dropdown.NONE : Dropdown.CORNER;
        } else {
            // A click on empty page space closes the list.
            openDropdown = Dropdown.NONE;
        }
    }

    private void handleCoordsClick(int mx, int my) {
        if (inside(mx, my, 475, 147, 52, 32)) {
            config.showCoords = !config.showCoords;
            config.save();
            return;
        }
        // Toggle and selector are checked before the list is closed, so clicking the selector can
        // toggle it.
        if (inside(mx, my, 733, 147, 126, 31)) {
            openDropdown = openDropdown == Dropdown.COORDS_POSITION ? Dropdown.NONE : Dropdown.COORDS_POSITION;
            return;
        }
        openDropdown = Dropdown.NONE;
        // Sliders are tried top to bottom and the first hit wins; their hit boxes do not overlap.
        if (startSlider(Slider.COORDS_SIZE, 628, 312, 230, mx, my)) {
            return;
        }
        if (startSlider(Slider.COORDS_X, 628, 379, 230, mx, my)) {
            return;
        }
        startSlider(Slider.COORDS_Y, 628, 446, 230, mx, my);
    }

    private void handleDisplayClick(int mx, int my) {
        openDropdown = Dropdown.NONE;
        if (startSlider(Slider.RADAR_SIZE, 226, 203, 293, mx, my)) {
            return;
        }
        if (startSlider(Slider.RADAR_RANGE, 565, 203, 293, mx, my)) {
            return;
        }
        if (startSlider(Slider.MARKER, 618, 342, 240, mx, my)) {
            return;
        }
        if (startSlider(Slider.ARROW, 618, 405, 240, mx, my)) {
            return;
        }
        startSlider(Slider.PADDING, 618, 467, 240, mx, my);
    }

    /**
     * The hit box reaches 5 units past each end and from 10 units above the track line to 14
     * below. A hit sets the value at once, so a click jumps the knob before any drag.
     */
    private boolean startSlider(Slider slider, int x, int y, int w, int mx, int my) {
        if (!inside(mx, my, x - 5, y - 10, w + 10, 24)) {
            return false;
        }
        activeSlider = slider;
        slider.setFromMouse(config, mx, x, w);
        config.save();
        return true;
    }

    /**
     * Option order must match the rows drawn in the list image. For RADAR_TYPE at y 268, row 0
     * covers 272 to 298 and row 1 covers 299 to 325, so a click at y 300 picks Square.
     */
    private boolean handleDropdownChoice(int mx, int my) {
        String[] options;
        int x;
        int y;
        int w;
        switch (openDropdown) {
            case RADAR_TYPE -> {
                options = new String[]{"Round", "Square", "Square Alt", "Decagon"};
                x = 695;
                y = 268;
                w = 164;
            }
            case CORNER -> {
                options = new String[]{"Top Right", "Top Left"};
                x = 695;
                y = 323;
                w = 164;
            }
            case COORDS_POSITION -> {
                options = new String[]{"Top", "Bottom", "Left", "Right", "Center"};
                x = 733;
                y = 183;
                w = 126;
            }
            default -> {
                return false;
            }
        }

        int itemH = 27;
        for (int i = 0; i < options.length; i++) {
            int iy = y + 4 + (i * itemH);
            if (inside(mx, my, x + 4, iy, w - 8, itemH)) {
                applyDropdownValue(openDropdown, options[i]);
                config.save();
                openDropdown = Dropdown.NONE;
                return true;
            }
        }
        // A click on the list's own selector box, 36 units above it, closes it and is taken, so the
        // page's toggle cannot open it again.
        if (inside(mx, my, x, y - 36, w, 32)) {
            openDropdown = Dropdown.NONE;
            return true;
        }
        // A miss inside the list frame, on the padding, is taken and keeps the list open. Any other
        // miss closes it and is reported as unhandled, so normal handling continues.
        boolean onFrame = inside(mx, my, x, y, w, options.length * itemH + 8);
        if (!onFrame) {
            openDropdown = Dropdown.NONE;
        }
        return onFrame;
    }

    /**
     * Strings come from handleDropdownChoice; an unmatched string falls back to ROUND, BOTTOM or
     * TOP_RIGHT.
     */
    private void applyDropdownValue(Dropdown dropdown, String value) {
        switch (dropdown) {
            case RADAR_TYPE -> config.radarType = switch (value) {
                case "Square" -> RadarConfig.RadarType.SQUARE;
                case "Square Alt" -> RadarConfig.RadarType.SQUARE_ALT;
                case "Decagon" -> RadarConfig.RadarType.DECAGON;
                default -> RadarConfig.RadarType.ROUND;
            };
            case CORNER -> config.corner = "Top Left".equals(value) ? RadarConfig.Corner.TOP_LEFT : RadarConfig.Corner.TOP_RIGHT;
            case COORDS_POSITION -> config.coordsPosition = switch (value) {
                case "Top" -> RadarConfig.CoordsPosition.TOP;
                case "Left" -> RadarConfig.CoordsPosition.LEFT;
                case "Right" -> RadarConfig.CoordsPosition.RIGHT;
                case "Center" -> RadarConfig.CoordsPosition.CENTER;
                default -> RadarConfig.CoordsPosition.BOTTOM;
            };
            default -> {
            }
        }
    }

    /**
     * Fixed track geometry per slider, used while dragging; it must match the values in the draw
     * and click handlers.
     */
    private SliderGeometry geometry(Slider slider) {
        return switch (slider) {
            case COORDS_SIZE -> new SliderGeometry(628, 312, 230);
            case COORDS_X -> new SliderGeometry(628, 379, 230);
            case COORDS_Y -> new SliderGeometry(628, 446, 230);
            case RADAR_SIZE -> new SliderGeometry(226, 203, 293);
            case RADAR_RANGE -> new SliderGeometry(565, 203, 293);
            case MARKER -> new SliderGeometry(618, 342, 240);
            case ARROW -> new SliderGeometry(618, 405, 240);
            case PADDING -> new SliderGeometry(618, 467, 240);
        };
    }

    /**
     * Design unit to screen pixel, rounded. With renderX 322.6 and uiScale about 1.416, local x
     * 100 maps to about 464.2, drawn at 464.
     */
    private int sx(int localX) {
        return Math.round(renderX + localX * uiScale);
    }

    private int sy(int localY) {
        return Math.round(renderY + localY * uiScale);
    }

    /**
     * Width is the gap between the two rounded edges, at least 1 pixel, so neighbouring parts
     * share edges exactly.
     */
    private int sw(int x, int w) {
        return Math.max(1, sx(x + w) - sx(x));
    }

    private int sh(int y, int h) {
        return Math.max(1, sy(y + h) - sy(y));
    }

    /**
     * Inverse of sx, rounded to the nearest design unit; the hit tests compare against these whole
     * units.
     */
    private int toLocalX(double mouseX) {
        return Math.round((float) ((mouseX - renderX) / uiScale));
    }

    private int toLocalY(double mouseY) {
        return Math.round((float) ((mouseY - renderY) / uiScale));
    }

    /**
     * Fills a design-unit rectangle converted through the same edge rounding as textures.
     */
    private void fillLocal(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25294(sx(x), sy(y), sx(x + w), sy(y + h), color);
    }

    /**
     * The source region starts at 0,0 and spans the full texture size, so the whole image is
     * stretched into the target rectangle.
     */
    private static void drawTexture(class_332 context, class_2960 texture, int x, int y, int w, int h, int textureW, int textureH) {
        context.method_25293(texture, x, y, w, h, 0.0F, 0.0F, textureW, textureH, textureW, textureH);
    }

    @Override
    public void method_25419() {
        // Closing always saves first, then shows the parent screen if a client is present.
        config.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Left and top edges count, right and bottom do not, so boxes that share an edge never both
     * match.
     */
    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && my >= y && mx < x + w && my < y + h;
    }

    /**
     * If min is above max the result is min; updateLayout keeps max at least min.
     */
    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Returned strings are the keys valueTexture expects.
     */
    private static String prettyRadarType(RadarConfig.RadarType type) {
        return switch (type) {
            case ROUND -> "Round";
            case SQUARE -> "Square";
            case SQUARE_ALT -> "Square Alt";
            case DECAGON -> "Decagon";
        };
    }

    private static String prettyCorner(RadarConfig.Corner corner) {
        return corner == RadarConfig.Corner.TOP_RIGHT ? "Top Right" : "Top Left";
    }

    private static String prettyCoordsPosition(RadarConfig.CoordsPosition pos) {
        return switch (pos) {
            case TOP -> "Top";
            case BOTTOM -> "Bottom";
            case LEFT -> "Left";
            case RIGHT -> "Right";
            case CENTER -> "Center";
        };
    }

    @Environment(EnvType.CLIENT)
    private enum Page { RADAR, COORDS, DISPLAY, INFO }

    /**
     * NONE means no list is open; draw and click code return early on it.
     */
    @Environment(EnvType.CLIENT)
    private enum Dropdown { NONE, RADAR_TYPE, CORNER, COORDS_POSITION }

    /**
     * Range and step in the config field's own units; min, max and step also set the snapping in
     * setFromMouse.
     */
    @Environment(EnvType.CLIENT)
    private enum Slider {
        COORDS_SIZE(0.2, 4.0, 0.1),
        COORDS_X(-500, 500, 1),
        COORDS_Y(-500, 500, 1),
        RADAR_SIZE(50, 320, 1),
        RADAR_RANGE(16, 1024, 16),
        MARKER(2, 16, 1),
        ARROW(4, 48, 1),
        PADDING(0, 60, 1);

        final double min;
        final double max;
        final double step;

        Slider(double min, double max, double step) {
            this.min = min;
            this.max = max;
            this.step = step;
        }

        double value(RadarConfig config) {
            return switch (this) {
                case COORDS_SIZE -> config.coordsScale;
                case COORDS_X -> config.coordsOffsetX;
                case COORDS_Y -> config.coordsOffsetY;
                case RADAR_SIZE -> config.radarSize;
                case RADAR_RANGE -> config.radarRange;
                case MARKER -> config.headSize;
                case ARROW -> config.arrowSize;
                case PADDING -> config.padding;
            };
        }

        /**
         * Can fall outside 0 to 1 when the config holds an out-of-range value; callers that draw
         * clamp it.
         */
        double percent(RadarConfig config) {
            return (value(config) - min) / (max - min);
        }

        /**
         * COORDS_SIZE shows one decimal with an x, e.g. 1.5 as "1.5x"; others show a rounded
         * integer, e.g. "-12", all within the glyph set.
         */
        String display(RadarConfig config) {
            double v = value(config);
            return this == COORDS_SIZE ? String.format(Locale.ROOT, "%.1fx", v) : Integer.toString((int) Math.round(v));
        }

        /**
         * Maps mouse x on the track to a value snapped to a multiple of step. For RADAR_RANGE on a
         * 293-wide track at x 565 with the mouse at 700: pct is 135/293, about 0.461, raw is about
         * 480.5, and 480.5/16 rounds to 30, giving 480. Width is floored at 1 to avoid dividing by
         * zero, and the snapped value is clamped again because rounding can land past either end.
         */
        void setFromMouse(RadarConfig config, double mouseX, int x, int width) {
            double pct = (mouseX - x) / Math.max(1.0, width);
            pct = Math.max(0.0, Math.min(1.0, pct));
            double raw = min + (max - min) * pct;
            double snapped = Math.round(raw / step) * step;
            snapped = Math.max(min, Math.min(max, snapped));
            switch (this) {
                // Rounding to one decimal removes float error from multiplying by 0.1, such as
                // 0.30000000000000004.
                case COORDS_SIZE -> config.coordsScale = Math.round(snapped * 10.0) / 10.0;
                case COORDS_X -> config.coordsOffsetX = (int) Math.round(snapped);
                case COORDS_Y -> config.coordsOffsetY = (int) Math.round(snapped);
                case RADAR_SIZE -> config.radarSize = (int) Math.round(snapped);
                case RADAR_RANGE -> config.radarRange = snapped;
                case MARKER -> config.headSize = (int) Math.round(snapped);
                case ARROW -> config.arrowSize = (int) Math.round(snapped);
                case PADDING -> config.padding = (int) Math.round(snapped);
            }
            config.clamp();
        }
    }

    /**
     * Track left edge, centre line and width in design units.
     */
    @Environment(EnvType.CLIENT)
    private record SliderGeometry(int x, int y, int w) {
    }
}
