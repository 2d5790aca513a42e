package net.tslat.smartbrainlib.api.core.behaviour;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

/**
 * Stand-in for SmartBrainLib's OneRandomBehaviour: runs one child picked at random among those
 * that can start (the children are tried in a random order, using the entity's random).
 */
public class OneRandomBehaviour<E extends class_1309> extends GroupBehaviour<E> {
    @SafeVarargs
    public OneRandomBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    @Override
    protected ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, List<ExtendedBehaviour<? super E>> children) {
        // Every child has the same chance here, while SmartBrainLib's OneRandomBehaviour can also
        // take a weight for each child.
        List<ExtendedBehaviour<? super E>> order = new ObjectArrayList<>(children);
        for (int i = order.size() - 1; i > 0; i--) {
            int j = entity.method_6051().method_43048(i + 1);
            ExtendedBehaviour<? super E> swap = order.get(i);
            order.set(i, order.get(j));
            order.set(j, swap);
        }
        for (ExtendedBehaviour<? super E> child : order) {
            if (!child.isRunning() && child.method_18922(level, entity, gameTime)) {
                return child;
            }
        }
        return null;
    }
}
