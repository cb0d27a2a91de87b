// Stand-in for Minecraft's LootTable: pools of entries, written as vanilla's loot-table JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;

public record LootTable(List<LootPool> pools) {
    public static final Codec<Holder<LootTable>> CODEC = Codec.of(holder -> {
        var pools = new JsonArray();
        holder.value().pools.forEach(pool -> pools.add(pool.toJson()));
        var json = new JsonObject();
        json.add("pools", pools);
        return json;
    }, json -> {
        // Reading a loot table always fails in this stub, while vanilla's codec decodes loot
        // tables too.
        throw new UnsupportedOperationException("This stand-in only writes loot tables");
    });

    public static Builder lootTable() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable build() {
            return new LootTable(List.copyOf(pools));
        }
    }
}
