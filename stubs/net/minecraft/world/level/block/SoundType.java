// Stand-in for Minecraft's SoundType: vanilla's sound types by name.
package net.minecraft.world.level.block;

public final class SoundType {
    /**
     * These carry no sounds, volume or pitch, unlike Minecraft's sound types.
     */
    public static final SoundType WOOD = new SoundType(), STONE = new SoundType(), METAL = new SoundType(),
            GLASS = new SoundType(), GRAVEL = new SoundType(), SAND = new SoundType(), WOOL = new SoundType(),
            BAMBOO_WOOD = new SoundType(), CHERRY_WOOD = new SoundType(), NETHER_WOOD = new SoundType(),
            DEEPSLATE = new SoundType(), COPPER = new SoundType(), NETHERITE_BLOCK = new SoundType();

    private SoundType() {}
}
