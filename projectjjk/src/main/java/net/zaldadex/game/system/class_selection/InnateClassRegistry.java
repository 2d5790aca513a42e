/*
 * Builds a static map once, when the class is first used: each of the ten classes is constructed
 * and filed under its own getID, and every lookup returns that single instance.
 */
package net.zaldadex.game.system.class_selection;

import java.util.HashMap;
import java.util.Map;

import net.zaldadex.game.system.class_selection.types.BlackBirdManipulationClass;
import net.zaldadex.game.system.class_selection.types.BloodManipulationClass;
import net.zaldadex.game.system.class_selection.types.BoogieWoogieClass;
import net.zaldadex.game.system.class_selection.types.ConstructionClass;
import net.zaldadex.game.system.class_selection.types.CursedSpeechClass;
import net.zaldadex.game.system.class_selection.types.InverseClass;
import net.zaldadex.game.system.class_selection.types.LimitlessClass;
import net.zaldadex.game.system.class_selection.types.RatioClass;
import net.zaldadex.game.system.class_selection.types.StrawDollClass;
import net.zaldadex.game.system.class_selection.types.TenShadowsClass;

/**
 * Lookup table from innate class id (as stored under "innate_class") to one shared instance.
 */
public class InnateClassRegistry {
    private static final Map<String, InnateClass> CLASS_MAP = new HashMap<>();

    static {
        register(new LimitlessClass());
        register(new BloodManipulationClass());
        register(new BoogieWoogieClass());
        register(new CursedSpeechClass());
        register(new RatioClass());
        register(new StrawDollClass());
        register(new BlackBirdManipulationClass());
        register(new ConstructionClass());
        register(new InverseClass());
        register(new TenShadowsClass());
    }

    private static void register(InnateClass innateClass) {
        // Keyed by the exact string from getID; no normalising is done.
        CLASS_MAP.put(innateClass.getID(), innateClass);
    }

    /**
     * Null for an unknown id.
     */
    public static InnateClass getClassByIdentifier(String id) {
        // Plain map lookup: the key must match getID exactly, case included, and the caller has to
        // handle the null.
        return CLASS_MAP.get(id);
    }
}
