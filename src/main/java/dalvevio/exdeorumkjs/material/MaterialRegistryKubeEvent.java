package dalvevio.exdeorumkjs.material;

import dev.latvian.mods.kubejs.event.KubeEvent;
import dev.latvian.mods.kubejs.item.ItemBuilder;
import dev.latvian.mods.kubejs.registry.RegistryObjectStorage;
import dev.latvian.mods.rhino.util.HideFromJS;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import dalvevio.exdeorumkjs.ExDeorumKJS;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

import thedarkcolour.exdeorum.material.AbstractMaterial;
import thedarkcolour.exdeorum.material.MaterialParser;

/**
 * Handed to {@code "registry"} startup scripts, once per kind. For material kinds, {@link #create} hands out
 * {@link MaterialBuilder}s and {@link #registerAll} later parses each with the matching {@link MaterialKind} reader
 * and registers it in that kind's {@code MaterialRegistry}, recording it in {@link #registered}. For item kinds,
 * {@link #create} registers and returns KubeJS item builders directly.
 */
public class MaterialRegistryKubeEvent implements KubeEvent {
    /** Source path reported for script-built materials, since the event carries no script path. */
    private static final Path SOURCE = Path.of("kubejs", "startup_scripts");

    /** A successfully registered material: everything asset generation needs, without re-parsing. */
    public record Registered(AbstractMaterial material, MaterialKind kind, MaterialBuilder builder, String mineableWith) {
    }

    private static final List<Registered> REGISTERED = new ArrayList<>();

    /** Successfully registered materials, once registerAll has run. */
    public static List<Registered> registered() {
        return REGISTERED;
    }

    private final MaterialKind kind;
    private final ItemKind itemKind;
    private final List<MaterialBuilder> builders = new ArrayList<>();

    public MaterialRegistryKubeEvent(MaterialKind kind) {
        this.kind = kind;
        this.itemKind = null;
    }

    /** An item-form builder event: {@link #create} hands out real KubeJS {@link ItemBuilder}s of {@code itemKind}. */
    public MaterialRegistryKubeEvent(ItemKind itemKind) {
        this.kind = null;
        this.itemKind = itemKind;
    }

    /** Begin a new material (or item, for item kinds); returns its builder for the script to configure. */
    public Object create(String id) {
        if (itemKind != null) {
            var loc = id.indexOf(':') >= 0 ? Identifier.parse(id) : Identifier.fromNamespaceAndPath("kubejs", id);
            var builder = itemKind.create(loc);
            builder.registryKey = Registries.ITEM;
            // Register the builder directly in KubeJS's item storage, rejecting duplicates.
            if (RegistryObjectStorage.ITEM.objects.containsKey(loc)) {
                throw new IllegalArgumentException("Duplicate item '" + loc + "'");
            }
            RegistryObjectStorage.ITEM.objects.put(loc, builder);
            RegistryObjectStorage.ALL_BUILDERS.add(builder);
            return builder;
        }
        var builder = new MaterialBuilder(id);
        builders.add(builder);
        return builder;
    }

    /** Parse + register every builder of this kind; failures are logged and skipped. */
    @HideFromJS
    public void registerAll() {
        for (var builder : builders) {
            try {
                var material = kind.read(new MaterialParser(builder.json, SOURCE.resolve(builder.name + ".json"), kind.registry()));
                if (material == null) {
                    ExDeorumKJS.LOGGER.error("Failed to create {} material '{}' from {}", kind.id, builder.name, builder.json);
                    continue;
                }
                kind.registry().register(builder.name, material);
                // A correct-tool requirement needs a tool; default to pickaxe when none was given.
                var tool = builder.mineableWith;
                if (tool == null && builder.json.has("needs_correct_tool") && builder.json.get("needs_correct_tool").getAsBoolean()) {
                    tool = "pickaxe";
                    ExDeorumKJS.LOGGER.info("{} material '{}' needs the correct tool but no mineableWith(...) was given, defaulting to pickaxe", kind.id, builder.name);
                }
                REGISTERED.add(new Registered(material, kind, builder, tool));
            } catch (Exception ex) {
                ExDeorumKJS.LOGGER.error("Failed to register {} material '{}' from {}", kind.id, builder.name, builder.json, ex);
            }
        }
    }
}
