// Stand-in for KubeJS's RecipeScriptContext: the script context that recipe components wrap values in.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.rhino.Context;

public interface RecipeScriptContext {
    Context cx();
}
