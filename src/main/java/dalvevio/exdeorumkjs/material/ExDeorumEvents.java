package dalvevio.exdeorumkjs.material;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventTargetType;
import dev.latvian.mods.kubejs.event.TargetedEventHandler;

public interface ExDeorumEvents {
    EventGroup GROUP = EventGroup.of("ExDeorumEvents");

    // Startup: register Ex Deorum material definitions (barrels, sieves, crucibles) at script load
    TargetedEventHandler<String> REGISTRY = GROUP.startup("registry", () -> MaterialRegistryKubeEvent.class)
            .requiredTarget(EventTargetType.STRING);
}
