// Stand-in for KubeJS itself: loads the plugins named in each kubejs.plugins.txt and calls their hooks in KubeJS's
// order, with Java lambdas standing in for the startup and server scripts.
package dev.latvian.mods.kubejs;

import com.google.gson.JsonElement;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.event.EventTargetType;
import dev.latvian.mods.kubejs.event.KubeEvent;
import dev.latvian.mods.kubejs.event.TargetedEventHandler;
import dev.latvian.mods.kubejs.fluid.FluidWrapper;
import dev.latvian.mods.kubejs.generator.KubeDataGenerator;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.plugin.builtin.wrapper.ItemWrapper;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.registry.RegistryKubeEvent;
import dev.latvian.mods.kubejs.registry.RegistryObjectStorage;
import dev.latvian.mods.kubejs.script.BindingRegistry;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.rhino.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

public class KubeJS {
    private static final EventGroup STARTUP_EVENTS = EventGroup.of("StartupEvents");
    private static final TargetedEventHandler<String> REGISTRY = STARTUP_EVENTS.startup("registry", () -> RegistryKubeEvent.class)
            .requiredTarget(EventTargetType.STRING);

    public final List<KubeJSPlugin> plugins = new ArrayList<>();
    public final EventGroupRegistry events = new EventGroupRegistry();
    public final BindingRegistry bindings = new BindingRegistry();
    public final BuilderTypeRegistry builderTypes = new BuilderTypeRegistry();
    public final RecipeComponentTypeRegistry components = new RecipeComponentTypeRegistry();
    public final RecipeSchemaRegistry schemas = new RecipeSchemaRegistry();
    public final KubeDataGenerator data = new KubeDataGenerator();
    /** Item tags from the builders' tags: tag id to item ids. */
    public final Map<Identifier, List<Identifier>> itemTags = new LinkedHashMap<>();
    /**
     * Only item and fluid stacks get type wrappers in this stub, while KubeJS's script context
     * registers many more, such as wrappers for ingredients and text components.
     */
    private final Context cx = new Context(Map.<Class<?>, Function<Object, ?>>of(ItemStack.class, ItemWrapper::wrap, FluidStack.class, FluidWrapper::wrap));

    private KubeJS() {}

    /** The game's start: plugins, startup script, items, recipe components and schemas, then the generated data. */
    public static KubeJS start(Consumer<KubeJS> startupScript) throws Exception {
        var js = new KubeJS();
        for (var url : Collections.list(KubeJS.class.getClassLoader().getResources("kubejs.plugins.txt"))) {
            try (var in = url.openStream()) {
                for (var line : new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().map(String::strip).toList()) {
                    if (!line.isEmpty() && !line.startsWith("#")) js.plugins.add((KubeJSPlugin) Class.forName(line).getConstructor().newInstance());
                }
            }
        }
        js.events.register(STARTUP_EVENTS);
        js.plugins.forEach(plugin -> plugin.registerBuilderTypes(js.builderTypes));
        js.plugins.forEach(plugin -> plugin.registerEvents(js.events));
        js.plugins.forEach(plugin -> plugin.registerBindings(js.bindings));
        startupScript.accept(js);
        js.plugins.forEach(KubeJSPlugin::initStartup);
        REGISTRY.post(ScriptType.STARTUP, "item", new RegistryKubeEvent(js.builderTypes.types(Registries.ITEM)));
        RegistryObjectStorage.ITEM.objects.forEach((id, builder) -> {
            BuiltInRegistries.ITEM.register(id, builder.transformObject(builder.createObject()));
            builder.tags.forEach(tag -> js.itemTags.computeIfAbsent(tag, key -> new ArrayList<>()).add(id));
        });
        js.plugins.forEach(plugin -> plugin.registerRecipeComponents(js.components));
        js.plugins.forEach(plugin -> plugin.registerRecipeSchemas(js.schemas));
        js.plugins.forEach(plugin -> plugin.generateData(js.data));
        return js;
    }

    /** A startup script's {@code Group.event(target, e => ...)}, as {@code on("Group.event", target, e -> ...)}. */
    @SuppressWarnings("unchecked")
    public <E extends KubeEvent> void on(String event, Object target, Consumer<E> listener) {
        int dot = event.indexOf('.');
        var handler = (TargetedEventHandler<?>) events.get(event.substring(0, dot)).handlers.get(event.substring(dot + 1));
        handler.listen(target, (Consumer<KubeEvent>) listener);
    }

    /**
     * Recipe loading: the generated data's recipes in a map by id, each plugin's beforeRecipeLoading, then the server
     * script's {@code ServerEvents.recipes(event => ...)}; gives the loaded recipes.
     */
    public Map<Identifier, JsonElement> loadRecipes(Consumer<RecipesKubeEvent> recipesScript) {
        var recipes = new LinkedHashMap<Identifier, JsonElement>();
        data.files.forEach((id, json) -> {
            if (id.getPath().startsWith("recipe/")) recipes.put(id.withPath(path -> path.substring("recipe/".length())), json);
        });
        var event = new RecipesKubeEvent(schemas, cx);
        plugins.forEach(plugin -> plugin.beforeRecipeLoading(event, recipes));
        recipesScript.accept(event);
        event.writeTo(recipes);
        return recipes;
    }
}
