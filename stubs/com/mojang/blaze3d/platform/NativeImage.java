// Stand-in for Minecraft's NativeImage: only what Iso's Weaponary calls.
package com.mojang.blaze3d.platform;
import java.awt.image.BufferedImage;
import java.io.*;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;
    private NativeImage(BufferedImage image) { this.image = image; }
    public static NativeImage read(InputStream in) throws IOException { BufferedImage i = javax.imageio.ImageIO.read(in); if (i == null) throw new IOException("not an image"); return new NativeImage(i); }
    public int getWidth() { return image.getWidth(); }
    public int getHeight() { return image.getHeight(); }
    public int getPixelRGBA(int x, int y) { int c = image.getRGB(x, y); return c & 0xFF00FF00 | c >> 16 & 0xFF | (c & 0xFF) << 16; } // ABGR, red in the low byte
    @Override public void close() { } // no native memory
}
