// Stand-in for Minecraft's LookControl: only what Iso's Weaponary calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob; protected double wantedX, wantedY, wantedZ; protected float yMaxRotSpeed, xMaxRotAngle; protected int lookAtCooldown;
    public LookControl(Mob mob) { this.mob = mob; }
    public void setLookAt(Entity e, float yMax, float xMax) { wantedX = e.getX(); wantedY = e.getEyeY(); wantedZ = e.getZ(); yMaxRotSpeed = yMax; xMaxRotAngle = xMax; lookAtCooldown = 2; }
    public void tick() {
        // When no look target is pending this stub does nothing, whereas the game turns the head
        // back toward the body's rotation.
        if (lookAtCooldown <= 0) return; lookAtCooldown--;
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.getZ();
        mob.yHeadRot = turn(mob.yHeadRot, (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, yMaxRotSpeed);
        mob.setXRot(turn(mob.getXRot(), (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))), xMaxRotAngle));
    }
    private static float turn(float from, float to, float max) { return from + Mth.clamp(Mth.wrapDegrees(to - from), -max, max); }
}
