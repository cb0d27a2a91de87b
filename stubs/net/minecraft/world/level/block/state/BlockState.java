// Stand-in for Minecraft's BlockState: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block, Map<String, String> properties) {
    public Block getBlock() {
        return block;
    }
}
