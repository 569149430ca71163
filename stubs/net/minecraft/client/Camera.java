// Stand-in for Minecraft's Camera: only what Iso's Weaponary calls.
package net.minecraft.client;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.ZERO; private final Quaternionf rotation = new Quaternionf();
    // At the entity's eyes, looking along its rotation (first person).
    public void setup(net.minecraft.world.level.BlockGetter level, net.minecraft.world.entity.Entity e, boolean detached, boolean mirrored, float pt) {
        // Detached is ignored; Minecraft pulls a detached camera back.
        rotation.rotationYXZ(Mth.PI - Mth.lerp(pt, e.yRotO, e.getYRot()) * Mth.DEG_TO_RAD, -e.getXRot() * Mth.DEG_TO_RAD, 0);
        position = new Vec3(Mth.lerp(pt, e.xo, e.getX()), Mth.lerp(pt, e.yo, e.getY()) + e.getEyeHeight(), Mth.lerp(pt, e.zo, e.getZ()));
    }
    public Vec3 getPosition() { return position; }
    public Quaternionf rotation() { return rotation; }
}
