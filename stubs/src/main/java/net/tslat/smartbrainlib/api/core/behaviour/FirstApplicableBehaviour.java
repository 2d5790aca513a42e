package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

/** Stand-in for SmartBrainLib's FirstApplicableBehaviour: runs the first child, in order, that can start. */
public class FirstApplicableBehaviour<E extends class_1309> extends GroupBehaviour<E> {
    @SafeVarargs
    public FirstApplicableBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    @Override
    protected ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, List<ExtendedBehaviour<? super E>> children) {
        for (ExtendedBehaviour<? super E> child : children) {
            if (!child.isRunning() && child.method_18922(level, entity, gameTime)) {
                return child;
            }
        }
        return null;
    }
}
