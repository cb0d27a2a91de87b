// Stand-in for Minecraft's BuiltInRegistries: blocks, items and fluids, with the few vanilla entries scripts name here.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, Identifier.withDefaultNamespace("air"));
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, Identifier.withDefaultNamespace("air"));
    public static final Registry<Fluid> FLUID = new Registry<>(Registries.FLUID, Identifier.withDefaultNamespace("empty"));

    static {
        // Only these few vanilla ids exist in this stub, while Minecraft registers every vanilla
        // block, item and fluid.
        for (String name : "air stone cobblestone gravel dirt sand oak_planks oak_slab oak_leaves campfire furnace".split(" ")) {
            BLOCK.register(Identifier.withDefaultNamespace(name), new Block());
            ITEM.register(Identifier.withDefaultNamespace(name), new Item(new Item.Properties()));
        }
        for (String name : "flint string stick iron_ingot diamond".split(" ")) {
            ITEM.register(Identifier.withDefaultNamespace(name), new Item(new Item.Properties()));
        }
        for (String name : "empty water lava".split(" ")) {
            FLUID.register(Identifier.withDefaultNamespace(name), new Fluid());
        }
    }

    private BuiltInRegistries() {}
}
