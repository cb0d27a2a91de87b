// Stand-in for KubeJS's KubeDataGenerator: collects the virtual data pack's JSON files by id.
package dev.latvian.mods.kubejs.generator;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import dev.latvian.mods.kubejs.util.RegistryAccessContainer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KubeDataGenerator {
    public final Map<Identifier, JsonElement> files = new LinkedHashMap<>();

    public void json(Identifier id, JsonElement json) {
        files.put(id, json);
    }

    public RegistryAccessContainer getRegistries() {
        return () -> JsonOps.INSTANCE;
    }
}
