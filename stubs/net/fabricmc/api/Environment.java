// Stand-in for Fabric Loader's Environment annotation, written from this mod's calls; not in the mod jar.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
