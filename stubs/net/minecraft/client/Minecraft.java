// Stand-in for Minecraft's Minecraft (the client): only what Iso's Weaponary calls.
package net.minecraft.client;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.*;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

public class Minecraft {
    private static Minecraft instance;
    { instance = this; }
    public record User(String getName) { }
    public final Options options = new Options(); public final Font font = new Font(); public final Gui gui = new Gui();
    private final TextureManager textures = new TextureManager(); public final ParticleEngine particleEngine = new ParticleEngine(null, textures);
    private final SoundManager sounds = new SoundManager(); private final ItemColors itemColors = new ItemColors();
    private final ItemRenderer itemRenderer = new ItemRenderer(); private final EntityRenderDispatcher dispatcher = new EntityRenderDispatcher(itemRenderer);
    public final GameRenderer gameRenderer = new GameRenderer(new ItemInHandRenderer(this, dispatcher, itemRenderer));
    public LocalPlayer player; public ClientLevel level; public net.minecraft.client.gui.screens.Screen screen;
    private ServerPlayer serverPlayer; private User user = new User("Dev"); private net.minecraft.world.phys.Vec3 sentPos; private float sentYRot, sentXRot;

    /**
     * Makes a new client when none exists yet, while the game's getInstance only returns the one
     * built at startup.
     */
    public static Minecraft getInstance() { return instance != null ? instance : new Minecraft(); }
    public java.util.function.Function<ResourceLocation, TextureAtlas.Sprite> getTextureAtlas(ResourceLocation atlas) { return textures.getTexture(atlas)::getSprite; }
    public SoundManager getSoundManager() { return sounds; }
    public ItemColors getItemColors() { return itemColors; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return dispatcher; }
    public User getUser() { return user; }
    public boolean isPaused() { return screen != null && screen.isPauseScreen(); }
    public ServerPlayer getServerPlayer() { return serverPlayer; }

    // The local client joins as this server player: its own level and a player with the same id, UUID and place.
    public void joinLocal(ServerPlayer sp) {
        // Sets the local player up straight from the server player in the same process, with no
        // network connection between them.
        serverPlayer = sp; user = new User(sp.getGameProfile().getName()); level = new ClientLevel(sp.serverLevel()); player = new LocalPlayer(level, sp.getGameProfile());
        player.setId(sp.getId()); player.setUUID(sp.getUUID()); player.moveTo(sp.getX(), sp.getY(), sp.getZ(), sentYRot = sp.getYRot(), sentXRot = sp.getXRot());
        sentPos = player.position(); level.addFreshEntity(player); particleEngine.setLevel(level);
    }

    // Client time, the local player's input (MovementInputUpdateEvent) and movement, the movement packet, sounds, particles.
    public void tick() {
        EVENT_BUS.post(new ClientTickEvent.Pre());
        if (level != null && !isPaused()) {
            level.setGameTime(level.getGameTime() + 1);
            // Never passes a slowed flag, while the game's client passes whether the player moves
            // slowly, for example when sneaking, so sneaking here never scales the impulses down.
            if (player != null) { player.input.tick(false, 0.3F); EVENT_BUS.post(new MovementInputUpdateEvent(player, player.input)); }
            level.tickEntities();
            if (player != null && serverPlayer != null) { // sent only when changed, as the real client does
                net.minecraft.world.phys.Vec3 from = serverPlayer.position();
                if (player.position().distanceToSqr(sentPos) > 4.0E-8) serverPlayer.setPos(sentPos = player.position());
                if (player.getYRot() != sentYRot || player.getXRot() != sentXRot) { serverPlayer.setYRot(sentYRot = player.getYRot()); serverPlayer.setXRot(sentXRot = player.getXRot()); }
                net.minecraft.world.phys.Vec3 moved = serverPlayer.position().subtract(from); serverPlayer.doCheckFallDamage(moved.x, moved.y, moved.z, player.onGround());
            }
            sounds.tick(); particleEngine.tick();
        }
        EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
