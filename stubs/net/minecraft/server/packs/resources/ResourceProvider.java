// Stand-in for Minecraft's ResourceProvider: only what Iso's Weaponary calls.
package net.minecraft.server.packs.resources;
import java.io.*;
import net.minecraft.resources.ResourceLocation;
public interface ResourceProvider {
  InputStream open(ResourceLocation location) throws IOException;
  // The game's resources as the stand-in keeps them: assets/<namespace>/<path> on the classpath.
  static ResourceProvider classpath() {
    return id -> { InputStream in = ResourceProvider.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath()); if (in == null) throw new FileNotFoundException(id.toString()); return in; };
  }
}
