// Stand-in for Minecraft's LootPool: rolls, entries and conditions, written as vanilla's JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public record LootPool(NumberProvider rolls, List<LootItem> entries, List<ExplosionCondition> conditions) {
    public static Builder lootPool() {
        return new Builder();
    }

    JsonObject toJson() {
        var json = new JsonObject();
        var entries = new JsonArray();
        this.entries.forEach(entry -> entries.add(entry.toJson()));
        json.add("entries", entries);
        if (!conditions.isEmpty()) {
            var conditions = new JsonArray();
            this.conditions.forEach(condition -> conditions.add(condition.toJson()));
            json.add("conditions", conditions);
        }
        json.add("rolls", NumberProviders.CODEC.encode(rolls));
        // Bonus rolls are always written as zero because this stub's builder cannot set them,
        // while vanilla writes whatever bonus rolls the pool was given.
        json.add("bonus_rolls", NumberProviders.CODEC.encode(ConstantValue.exactly(0.0F)));
        return json;
    }

    public static class Builder {
        private NumberProvider rolls = ConstantValue.exactly(1.0F);
        private final List<LootItem> entries = new ArrayList<>();
        private final List<ExplosionCondition> conditions = new ArrayList<>();

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        /**
         * Only explosion conditions are accepted in this stub, while vanilla's pool builder takes
         * any loot condition.
         */
        public Builder when(ExplosionCondition condition) {
            conditions.add(condition);
            return this;
        }

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }

        LootPool build() {
            return new LootPool(rolls, List.copyOf(entries), List.copyOf(conditions));
        }
    }
}
