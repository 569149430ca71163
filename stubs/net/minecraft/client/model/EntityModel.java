// Stand-in for Minecraft's EntityModel: only what Iso's Weaponary calls.
package net.minecraft.client.model;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.geom.ModelPart;

public abstract class EntityModel<T extends net.minecraft.world.entity.Entity> {
    protected final ModelPart root;
    protected EntityModel(ModelPart root) { this.root = root; }
    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
    public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) { root.render(pose, buffer, light, overlay, color); }
    // A part at pivot q[0..2] with one box {x, y, z, width, height, depth} = q[3..8], grown by g on each side.
    protected static ModelPart part(float g, float... q) {
        ModelPart p = new ModelPart(List.<float[]>of(new float[] {q[3] - g, q[4] - g, q[5] - g, q[3] + q[6] + g, q[4] + q[7] + g, q[5] + q[8] + g}), Map.of()); p.setPos(q[0], q[1], q[2]); return p;
    }
}
