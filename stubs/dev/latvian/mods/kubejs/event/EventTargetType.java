// Stand-in for KubeJS's EventTargetType: the type of an event's target.
package dev.latvian.mods.kubejs.event;

public record EventTargetType<T>(Class<T> type) {
    public static final EventTargetType<String> STRING = new EventTargetType<>(String.class);
}
