// Stand-in for Minecraft's MapColor: the map colours with their vanilla ids.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0), GRASS = new MapColor(1), SAND = new MapColor(2),
            WOOL = new MapColor(3), FIRE = new MapColor(4), ICE = new MapColor(5), METAL = new MapColor(6),
            PLANT = new MapColor(7), SNOW = new MapColor(8), CLAY = new MapColor(9), DIRT = new MapColor(10),
            STONE = new MapColor(11), WATER = new MapColor(12), WOOD = new MapColor(13), QUARTZ = new MapColor(14),
            COLOR_ORANGE = new MapColor(15), COLOR_MAGENTA = new MapColor(16), COLOR_LIGHT_BLUE = new MapColor(17),
            COLOR_YELLOW = new MapColor(18), COLOR_LIGHT_GREEN = new MapColor(19), COLOR_PINK = new MapColor(20),
            COLOR_GRAY = new MapColor(21), COLOR_LIGHT_GRAY = new MapColor(22), COLOR_CYAN = new MapColor(23),
            COLOR_PURPLE = new MapColor(24), COLOR_BLUE = new MapColor(25), COLOR_BROWN = new MapColor(26),
            COLOR_GREEN = new MapColor(27), COLOR_RED = new MapColor(28), COLOR_BLACK = new MapColor(29),
            GOLD = new MapColor(30), DIAMOND = new MapColor(31), LAPIS = new MapColor(32), EMERALD = new MapColor(33),
            PODZOL = new MapColor(34), NETHER = new MapColor(35), TERRACOTTA_WHITE = new MapColor(36),
            TERRACOTTA_ORANGE = new MapColor(37), TERRACOTTA_MAGENTA = new MapColor(38),
            TERRACOTTA_LIGHT_BLUE = new MapColor(39), TERRACOTTA_YELLOW = new MapColor(40),
            TERRACOTTA_LIGHT_GREEN = new MapColor(41), TERRACOTTA_PINK = new MapColor(42),
            TERRACOTTA_GRAY = new MapColor(43), TERRACOTTA_LIGHT_GRAY = new MapColor(44),
            TERRACOTTA_CYAN = new MapColor(45), TERRACOTTA_PURPLE = new MapColor(46),
            TERRACOTTA_BLUE = new MapColor(47), TERRACOTTA_BROWN = new MapColor(48),
            TERRACOTTA_GREEN = new MapColor(49), TERRACOTTA_RED = new MapColor(50),
            TERRACOTTA_BLACK = new MapColor(51), CRIMSON_NYLIUM = new MapColor(52), CRIMSON_STEM = new MapColor(53),
            CRIMSON_HYPHAE = new MapColor(54), WARPED_NYLIUM = new MapColor(55), WARPED_STEM = new MapColor(56),
            WARPED_HYPHAE = new MapColor(57), WARPED_WART_BLOCK = new MapColor(58), DEEPSLATE = new MapColor(59),
            RAW_IRON = new MapColor(60), GLOW_LICHEN = new MapColor(61);

    /**
     * Only the id is kept in this stub, while Minecraft's MapColor also holds an RGB colour value.
     */
    public final int id;

    private MapColor(int id) {
        this.id = id;
    }
}
