package net.tslat.smartbrainlib.api.core;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_4095;
import net.tslat.smartbrainlib.api.SmartBrainOwner;

/**
 * Stand-in for SmartBrainLib's SmartBrainProvider: the brain profile of a SmartBrainOwner. It makes
 * a {@link SmartBrain} from the owner's sensors and its core, idle, fight and additional tasks,
 * then lets the owner finish the setup.
 */
public class SmartBrainProvider<E extends class_1309 & SmartBrainOwner<E>> extends class_4095.class_5303<E> {
    private final E owner;

    public SmartBrainProvider(E owner) {
        this(owner, false);
    }

    public SmartBrainProvider(E owner, boolean saveMemories) {
        // The saveMemories flag is neither stored nor used in this stub; in SmartBrainLib it makes
        // the brain save all of its memories.
        this.owner = owner;
    }

    /** deserialize: builds the SmartBrain; saved brain data is not read here. */
    @Override
    public class_4095<E> method_28335(Object data) {
        List<BrainActivityGroup<? extends E>> groups = new ObjectArrayList<>();
        groups.add(owner.getCoreTasks());
        groups.add(owner.getIdleTasks());
        groups.add(owner.getFightTasks());
        groups.addAll(owner.getAdditionalTasks().values());
        SmartBrain<E> brain = new SmartBrain<>(owner.getSensors(), groups);
        owner.handleAdditionalBrainSetup(brain);
        return brain;
    }
}
