package net.tslat.smartbrainlib.api.core.behaviour.custom.misc;

import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/** Stand-in for SmartBrainLib's Idle: does nothing for its run time (see runFor). */
public class Idle<E extends class_1309> extends ExtendedBehaviour<E> {
    @Override
    protected boolean shouldKeepRunning(E entity) {
        return true;
    }
}
