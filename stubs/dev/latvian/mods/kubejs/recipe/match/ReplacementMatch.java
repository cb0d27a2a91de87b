// Stand-in for KubeJS's ReplacementMatch: what a remove or replace looks for.
package dev.latvian.mods.kubejs.recipe.match;

public interface ReplacementMatch {
}
