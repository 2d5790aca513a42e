/*
 * Maps each PopUpType to one menu instance shared by all callers, and converts types to and from
 * ints for packets.
 */
package net.zaldadex.hud.popup_menu;

import net.zaldadex.hud.popup_menu.custom.BloodControlOverlay;
import net.zaldadex.hud.popup_menu.custom.DefaultOverlay;

public class AbilityPopUpRegistry {

    public enum PopUpType {
        DEFAULT,
        BLOOD_CONTROL;

        public int getOrdinal() {
            return ordinal();
        }

        public static PopUpType fromOrdinal(int ordinal) {
            // values()[ordinal] turns 1 into BLOOD_CONTROL. An out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            return PopUpType.values()[ordinal];
        }
    }

    /**
     * Single shared instances, so a title or list change made through one caller is seen by every
     * caller.
     */
    private static final AbilityPopUpMenu DEFAULT = new DefaultOverlay();
    private static final AbilityPopUpMenu BLOOD_CONTROL = new BloodControlOverlay();

    public static AbilityPopUpMenu getPopUpMenu(PopUpType type) {
        switch (type) {
            case BLOOD_CONTROL -> {
                return BLOOD_CONTROL;
            }
            case DEFAULT -> {
                return DEFAULT;
            }
            default -> {
                return DEFAULT;
            }
        }

    }

}
