package net.minecraft;

/** Stand-in for Minecraft's BlockSetType (yarn name): the material family of doors; iron ones do not open by hand. */
public record class_8177(String comp_1289) {
    /** IRON */
    public static final class_8177 field_42819 = new class_8177("iron");

    /** Whether a door of this type opens on a bare use (all but iron). */
    public boolean canOpenByHand() {
        return !"iron".equals(comp_1289);
    }
}
