// Stand-in for KubeJS's EventGroup: a named group of script events, such as ExDeorumEvents.
package dev.latvian.mods.kubejs.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class EventGroup {
    public final String name;
    public final Map<String, EventHandler> handlers = new HashMap<>();

    private EventGroup(String name) {
        this.name = name;
    }

    public static EventGroup of(String name) {
        return new EventGroup(name);
    }

    /**
     * The event type supplier is ignored in this stub, unlike KubeJS, whose handler keeps the
     * event class.
     */
    public EventHandler startup(String name, Supplier<Class<? extends KubeEvent>> eventType) {
        var handler = new EventHandler(this, name);
        handlers.put(name, handler);
        return handler;
    }
}
