// Stand-in for KubeJS's MutableToolTier: a script's tool tier, built into a ToolMaterial.
package dev.latvian.mods.kubejs.item;

import net.minecraft.world.item.ToolMaterial;

public record MutableToolTier(ToolMaterial material) {
    public ToolMaterial build() {
        return material;
    }
}
