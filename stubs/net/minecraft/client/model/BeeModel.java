// Stand-in for Minecraft's BeeModel: only what Iso's Weaponary calls.
package net.minecraft.client.model;
import java.util.*;

public class BeeModel<T extends net.minecraft.world.entity.animal.Bee> extends EntityModel<T> {
    public BeeModel() { // a body, a stinger and two wings, in model pixels
        super(new net.minecraft.client.model.geom.ModelPart(List.of(), Map.of("body", part(0, 0, 19, 0, -3.5F, -4, -5, 7, 7, 10), "stinger", part(0, 0, 19, 0, -0.5F, -1, 5, 1, 1, 2),
                "left_wing", part(0, 1.5F, 15, -3, 0, 0, 0, 9, 0, 6), "right_wing", part(0, -1.5F, 15, -3, -9, 0, 0, 9, 0, 6))));
    }
    @Override public void setupAnim(T bee, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) { // the wings beat with age
        float beat = (float) Math.cos(ageInTicks * 2.1F) * 0.4F; root.getChild("left_wing").setRotation(0, 0, beat); root.getChild("right_wing").setRotation(0, 0, -beat);
    }
}
