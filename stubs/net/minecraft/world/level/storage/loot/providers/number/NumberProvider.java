// Stand-in for Minecraft's NumberProvider: a constant, uniform or binomial number.
package net.minecraft.world.level.storage.loot.providers.number;

public sealed interface NumberProvider permits ConstantValue, UniformGenerator, BinomialDistributionGenerator {
}
