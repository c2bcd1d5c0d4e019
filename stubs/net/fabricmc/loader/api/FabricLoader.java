// Stand-in for Fabric Loader's FabricLoader, written from this mod's calls; not in the mod jar. The game
// directory is the working directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        // Fabric Loader's getConfigDir creates the folder when it is missing; this stub only names
        // it.
        return () -> Path.of("config").toAbsolutePath();
    }

    Path getConfigDir();
}
