// Stand-in for Minecraft's BinomialDistributionGenerator number provider.
package net.minecraft.world.level.storage.loot.providers.number;

public record BinomialDistributionGenerator(NumberProvider n, NumberProvider p) implements NumberProvider {
    public static BinomialDistributionGenerator binomial(int n, float p) {
        return new BinomialDistributionGenerator(ConstantValue.exactly(n), ConstantValue.exactly(p));
    }
}
