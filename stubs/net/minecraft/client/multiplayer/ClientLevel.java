// Stand-in for Minecraft's ClientLevel: only what Iso's Weaponary calls.
package net.minecraft.client.multiplayer;
import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;

public class ClientLevel extends net.minecraft.world.level.Level {
    public record ParticleCall(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) { }
    public final List<ParticleCall> particles = new ArrayList<>(); // every addParticle, also vanilla ones with no provider here
    private final ServerLevel server;
    public ClientLevel(ServerLevel server) { super(server.dimension(), true); this.server = server; gameTime = server.getGameTime(); dayTime = server.getDayTime(); }
    @Override public net.minecraft.world.level.block.state.BlockState getBlockState(net.minecraft.core.BlockPos pos) { return server.getBlockState(pos); } // the server's blocks, as the chunks the real client receives
    public void setGameTime(long time) { gameTime = time; }
    @Override public void addParticle(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new ParticleCall(o, x, y, z, dx, dy, dz)); net.minecraft.client.Minecraft.getInstance().particleEngine.createParticle(o, x, y, z, dx, dy, dz);
    }
    public void tickEntities() { for (net.minecraft.world.entity.Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick(); purgeRemoved(); }
}
