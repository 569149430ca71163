// Replacement for Isolibraries' StatusVfx: the particles of its status effects.
package com.gartevel.isolibraries.combat;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class StatusVfx {
    // A burst of crystal shards around the entity's middle.
    public static void crystalBurst(Entity entity) {
        if (entity.level() instanceof ServerLevel level)
            level.sendParticles(ParticleTypes.SNOWFLAKE, entity.getX(), entity.getY() + entity.getBbHeight() / 2, entity.getZ(), 12, entity.getBbWidth() / 2, entity.getBbHeight() / 3, entity.getBbWidth() / 2, 0.05);
    }
    private StatusVfx() {}
}
