// Stand-in for KubeJS's HandheldItemBuilder: a tool item, with its tool tier and base attack damage and speed.
package dev.latvian.mods.kubejs.item.custom;

import dev.latvian.mods.kubejs.item.ItemBuilder;
import dev.latvian.mods.kubejs.item.MutableToolTier;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class HandheldItemBuilder extends ItemBuilder {
    public final MutableToolTier toolTier = new MutableToolTier(ToolMaterial.IRON);
    public float attackDamageBaseline;
    public float speedBaseline;

    public HandheldItemBuilder(Identifier id, float attackDamageBaseline, float speedBaseline) {
        super(id);
        this.attackDamageBaseline = attackDamageBaseline;
        this.speedBaseline = speedBaseline;
    }

    public ItemAttributeModifiers createToolAttributes(ToolMaterial material, float attackDamage, float attackSpeed) {
        return new ItemAttributeModifiers(attackDamage + material.attackDamageBonus(), attackSpeed);
    }
}
