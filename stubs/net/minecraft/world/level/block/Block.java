// Stand-in for Minecraft's Block: a registered block.
package net.minecraft.world.level.block;

public class Block {
}
