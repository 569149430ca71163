/*
 * Declares the hive content: the honey fluid with its type, source, flowing form, block and
 * bucket, plus the nest and cocoon blocks, their items, the nest block entity and the geode
 * feature. The fluid pieces refer to each other through holders inside lazy suppliers, so the
 * cycles resolve at registration time and not during class initialisation. register(bus) must be
 * called to attach every deferred register, or none of these holders bind.
 */
package com.gartevel.isosweaponary.registry;

import com.gartevel.isosweaponary.block.HoneyLiquidBlock;
import com.gartevel.isosweaponary.block.QueenCocoonBlock;
import com.gartevel.isosweaponary.block.RoyalNestBlock;
import com.gartevel.isosweaponary.block.RoyalNestEntity;
import com.gartevel.isosweaponary.world.HiveGeodeFeature;
import com.gartevel.isosweaponary.world.HiveStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class HiveContent {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("isosweaponary");
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("isosweaponary");
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(Registries.FLUID, "isosweaponary");
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "isosweaponary");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "isosweaponary");
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "isosweaponary");

    /**
     * Heavy and slow: canDrown(false) keeps entities from drowning in it, and a fall-distance
     * modifier of 0 multiplies fall distance by zero.
     */
    public static final DeferredHolder<FluidType, FluidType> HONEY_TYPE =
            FLUID_TYPES.register("honey", () -> new FluidType(FluidType.Properties.create()
                    .density(1400).viscosity(6000).motionScale(0.007).canDrown(false).fallDistanceModifier(0))
            {});
    /**
     * The source and flowing fluids each build their own properties object from honeyProperties,
     * which names all three fluid holders and the block and bucket.
     */
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> HONEY =
            FLUIDS.register("honey", () -> new BaseFlowingFluid.Source(honeyProperties()));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> FLOWING_HONEY =
            FLUIDS.register("flowing_honey", () -> new BaseFlowingFluid.Flowing(honeyProperties()));
    /**
     * Copies water's block behaviour but gives off light level 2.
     */
    public static final DeferredBlock<LiquidBlock> HONEY_LIQUID =
            BLOCKS.register("honey_liquid", () -> new HoneyLiquidBlock(HONEY.get(),
                    BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).lightLevel(state -> 2)));
    /**
     * Emptying or crafting with the bucket leaves an empty bucket behind, and it stacks to 1.
     */
    public static final DeferredItem<Item> HONEY_BUCKET =
            ITEMS.register("honey_bucket", () -> new BucketItem(HONEY.get(),
                    new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1)));
    public static final DeferredBlock<RoyalNestBlock> ROYAL_NEST =
            BLOCKS.registerBlock("royal_nest", RoyalNestBlock::new,
                    BlockBehaviour.Properties.ofFullCopy(Blocks.HONEYCOMB_BLOCK).strength(3.0F).noOcclusion());
    /**
     * Softer than the nest (0.8 against 3.0) and glows at light level 7.
     */
    public static final DeferredBlock<QueenCocoonBlock> QUEEN_COCOON =
            BLOCKS.registerBlock("queen_cocoon", QueenCocoonBlock::new,
                    BlockBehaviour.Properties.ofFullCopy(Blocks.HONEYCOMB_BLOCK)
                            .strength(0.8F).lightLevel(state -> 7).noOcclusion());
    public static final DeferredItem<BlockItem> NEST_ITEM =
            ITEMS.registerSimpleBlockItem(ROYAL_NEST);
    public static final DeferredItem<BlockItem> COCOON_ITEM =
            ITEMS.registerSimpleBlockItem(QUEEN_COCOON);
    /**
     * The type is valid only on the royal nest block. It passes null for the data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RoyalNestEntity>> NEST_ENTITY =
            BLOCK_ENTITIES.register("royal_nest", () -> BlockEntityType.Builder
                    .of(RoyalNestEntity::new, ROYAL_NEST.get()).build(null));
    public static final DeferredHolder<Feature<?>, HiveGeodeFeature> HIVE_GEODE =
            FEATURES.register("hive_geode", HiveGeodeFeature::new);

    private HiveContent() {
    }

    /**
     * The structure's own registers are attached first, then each deferred register here. Leaving
     * one out would leave its holders unbound.
     */
    public static void register(IEventBus bus) {
        HiveStructure.register(bus);
        FLUID_TYPES.register(bus);
        FLUIDS.register(bus);
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITIES.register(bus);
        FEATURES.register(bus);
    }

    /**
     * Each step out from the source loses two of the eight levels, so flowing honey reaches 6, 4,
     * then 2 before it stops. It spreads every 30 ticks and looks only 2 blocks ahead for a
     * downward slope.
     */
    private static BaseFlowingFluid.Properties honeyProperties() {
        return new BaseFlowingFluid.Properties(HONEY_TYPE, HONEY, FLOWING_HONEY)
                .block(HONEY_LIQUID).bucket(HONEY_BUCKET).tickRate(30).slopeFindDistance(2)
                .levelDecreasePerBlock(2);
    }
}
