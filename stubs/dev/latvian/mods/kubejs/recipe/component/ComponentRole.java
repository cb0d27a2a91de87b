// Stand-in for KubeJS's ComponentRole: whether a recipe key is an input, an output or neither.
package dev.latvian.mods.kubejs.recipe.component;

public enum ComponentRole {
    INPUT, OUTPUT, OTHER
}
