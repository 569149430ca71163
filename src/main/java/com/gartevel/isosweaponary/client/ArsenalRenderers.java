/*
 * Client renderers for the mod's entities, registered on the mod bus's RegisterRenderers event.
 * Thrown weapons are drawn as their displayed item stack, turned to the projectile's interpolated
 * yaw and pitch, tumbling unless they are spears, and scaled by weapon kind. Shadow slashes are
 * drawn as stacked full-bright squares plus the EchoBladeMesh outline, oriented along their
 * velocity. Two fainter copies trail behind each slash, and the whole slash fades out near the end
 * of its life. Guard and stinger bees reuse the vanilla BeeRenderer.
 */
package com.gartevel.isosweaponary.client;

import com.gartevel.isosweaponary.IsosWeaponary;
import com.gartevel.isosweaponary.entity.ShadowSlash;
import com.gartevel.isosweaponary.entity.ThrownArsenalWeapon;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.registry.ArsenalEntities;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.BeeRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@EventBusSubscriber(modid = IsosWeaponary.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ArsenalRenderers {
    @SubscribeEvent
    public static void register(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ArsenalEntities.THROWN_WEAPON.get(), WeaponRenderer::new);
        event.registerEntityRenderer(ArsenalEntities.SHADOW_SLASH.get(), SlashRenderer::new);
        event.registerEntityRenderer(ArsenalEntities.QUEEN_BEE.get(), QueenBeeRenderer::new);
        event.registerEntityRenderer(ArsenalEntities.QUEEN_GUARD.get(), BeeRenderer::new);
        event.registerEntityRenderer(ArsenalEntities.STINGER_BEE.get(), BeeRenderer::new);
        event.registerEntityRenderer(ArsenalEntities.LIGHTNING_ARC.get(), LightningArcRenderer::new);
    }

    private static final class WeaponRenderer extends EntityRenderer<ThrownArsenalWeapon> {
        private final ItemRenderer items;

        WeaponRenderer(EntityRendererProvider.Context context) {
            super(context);
            this.items = context.getItemRenderer();
        }

        @Override
        public void render(ThrownArsenalWeapon weapon, float entityYaw, float delta, PoseStack pose,
                           MultiBufferSource buffer, int light) {
            pose.pushPose();
            // Yaw and pitch are interpolated between the previous and current tick by the partial
            // tick delta, so the item turns smoothly between frames. The -90 degree yaw and the
            // plus or minus 45 degree roll below set how the flat item model sits relative to that
            // direction.
            pose.mulPose(Axis.YP.rotationDegrees(Mth.rotLerp(delta, weapon.yRotO, weapon.getYRot()) - 90));
            boolean spear = weapon.kind() == ArsenalKind.HUNTERS_SPEAR;
            pose.mulPose(Axis.ZP.rotationDegrees(Mth.rotLerp(delta, weapon.xRotO, weapon.getXRot()) + (spear ? -45 : 45)));
            // Non-spear weapons tumble at 32 degrees per tick, which is a full turn every 11.25
            // ticks.
            if (!spear) pose.mulPose(Axis.ZP.rotationDegrees((weapon.tickCount + delta) * 32));
            // Spear 1.8, stone maul 0.5, anything else 0.85; depth is always scaled by 0.95.
            float scale = spear ? 1.8f : weapon.kind() == ArsenalKind.STONE_MAUL ? 0.5f : 0.85f;
            pose.scale(scale, scale, 0.95f);
            // The shift comes after scaling, so it moves the spear by 0.36 × 1.8, about 0.65
            // blocks, along both x and y of the rotated frame.
            if (spear) pose.translate(-0.36, -0.36, 0);
            // The entity id is passed as the render seed and the NONE context applies no display
            // transform.
            items.renderStatic(weapon.displayedStack(), ItemDisplayContext.NONE, light,
                    OverlayTexture.NO_OVERLAY, pose, buffer, weapon.level(), weapon.getId());
            pose.popPose();
            super.render(weapon, entityYaw, delta, pose, buffer, light);
        }

        @Override
        public ResourceLocation getTextureLocation(ThrownArsenalWeapon weapon) {
            // EntityRenderer requires this method; the render method above never reads it.
            return TextureAtlas.LOCATION_BLOCKS;
        }
    }

    private static final class SlashRenderer extends EntityRenderer<ShadowSlash> {
        SlashRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public void render(ShadowSlash slash, float entityYaw, float delta, PoseStack pose,
                           MultiBufferSource buffer, int light) {
            pose.pushPose();
            Vec3 direction = slash.getDeltaMovement();
            // Yaw comes from atan2(x, z) and pitch from atan2(-y, horizontal length) of the
            // velocity, followed by a further quarter turn about Y. This lines the slash's local
            // XY plane, where all quads are drawn, up with the direction of travel.
            Quaternionf rotation = new Quaternionf().rotationYXZ(
                    (float) Math.atan2(direction.x, direction.z),
                    (float) Math.atan2(-direction.y, direction.horizontalDistance()), 0).rotateY(-Mth.HALF_PI);
            pose.mulPose(rotation);
            VertexConsumer vertices = buffer.getBuffer(WeaponRenderTypes.ECHO);
            // Opacity stays 1 up to age 14 and then falls linearly to 0 at age 17. For example,
            // age 15.5 gives (17 − 15.5) / 3 = 0.5.
            float alpha = Mth.clamp((17 - slash.tickCount - delta) / 3.0f, 0, 1);
            // The trail step is 0.36 of one tick's movement, pointing backwards. It is turned into
            // the rotated local frame with the inverse rotation because translate runs after
            // mulPose.
            Vec3 backward = slash.getDeltaMovement().scale(-0.36);
            Quaternionf inverse = rotation.conjugate(new Quaternionf());
            Vector3f localBackward = new Vector3f(
                    (float) backward.x, (float) backward.y, (float) backward.z).rotate(inverse);
            // The farther copy is drawn first. Trail 2 sits 0.72 ticks of motion back with radius
            // 1.15 and alpha 45; trail 1 sits 0.36 back with radius 1.25 and alpha 70. Both alphas
            // are then multiplied by the fade.
            for (int trail = 2; trail >= 1; trail--) {
                pose.pushPose();
                pose.translate(localBackward.x * trail, localBackward.y * trail, localBackward.z * trail);
                slashQuad(vertices, pose.last().pose(), 1.35f - trail * 0.10f, 0,
                        35, 100, 255, (int) ((95 - trail * 25) * alpha));
                pose.popPose();
            }
            // Core layers: the pixel outline walls, two blue squares just behind and in front of
            // the plane, then smaller, brighter and whiter squares at slightly increasing z.
            EchoBladeMesh.renderEdge(vertices, pose.last().pose(), 1.45f, 0.06f, (int) (245 * alpha));
            slashQuad(vertices, pose.last().pose(), 1.45f, -0.06f, 35, 100, 255, (int) (230 * alpha));
            slashQuad(vertices, pose.last().pose(), 1.45f, 0.06f, 35, 100, 255, (int) (230 * alpha));
            slashQuad(vertices, pose.last().pose(), 1.32f, 0.072f, 70, 200, 255, (int) (255 * alpha));
            slashQuad(vertices, pose.last().pose(), 1.15f, 0.084f, 205, 250, 255, (int) (255 * alpha));
            pose.popPose();
            super.render(slash, entityYaw, delta, pose, buffer, light);
        }

        /**
         * Emits one square of half-width radius in the local XY plane at depth z, with full 0..1
         * UVs and full-bright light (0xf000f0 packs maximum block and sky light).
         */
        private static void slashQuad(VertexConsumer vertices, Matrix4f matrix, float radius, float z,
                                      int red, int green, int blue, int alpha) {
            vertices.addVertex(matrix, -radius, -radius, z).setUv(0, 1).setColor(red, green, blue, alpha).setLight(0xf000f0);
            vertices.addVertex(matrix, radius, -radius, z).setUv(1, 1).setColor(red, green, blue, alpha).setLight(0xf000f0);
            vertices.addVertex(matrix, radius, radius, z).setUv(1, 0).setColor(red, green, blue, alpha).setLight(0xf000f0);
            vertices.addVertex(matrix, -radius, radius, z).setUv(0, 0).setColor(red, green, blue, alpha).setLight(0xf000f0);
        }

        @Override
        public ResourceLocation getTextureLocation(ShadowSlash slash) {
            return TextureAtlas.LOCATION_BLOCKS;
        }
    }

    private ArsenalRenderers() {
    }
}
