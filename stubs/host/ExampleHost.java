// Example host: a stand-in for the game's and Mod Menu's part, no more; not in the mod jar. It opens the
// mod's settings screen as Mod Menu's config button does, then drives it with commands read from standard
// input, one a line, in screen pixels: click X Y, drag X Y, release X Y, render X Y, key CODE.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ExampleHost {
    /** Opens the screen that the mod's modmenu entrypoint makes over a parent titled Mods, and returns it. */
    public static class_437 open(int width, int height) throws Exception {
        String entrypoint;
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoint = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("modmenu").get(0).getAsString();
        }
        ModMenuApi api = (ModMenuApi) Class.forName(entrypoint).getDeclaredConstructor().newInstance();
        class_310 client = class_310.method_1551();
        client.scaledWidth = width;
        client.scaledHeight = height;
        class_437 mods = new class_437(class_2561.method_43470("Mods")) {
        };
        client.method_1507(mods);
        client.method_1507(api.getModConfigScreenFactory().create(mods));
        return client.field_1755;
    }

    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        open(args.length == 2 ? Integer.parseInt(args[0]) : 1920, args.length == 2 ? Integer.parseInt(args[1]) : 1080);
        class_437 shown = client.field_1755;
        System.out.println("screen: " + shown.method_25440());
        double lastX = 0;
        double lastY = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split(" +");
            class_437 screen = client.field_1755;
            try {
                if (words.length == 2 && words[0].equals("key")) {
                    screen.method_25404(Integer.parseInt(words[1]), 0, 0);
                } else if (words.length == 3) {
                    double x = Double.parseDouble(words[1]);
                    double y = Double.parseDouble(words[2]);
                    switch (words[0]) {
                        case "click" -> screen.method_25402(x, y, 0);
                        case "drag" -> screen.method_25403(x, y, 0, x - lastX, y - lastY);
                        case "release" -> screen.method_25406(x, y, 0);
                        case "render" -> {
                            class_332 context = new class_332();
                            screen.method_25394(context, (int) x, (int) y, 0.0F);
                            context.calls.forEach(System.out::println);
                        }
                        default -> throw new IllegalArgumentException();
                    }
                    lastX = x;
                    lastY = y;
                } else if (!line.isBlank()) {
                    throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                // Also a command while no screen is open.
                System.out.println("not understood: " + line);
            }
            if (client.field_1755 != shown) {
                shown = client.field_1755;
                System.out.println("screen: " + (shown == null ? "none" : shown.method_25440()));
            }
        }
    }
}
