package net.minecraft;

import java.util.Collection;
import java.util.Map;
import java.util.function.Consumer;

/** Stand-in for Minecraft's AttributeContainer (yarn name): a living entity's attribute instances. */
public class class_5131 {
    private final Map<class_1320, class_1324> instances;

    public class_5131(class_5132 defaults, Consumer<class_1324> updateCallback) {
        // Every default attribute gets its instance at once here, while Minecraft's container
        // makes an instance only on the first lookup of that attribute.
        this.instances = defaults.createInstances(updateCallback);
    }

    /** getCustomInstance: null when the entity has no such attribute. */
    public class_1324 method_26842(class_1320 attribute) {
        return instances.get(attribute);
    }

    public double method_26852(class_1320 attribute) {
        class_1324 instance = instances.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.method_6194();
    }

    public Collection<class_1324> instances() {
        return instances.values();
    }
}
