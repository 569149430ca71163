// Stand-in for NeoForge's @Mod: only what Iso's Weaponary calls.
package net.neoforged.fml.common;
import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface Mod { String value(); }
