// Stand-in for Minecraft's CollisionContext: only what Iso's Weaponary calls.
package net.minecraft.world.phys.shapes;
public interface CollisionContext {
  static CollisionContext empty() { return new CollisionContext() {}; } // no entity: shapes as they are
}
