// Stand-in for NeoForge's FluidType: only what Iso's Weaponary calls.
package net.neoforged.neoforge.fluids;
import net.minecraft.world.entity.*;

public class FluidType {
  private final Properties p;
  public FluidType(Properties properties) { p = properties; }
  public int getDensity() { return p.density; }
  public int getViscosity() { return p.viscosity; }
  public double motionScale(Entity entity) { return p.motionScale; }
  public boolean canDrownIn(LivingEntity entity) { return p.canDrown; }
  public float getFallDistanceModifier(Entity entity) { return p.fallDistanceModifier; }
  public static final class Properties {
    private int density = 1000, viscosity = 1000; private double motionScale = 0.014; private boolean canDrown; private float fallDistanceModifier = 0.5F;
    public static Properties create() { return new Properties(); }
    public Properties density(int v) { density = v; return this; }
    public Properties viscosity(int v) { viscosity = v; return this; }
    public Properties motionScale(double v) { motionScale = v; return this; }
    public Properties canDrown(boolean v) { canDrown = v; return this; }
    public Properties fallDistanceModifier(float v) { fallDistanceModifier = v; return this; }
  }
}
