// Stand-in for NeoForge's @EventBusSubscriber: only what Iso's Weaponary calls.
package net.neoforged.fml.common;
import java.lang.annotation.*;
import net.neoforged.api.distmarker.Dist;

// Since NeoForge 21.1.181 the loader sends each listener to the bus of its event's type; bus() is only kept for the source.
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };
    String modid() default "";
    Bus bus() default Bus.GAME;
    enum Bus { GAME, MOD }
}
