/*
 * JUnit tests that run a full server and client (GameRun) through key presses, ticks and event
 * posts. They check what the server receives, how the player moves, and what the field of view,
 * tooltips, renderers, particles, HUD, item model properties, hand hiding, sounds and mixin
 * targets show. A one-time setup loads the mod and wraps each client-to-server payload handler so
 * that received payloads are recorded in SENT, which tests clear before the step they check. Each
 * test opens its own GameRun in try-with-resources so its server stops at the end. The helpers
 * read from Minecraft's single client instance.
 */
package com.gartevel.isosweaponary;

import static com.gartevel.isosweaponary.GameRun.key;
import static com.gartevel.isosweaponary.client.WeaponKeyMappings.*;
import static com.gartevel.isosweaponary.item.ArsenalKind.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.gartevel.isosweaponary.client.*;
import com.gartevel.isosweaponary.entity.*;
import com.gartevel.isosweaponary.item.*;
import com.gartevel.isosweaponary.mixin.*;
import com.gartevel.isosweaponary.network.*;
import com.gartevel.isosweaponary.registry.*;
import com.mojang.blaze3d.vertex.*;
import com.mojang.datafixers.util.Either;
import java.util.*;
import java.util.function.ToDoubleFunction;
import net.minecraft.client.*;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.network.chat.*;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.Inject;

class ClientTest {
    static final List<Object> SENT = new ArrayList<>(); // what the server received
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * Z, X and C send skill indices 0, 1 and 2, as J26 shows. With the blade in hand, holding C
     * also charges.
     */
    static final int Z = GLFW_KEY_Z, X = GLFW_KEY_X, C = GLFW_KEY_C;

    @BeforeAll static void tapServerPayloads() {
        ModLoader.load();
        // Only to-server registrations are swapped for recording ones, and this happens before any
        // GameRun exists, so payloads from every test pass through tap.
        PayloadRegistrar.PAYLOADS.replaceAll((id, r) -> r.toServer() ? tap(r) : r);
    }

    private static <T extends CustomPacketPayload> PayloadRegistrar.Registration<T> tap(PayloadRegistrar.Registration<T> r) {
        // The new registration keeps the original codec. Its handler first adds the payload to
        // SENT and then runs the original handler with the same context, so the server's handling
        // is unchanged.
        return new PayloadRegistrar.Registration<>(r.codec(), (p, c) -> { SENT.add(p); r.handler().handle(p, c); }, true, false);
    }

    private static Item item(ArsenalKind kind) { return ArsenalItems.get(kind); }

    private static Item blade() { return ModItems.TIANTUI_STARS_BLADE.get(); }

    /** A reload on both sides (rounds set as the inventory syncs them). */
    private static void reload(GameRun run) {
        // Each side's held blade gets 3 rounds and is then used, so server and client start the
        // reload from the same state.
        for (Player p : List.of(run.player, run.client.player)) {
            TiantuiStarsBladeItem.setAmmo(p.getMainHandItem(), 3);
            p.useItem(MAIN);
        }
    }

    @Test void J26_skillKeysSendFreshPressesAndTheTiantuiCharge() {
        try (GameRun run = new GameRun()) {
            assertTrue(List.of(run.client.options.keyMappings).containsAll(List.of(SKILL_1, SKILL_2, SKILL_3)));
            ItemStack blade = run.hold(blade());
            SENT.clear();
            key(C, GLFW_PRESS);
            run.ticks(40); // charges at ticks 0, 16 and 32 while heartbeats come
            assertEquals(3, blade.get(ModDataComponents.CHARGE.get()));
            key(C, GLFW_RELEASE);
            run.ticks(1);
            var beat = new HoldTiantuiChargePayload(true);
            // After 40 held ticks and one release tick, the server saw the skill-2 press once,
            // four true heartbeats and one false on release. Holding C does not resend the skill
            // payload.
            assertEquals(List.of(new ActivateWeaponSkillPayload(2), beat, beat, beat, beat, new HoldTiantuiChargePayload(false)), SENT);

            run.hold(item(STAFF_OF_ENDER));
            SENT.clear();
            key(Z, GLFW_PRESS); key(X, GLFW_PRESS);
            run.ticks(1);
            key(Z, GLFW_REPEAT); key(X, GLFW_REPEAT); // still held: nothing new
            run.ticks(1);
            key(Z, GLFW_RELEASE); key(X, GLFW_RELEASE);
            // This is a fresh press after the release, so a second index 1 is sent. The expected
            // 0, 1, 1 is the first two presses plus this one.
            run.press(X);
            assertEquals(List.of(0, 1, 1).stream().map(ActivateWeaponSkillPayload::new).toList(), SENT);
        }
    }

    @Test void J27_inputAndMotionDuringStepDashActionAndReload() {
        try (GameRun run = new GameRun()) {
            LocalPlayer me = run.client.player;
            key(GLFW_KEY_W, GLFW_PRESS); // walking on all along
            run.hold(item(ECHO_SABER));
            run.press(Z); // the echo step: 20 free blocks along the look (+z)
            run.ticks(3);
            // Three ticks into the step, the forward impulse is held at 0 although W is down, and
            // z has gone up 2.8 a tick: 0.5 + 3 × 2.8 = 8.9.
            assertEquals(List.of(0f, 0.5 + 3 * 2.8), List.of(me.input.forwardImpulse, me.getZ()));
            run.ticks(8);
            // After 11 ticks the step has ended at 0.5 + 20 = 20.5 on both client and server, and
            // W moves the player again.
            assertEquals(List.of(1f, 20.5, 20.5), List.of(me.input.forwardImpulse, me.getZ(), run.player.getZ()));

            // Yaw 180 faces -z, so the 10-block dash goes from 20.5 back to 10.5.
            me.setYRot(180);
            run.hold(blade());
            run.press(Z); // the dash: 10 blocks back
            run.ticks(2);
            assertEquals(0, me.input.forwardImpulse);
            run.ticks(10);
            assertEquals(10.5, me.getZ(), 1e-6);

            run.ticks(60);
            run.press(X); // the slam: rise, hover, dive
            run.ticks(4);
            assertTrue(me.getDeltaMovement().y > 0 && me.getY() > 65 && me.input.forwardImpulse == 0); // rising, input held off
            run.ticks(26);
            assertEquals(64, me.getY()); // dived back down

            reload(run);
            me.setSprinting(true);
            run.ticks(1);
            // While reloading, W gives only half forward impulse, and sprinting is turned off
            // within one tick.
            assertEquals(List.of(0.5f, false), List.of(me.input.forwardImpulse, me.isSprinting()));
            // Key state lives in the shared client, so W is released here or it would stay held
            // into later tests.
            key(GLFW_KEY_W, GLFW_RELEASE);
        }
    }

    @Test void J28_fovNarrowsWhileReloadingAndWithEachCharge() {
        try (GameRun run = new GameRun()) {
            LocalPlayer me = run.client.player;
            run.hold(blade());
            run.ticks(40); // an earlier run's charge view eased out
            assertEquals(1, me.getFieldOfViewModifier(), 1e-6);
            reload(run);
            run.ticks(2);
            // Two ticks into a five-tick ease toward a 0.1 narrowing: 1 - 0.1 × 2 / 5 = 0.96.
            assertEquals(1 - 0.1 * 2 / 5, me.getFieldOfViewModifier(), 1e-5); // eased in
            run.ticks(18);
            // By tick 20 the full 0.1 applies. Twenty ticks later the reload view has eased back
            // out to 1.
            assertEquals(0.9, me.getFieldOfViewModifier(), 1e-5);
            run.ticks(20);
            assertEquals(1, me.getFieldOfViewModifier(), 1e-5);
            me.getMainHandItem().set(ModDataComponents.CHARGE.get(), 2); // as the inventory syncs it
            run.ticks(1);
            // At charge 2 the target narrowing is 0.07, and one tick eases 30% of the way: 1 - 0.3
            // × 0.07 = 0.979.
            assertEquals(1 - 0.3 * 0.07, me.getFieldOfViewModifier(), 1e-6); // eased in
            run.ticks(40);
            assertEquals(1 - 0.07, me.getFieldOfViewModifier(), 1e-5);
        }
    }

    private static List<Component> lines(ItemStack stack) {
        Minecraft mc = Minecraft.getInstance();
        // Builds the tooltip lines as the item makes them, for the client's level and player with
        // the normal flag.
        return stack.getTooltipLines(Item.TooltipContext.of(mc.level), mc.player, TooltipFlag.NORMAL);
    }

    /** The lines and a mod-name line (as a mod-name tooltip adds it), gathered with or without Shift. */
    private static List<String> tooltip(ItemStack stack, boolean shift) {
        var all = new ArrayList<Either<FormattedText, net.minecraft.world.inventory.tooltip.TooltipComponent>>();
        for (Component c : lines(stack)) all.add(Either.left(c));
        all.add(Either.left(Component.literal("Iso's Weaponary")));
        // Shift is set before the event is posted so that the gather handlers see the chosen
        // state.
        Screen.shiftDown = shift;
        // Handlers may add, drop or rewrite entries in all, which is then read back. Every entry
        // must still be text, because e.left().get() throws on a component entry.
        NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, 427, 240, all, 200));
        return all.stream().map(e -> e.left().get().getString()).toList();
    }

    private static List<Object> args(ItemStack stack, String key) {
        // Returns the arguments of the first line whose translatable key matches. orElseThrow
        // fails the test when no line has that key.
        return lines(stack).stream().map(c -> c.getContents() instanceof TranslatableContents t && t.getKey().equals(key) ? List.of(t.getArgs()) : null)
                .filter(Objects::nonNull).findFirst().orElseThrow();
    }

    @Test void J29_tooltipsWithAndWithoutShift() {
        try (GameRun run = new GameRun()) {
            ItemStack reaper = new ItemStack(item(REAPER)), blade = new ItemStack(blade());
            String r = "skill.isosweaponary.reaper.", hint = "tooltip.isosweaponary.hold_shift";
            List<String> plain = tooltip(reaper, false), shift = tooltip(reaper, true);
            // Lines compare as their translation keys: name, lore, a blank line, the passive and
            // skill 1 headings, then the Shift hint.
            assertEquals(List.of("item.isosweaponary.reaper", "tooltip.isosweaponary.reaper.lore", "", r + "passive", r + "skill_1", hint), plain);
            // Shift adds exactly the two description lines and drops the hint.
            assertEquals(List.of(r + "passive.description", r + "skill_1.description"), shift.stream().filter(l -> !plain.contains(l)).toList());
            assertFalse(shift.contains(hint));
            TiantuiStarsBladeItem.setAmmo(blade, 4);
            // The ammo line's arguments are the 4 rounds just set and 6.
            assertEquals(List.of(4, 6), args(blade, "stat.isosweaponary.tiantui_stars_blade.ammo"));
            assertEquals(List.of("Dev"), args(new ItemStack(item(WALPURGISNACHT)), "tooltip.isosweaponary.walpurgisnacht.lore")); // its reader
            // Indices 1 and 2 skip the name and give the sword's lore, then its first stat line
            // with a bullet.
            assertEquals(List.of("tooltip.isosweaponary.wither_bone_sword.lore", "• tooltip.isosweaponary.wither_bone_sword.stat.1"),
                    tooltip(new ItemStack(ModItems.WITHER_BONE_SWORD.get()), false).subList(1, 3)); // a plain sword's lore
        }
    }

    private static BufferSource render(Entity e, float partialTick) {
        BufferSource buffers = new BufferSource();
        // Renders at the origin with full brightness, where 0xF000F0 packs block and sky light 15,
        // into a fresh BufferSource that is returned for inspection.
        Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(e).render(e, 0, partialTick, new PoseStack(), buffers, 0xF000F0);
        return buffers;
    }

    private static List<BufferBuilder.Vertex> vertices(Entity e, RenderType type) {
        return render(e, 0).buffers.get(type).vertices;
    }

    private static double span(List<BufferBuilder.Vertex> vs, ToDoubleFunction<BufferBuilder.Vertex> axis) {
        // Span is max minus min. An empty list gives -Infinity, since the statistics start with
        // max at -Infinity and min at +Infinity.
        var s = vs.stream().mapToDouble(axis).summaryStatistics();
        return s.getMax() - s.getMin();
    }


    @Test void J30_renderersRecordTheirVertices() {
        try (GameRun run = new GameRun()) {
            var items = run.client.getItemRenderer().rendered;
            run.hold(item(IRON_DAGGER));
            // Using the dagger on the server throws it, leaving a ThrownArsenalWeapon in the
            // level.
            run.player.useItem(MAIN); // thrown
            var dagger = run.all(ThrownArsenalWeapon.class).get(0);
            render(dagger, 0);
            // The item renderer records each draw. A second render at partial tick 0.5 must show
            // the same dagger with a different pose.
            var pose = items.getLast().pose();
            render(dagger, 0.5f);
            assertEquals(item(IRON_DAGGER), items.getLast().stack().getItem());
            assertNotEquals(pose, items.getLast().pose()); // spinning

            run.hold(item(ECHO_SABER));
            run.ready();
            NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(run.client.player)); // a swing sends the slash
            var slash = vertices(run.all(ShadowSlash.class).get(0), WeaponRenderTypes.ECHO);
            assertTrue(slash.size() > 6 * 4 && slash.size() % 4 == 0); // glow quads, then the blade's edges from its texture

            var zombie = run.spawn(EntityType.ZOMBIE, 0.5, 64, 3.5);
            run.hold(item(THUNDER_STAFF));
            run.ready();
            // A hit with the thunder staff creates the LightningArc that is read next.
            run.player.attack(zombie);
            var arc = vertices(run.all(LightningArc.class).get(0), RenderType.lightning());
            assertTrue(arc.size() >= 5 * 16 && arc.size() % 16 == 0); // a segment: 2 ribbons in each of 2 passes

            RenderType bee = RenderType.entityCutoutNoCull(ResourceLocation.withDefaultNamespace("textures/entity/bee/bee.png"));
            var queen = vertices(run.spawn(ArsenalEntities.QUEEN_BEE.get(), 5, 64, 5), bee);
            var stinger = vertices(run.spawn(ArsenalEntities.STINGER_BEE.get(), 11, 64, 5), bee);
            // The stinger bee and the queen guard both draw 96 vertices with the plain bee
            // texture.
            assertEquals(List.of(96, 96), List.of(stinger.size(), vertices(run.spawn(ArsenalEntities.QUEEN_GUARD.get(), 8, 64, 5), bee).size()));
            // The queen's type is 1.5 wide and 1.3 tall, and QueenBeeRenderer scales a 0.7 by 0.6
            // bee to it. Her spans therefore exceed the stinger's by 1.5 / 0.7 ≈ 2.143 across and
            // 1.3 / 0.6 ≈ 2.167 up.
            assertEquals(1.5 / 0.7, span(queen, v -> v.x) / span(stinger, v -> v.x), 1e-4); // the queen's size
            assertEquals(1.3 / 0.6, span(queen, v -> v.y) / span(stinger, v -> v.y), 1e-4);
        }
    }

    private static List<BufferBuilder.Vertex> draw(Particle particle) {
        Camera camera = new Camera();
        // The camera is set on the client player at partial tick 0, so vertex positions are
        // measured from the player.
        camera.setup(Minecraft.getInstance().level, Minecraft.getInstance().player, false, false, 0);
        var buffer = new BufferBuilder(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
        particle.render(buffer, camera, 0);
        return buffer.vertices;
    }

    private static List<BufferBuilder.Vertex> drawNewest(Class<? extends Particle> type) {
        // Takes the last particle of the given class in the engine's list. getLast throws if there
        // is none.
        return draw(Minecraft.getInstance().particleEngine.particles.stream().filter(type::isInstance).toList().getLast());
    }

    private static ItemStack hit(GameRun run, Item item) {
        ItemStack stack = run.hold(item);
        // Sixty ticks lets the attack land at full strength. The zombie stands two blocks ahead
        // along +z of the player at z 0.5.
        run.ticks(60); // full attack strength
        run.player.attack(run.spawn(EntityType.ZOMBIE, 0.5, 64, 2.5));
        return stack;
    }

    /** A Reaper kill for a soul, then Z: a 30-tick charge, then the sweep. */
    private static void reaperCharge(GameRun run) {
        run.hold(item(REAPER));
        run.ready();
        var zombie = run.spawn(EntityType.ZOMBIE, 0.5, 64, 2.5);
        // Health 1 makes the attack a kill, which gives the soul that the charge needs.
        zombie.setHealth(1);
        run.player.attack(zombie);
        run.press(Z);
    }

    @Test void J31_particlesOfMeleeHitsTheReaperSweepAndCasings() {
        try (GameRun run = new GameRun()) {
            hit(run, item(KATANA));
            var sword = run.client.particleEngine.particles.getLast();
            var sheet = run.client.getTextureAtlas(TextureAtlas.LOCATION_PARTICLES).apply(ResourceLocation.fromNamespaceAndPath("isosweaponary", "melee")); // the one sheet all melee descriptions name
            var first = draw(sword);
            float w = sheet.getU1() - sheet.getU0(), h = sheet.getV1() - sheet.getV0(); // 4 frames by 8 rows
            // The first frame is one quad. Its u lies in frame column 0 and its v in row 0, each
            // found as its offset into the sheet divided by one frame's size.
            assertEquals(List.of(4, 0, 0), List.of(first.size(), (int) ((first.get(2).u - sheet.getU0()) / w * 4), (int) ((first.get(0).v - sheet.getV0()) / h * 8)));
            run.ticks(2);
            assertEquals(1, (int) ((draw(sword).get(2).u - sheet.getU0()) / w * 4)); // the next frame

            hit(run, item(HUNTERS_SPEAR));
            assertEquals(16, drawNewest(MeleeParticle.class).size()); // the thrust: two crossed blades, both faces
            hit(run, item(HEAVY_IRON_GREATSWORD));
            var wide = drawNewest(MeleeParticle.class); // a billboard
            // The billboard spans 2 × 0.78 × 1.55 = 2.418 blocks across x.
            assertEquals(2 * 0.78 * 1.55, span(wide, v -> v.x), 1e-4);

            hit(run, blade()); // spends a round: its casing ejected
            var casing = drawNewest(TiantuiCasingParticle.class);
            // The casing draws 24 vertices, which is six quads.
            assertEquals(24, casing.size());
            assertTrue(casing.stream().allMatch(v -> v.x < 0)); // beside the right hand: -x when facing +z

            reaperCharge(run);
            run.ticks(30);
            // After the 30-tick charge, the sweep particle draws two quads.
            assertEquals(8, drawNewest(ReaperSweepParticle.class).size());
        }
    }

    private static GuiGraphics gui() {
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance(), new BufferSource());
        // Renders the whole HUD once. The returned GuiGraphics keeps the texts, blits and fills
        // that the tests read.
        Minecraft.getInstance().gui.render(graphics, new Gui.DeltaTracker() {});
        return graphics;
    }

    @Test void J32_soulCounterItsHidingAndTheCooldownOverlay() {
        try (GameRun run = new GameRun()) {
            run.hold(item(REAPER));
            run.client.player.getMainHandItem().set(ModDataComponents.SOULS.get(), 7); // as synced
            GuiGraphics g = gui();
            assertEquals(List.of(new GuiGraphics.Text("7", 94, 225, 0xFFFFFF, true)), g.texts); // beside the hotbar
            // Forty-one blits make up the HUD with the Reaper held. The hidden-GUI and spectator
            // checks below expect none.
            assertEquals(41, g.blits.size());
            run.client.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.GOLD_INGOT));
            assertEquals(94 - 29, gui().texts.get(0).x()); // left of the offhand slot
            run.client.options.hideGui = true;
            // With hideGui on, and in spectator mode, nothing is blitted at all.
            assertEquals(List.of(), gui().blits);
            run.client.options.hideGui = false;
            run.player.setGameMode(GameType.SPECTATOR);
            assertEquals(List.of(), gui().blits);
            run.player.setGameMode(GameType.SURVIVAL);

            run.hold(blade());
            run.press(Z); // the dash: its 60-tick cooldown synced
            run.ticks(30);
            g = gui();
            assertEquals(List.of(), g.blits); // no Reaper, no counter
            g.renderItemDecorations(run.client.font, run.client.player.getMainHandItem(), 20, 100);
            // After 30 of the 60 cooldown ticks, half remains, so the half-white overlay covers
            // the lower half of the 16-pixel slot drawn at 20, 100: x 20 to 36, y 100 + 8 = 108 to
            // 116.
            assertEquals(List.of(new GuiGraphics.Fill(RenderType.guiOverlay(), 20, 108, 36, 116, 0x7FFFFFFF)), g.fills);
        }
    }

    private static float property(ItemStack stack, LivingEntity entity, String name) {
        // Looks up a model property under the mod's namespace and calls it for the client level
        // with seed 0. An unregistered name gives no property to call.
        return ItemProperties.getProperty(stack, ResourceLocation.fromNamespaceAndPath("isosweaponary", name)).call(stack, Minecraft.getInstance().level, entity, 0);
    }

    @Test void J33_itemModelProperties() {
        try (GameRun run = new GameRun()) {
            LocalPlayer me = run.client.player;
            run.hold(item(HUNTERS_SPEAR));
            assertEquals(0, property(me.getMainHandItem(), me, "aiming"));
            me.useItem(MAIN);
            // Using the spear on the client alone sets aiming to 1 while it is in use.
            assertEquals(1, property(me.getMainHandItem(), me, "aiming"));
            me.releaseUsingItem();

            run.hold(blade());
            ItemStack blade = me.getMainHandItem();
            TiantuiStarsBladeItem.setAmmo(blade, 2);
            // With 2 rounds the value is 2.25 / 128. The later checks add multiples of 7: one 7
            // while firing, four at charge 3, and eleven plus 4.25 while reloading.
            assertEquals(2.25f / 128, property(blade, me, "ammo_visual"));
            me.swing(MAIN, true);
            assertEquals(1, property(blade, me, "firing"));
            assertEquals((7 + 2.25f) / 128, property(blade, me, "ammo_visual"));
            blade.set(ModDataComponents.CHARGE.get(), 3);
            // Charge 3 reads back as 0.5.
            assertEquals(0.5f, property(blade, me, "charge"));
            assertEquals((4 * 7 + 2.25f) / 128, property(blade, me, "ammo_visual"));
            blade.remove(ModDataComponents.CHARGE.get());
            me.useItem(MAIN); // reloading
            run.ticks(20);
            // Twenty ticks into the reload, the reloading flag is 1 and firing is back to 0.
            assertEquals(List.of(1f, 0f), List.of(property(blade, me, "reloading"), property(blade, me, "firing")));
            assertEquals((11 * 7 + 4.25f) / 128, property(blade, me, "ammo_visual")); // hinge open, rounds going in
        }
    }

    private static boolean handHidden(LocalPlayer me) {
        // Posts a first-person hand event for the main hand. A cancelled event is what these tests
        // count as a hidden hand.
        return NeoForge.EVENT_BUS.post(new RenderHandEvent(MAIN, new PoseStack(), new BufferSource(), 0xF000F0, 0, 0, 0, 0, me.getMainHandItem())).isCanceled();
    }

    @Test void J34_guardReaperSwingEchoFormAndReloadSound() {
        try (GameRun run = new GameRun()) {
            LocalPlayer me = run.client.player;
            var items = run.client.getItemRenderer().rendered;
            run.hold(item(KATANA));
            me.useItem(MAIN);
            // Both client and server use the katana so that each side enters the guard.
            run.player.useItem(MAIN);
            assertTrue(handHidden(me)); // drawn in the guard pose instead
            assertEquals(ItemDisplayContext.NONE, items.getLast().context());
            run.ticks(4);
            // Four ticks later the guard is over and the hand draws again.
            assertFalse(handHidden(me));

            reaperCharge(run);
            assertTrue(handHidden(me));
            // While the Reaper charges, the item is still drawn in the first-person right-hand
            // context although the hand event is cancelled.
            assertEquals(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, items.getLast().context());
            // The hand is back after the 30-tick charge and 12 more ticks.
            run.ticks(30 + 12);
            assertFalse(handHidden(me));

            run.hold(item(ECHO_SABER));
            run.press(Z);
            // Clearing the list first leaves only the particles of the first step tick for the
            // count below.
            run.client.level.particles.clear();
            run.ticks(1);
            assertTrue(handHidden(me) && render(me, 0).buffers.isEmpty()); // RenderPlayerEvent.Pre cancelled
            assertEquals(24, run.client.level.particles.stream().filter(p -> p.options() instanceof net.minecraft.core.particles.DustParticleOptions).count()); // the orb
            run.ticks(20);
            // Twenty ticks later the step is over, and both the hand and the player model draw
            // again.
            assertFalse(handHidden(me) || render(me, 0).buffers.isEmpty());

            run.hold(blade());
            reload(run);
            run.ticks(1);
            var sounds = run.client.getSoundManager().playing;
            // One tick after the reload starts, the first sound playing is the reload sound. Forty
            // ticks later nothing is playing.
            assertInstanceOf(TiantuiReloadSound.class, sounds.getFirst());
            run.ticks(40);
            assertEquals(List.of(), sounds);
        }
    }

    /** As the player renderer poses its model: setupAnim, then the mixin. */
    private static void pose(PlayerModel<LivingEntity> model, LivingEntity entity) {
        // The age carries a half partial tick, and age - tickCount hands that 0.5 to the Reaper
        // pose.
        float age = entity.tickCount + 0.5f;
        model.setupAnim(entity, 0, 0, age, 0, 0);
        KatanaParryAnimation.pose(model, entity);
        ReaperPlayerAnimation.pose(model, entity, age - entity.tickCount);
    }

    @Test void J36_mixinTargetsAndArmPoses() throws Exception {
        // The first @Inject target is a method name followed by its descriptor. The name is cut
        // off at the opening parenthesis.
        String target = ReaperPlayerModelMixin.class.getDeclaredMethods()[0].getAnnotation(Inject.class).method()[0], name = target.substring(0, target.indexOf('('));
        var type = java.lang.invoke.MethodType.fromMethodDescriptorString(target.substring(name.length()), getClass().getClassLoader());
        // The parsed descriptor gives the parameter types, so PlayerModel must have a public
        // method with that name and those parameters returning the descriptor's type. Otherwise
        // getMethod throws NoSuchMethodException.
        assertEquals(type.returnType(), PlayerModel.class.getMethod(name, type.parameterArray()).getReturnType());
        // The sweep mixin's target is a bare name. It is looked up on Player as a public
        // no-argument method returning void.
        assertEquals(void.class, Player.class.getMethod(WeaponSweepParticleMixin.class.getDeclaredMethods()[0].getAnnotation(Inject.class).method()[0]).getReturnType());
        try (GameRun run = new GameRun()) {
            LocalPlayer me = run.client.player;
            var model = new PlayerModel<LivingEntity>(PlayerModel.createMesh(false), false);
            run.hold(item(KATANA));
            me.useItem(MAIN);
            pose(model, me);
            // In the katana guard the right arm has -1.3 pitch and -0.75 yaw, and the sleeve
            // follows the arm's yaw.
            assertArrayEquals(new float[] {-1.3f, -0.75f, -0.75f}, new float[] {model.rightArm.xRot, model.rightArm.yRot, model.rightSleeve.yRot});
            reaperCharge(run);
            run.ticks(20);
            pose(model, me); // raised in full: main arm back, the free arm along, the body twisted
            assertArrayEquals(new float[] {-1.3f, 1.1f, -1.1f, 0.6f}, new float[] {model.rightArm.xRot, model.rightArm.yRot, model.leftArm.xRot, model.body.yRot}, 1e-5f);
        }
    }

    @Test void stepAndChargeRules_offRangeIgnored_slotSwitchAndZStop_aScreenReleases() {
        try (GameRun run = new GameRun()) {
            LocalPlayer me = run.client.player;
            run.hold(item(ECHO_SABER));
            // Each of 0.5, 21 and NaN is sent as a range, and none of them starts a step. A range
            // of 10 is then accepted.
            for (double range : new double[] {0.5, 21, Double.NaN}) PacketDistributor.sendToPlayer(run.player, new StartEchoStepPayload(0, 0, 1, range));
            run.ticks(2);
            assertEquals(0.5, me.getZ()); // none started
            PacketDistributor.sendToPlayer(run.player, new StartEchoStepPayload(0, 0, 1, 10));
            run.ticks(2);
            me.getInventory().selected = 1; // another slot stops it
            double z = me.getZ();
            run.ticks(2);
            // Two step ticks moved z by 2 × 2.8 to 6.1, and after the slot switch it stays there.
            assertEquals(List.of(0.5 + 2 * 2.8, z), List.of(z, me.getZ()));
            me.getInventory().selected = 0;
            run.press(Z);
            run.ticks(2);
            run.press(Z); // Z again stops it on both sides
            z = me.getZ();
            run.ticks(3);
            // Once stopped, the player no longer moves and the orb visual for the player's id is
            // gone.
            assertEquals(List.of(z, false), List.of(me.getZ(), EchoOrbVisual.active(me.getId())));
            // The Z-started step moved more than two ticks' worth past 6.1 before the second Z
            // stopped it.
            assertTrue(z > 6.1 + 2 * 2.8);

            run.hold(blade());
            key(C, GLFW_PRESS);
            run.ticks(5);
            SENT.clear();
            run.client.screen = new Screen(Component.empty()) { }; // paused
            run.ticks(20);
            assertEquals(List.of(new HoldTiantuiChargePayload(false)), SENT); // released, no heartbeats
            // The key and the screen both live in the shared client, so they are reset before the
            // next test.
            key(C, GLFW_RELEASE);
            run.client.screen = null;
        }
    }
}
