// Stand-in for KubeJS's RecipeMatchContext: the context of a recipe filter's match.
package dev.latvian.mods.kubejs.recipe.filter;

public interface RecipeMatchContext {
}
