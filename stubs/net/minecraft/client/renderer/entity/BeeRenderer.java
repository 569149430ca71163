// Stand-in for Minecraft's BeeRenderer (with MobRenderer and LivingEntityRenderer): only what Iso's Weaponary calls.
package net.minecraft.client.renderer.entity;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.BeeModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Bee;

public class BeeRenderer extends EntityRenderer<Bee> {
    protected final BeeModel<Bee> model = new BeeModel<>();
    public BeeRenderer(EntityRendererProvider.Context context) { super(context); }
    @Override public void render(Bee bee, float yaw, float pt, PoseStack pose, net.minecraft.client.renderer.MultiBufferSource buffers, int light) { renderModel(model, bee, pt, pose, buffers, light, () -> scale(bee, pose, pt)); }
    protected void scale(Bee bee, PoseStack pose, float partialTick) { }
    /**
     * Always the plain bee texture; Minecraft's BeeRenderer picks angry and nectar variants from
     * the bee's state.
     */
    @Override public ResourceLocation getTextureLocation(Bee bee) { return ResourceLocation.withDefaultNamespace("textures/entity/bee/bee.png"); }
}
