// Stand-in for Minecraft's SyncedDataHolder: only what Iso's Weaponary calls.
package net.minecraft.network.syncher;
public interface SyncedDataHolder {
  void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}
