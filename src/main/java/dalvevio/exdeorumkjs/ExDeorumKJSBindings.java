package dalvevio.exdeorumkjs;

import dalvevio.exdeorumkjs.component.BlockPredicateComponent;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.providers.number.BinomialDistributionGenerator;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import thedarkcolour.exdeorum.recipe.BlockPredicate;

/**
 * Script-facing helpers, exposed to KubeJS as the {@code ExDeorumKJS} global (see
 * {@link ExDeorumKubeJSPlugin#registerBindings}).
 *
 * <p>They build number providers ({@link #constant}, {@link #uniform}, {@link #binomial})
 * and block predicates ({@link #block}, {@link #blockTag}, {@link #blockPredicate}).
 */
public class ExDeorumKJSBindings {
    /**
     * A number provider that always returns {@code value}.
     * @param value the value
     * @return a constant number provider
     */
    public NumberProvider constant(float value) {
        return ConstantValue.exactly(value);
    }

    /**
     * A number provider that samples uniformly between {@code min} and {@code max}.
     * @param min lower bound
     * @param max upper bound
     * @return a uniform number provider
     */
    public NumberProvider uniform(float min, float max) {
        return UniformGenerator.between(min, max);
    }

    /**
     * A number provider that samples from a binomial distribution.
     * @param n number of trials
     * @param p success probability
     * @return a binomial number provider
     */
    public NumberProvider binomial(int n, float p) {
        return BinomialDistributionGenerator.binomial(n, p);
    }

    /**
     * A predicate matching a single block.
     * @param block the block
     * @return a block predicate
     */
    public BlockPredicate block(Block block) {
        return BlockPredicate.singleBlock(block);
    }

    /**
     * A predicate matching any block in the tag {@code tag} (with or without a leading {@code #}).
     * @param tag the block tag id
     * @return a block predicate
     */
    public BlockPredicate blockTag(String tag) {
        return BlockPredicate.blockTag(TagKey.create(Registries.BLOCK, Identifier.parse(tag.startsWith("#") ? tag.substring(1) : tag)));
    }

    /**
     * Decodes {@code value} into a block predicate via {@link BlockPredicateComponent#of}.
     *
     * @param value the predicate string
     * @return a block predicate
     */
    public BlockPredicate blockPredicate(String value) {
        return BlockPredicateComponent.of(value);
    }
}
