// Stand-in for Minecraft's MeleeAttackGoal: only what Iso's Weaponary calls (kept in a goal list, never run).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob; public final double speedModifier; public final boolean followingTargetEvenIfNotSeen;
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean follow) { this.mob = mob; speedModifier = speed; followingTargetEvenIfNotSeen = follow; }
}
