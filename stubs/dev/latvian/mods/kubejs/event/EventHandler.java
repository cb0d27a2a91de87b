// Stand-in for KubeJS's EventHandler: one event of a group, given its target type before scripts listen on it.
package dev.latvian.mods.kubejs.event;

public class EventHandler {
    protected final EventGroup group;
    protected final String name;

    EventHandler(EventGroup group, String name) {
        this.group = group;
        this.name = name;
    }

    public <T> TargetedEventHandler<T> requiredTarget(EventTargetType<T> type) {
        var handler = new TargetedEventHandler<>(group, name, type);
        group.handlers.put(name, handler);
        return handler;
    }
}
