// Stand-in for Minecraft's ExplosionCondition: the loot condition that the drop survives an explosion.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public final class ExplosionCondition {
    private ExplosionCondition() {}

    public static ExplosionCondition survivesExplosion() {
        return new ExplosionCondition();
    }

    public JsonObject toJson() {
        var json = new JsonObject();
        json.addProperty("condition", "minecraft:survives_explosion");
        return json;
    }
}
