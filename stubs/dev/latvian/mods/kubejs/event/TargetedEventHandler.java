// Stand-in for KubeJS's TargetedEventHandler: script listeners by target; a listener's error is logged, as KubeJS does.
package dev.latvian.mods.kubejs.event;

import dev.latvian.mods.kubejs.script.ScriptType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TargetedEventHandler<T> extends EventHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger("kubejs");
    private final EventTargetType<T> targetType;
    private final Map<T, List<Consumer<KubeEvent>>> listeners = new HashMap<>();

    TargetedEventHandler(EventGroup group, String name, EventTargetType<T> targetType) {
        super(group, name);
        this.targetType = targetType;
    }

    public void listen(Object target, Consumer<KubeEvent> listener) {
        var key = targetType.type().cast(Objects.requireNonNull(target, "A target is required"));
        listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    }

    /**
     * Returns nothing, where KubeJS's post returns an EventResult.
     */
    public void post(ScriptType type, T target, KubeEvent event) {
        for (var listener : listeners.getOrDefault(target, List.of())) {
            try {
                listener.accept(event);
            } catch (RuntimeException e) {
                LOGGER.error("Error in {} script listener {}.{}('{}')", type, group.name, name, target, e);
            }
        }
    }
}
