// Stand-in for KubeJS's KubeEvent: an event handed to script listeners.
package dev.latvian.mods.kubejs.event;

public interface KubeEvent {
}
