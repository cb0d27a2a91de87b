// Stand-in for KubeJS's ReplacementMatchInfo: a match and whether it must be exact.
package dev.latvian.mods.kubejs.recipe.match;

public record ReplacementMatchInfo(ReplacementMatch match, boolean exact) {
}
