package net.minecraft;

/** Stand-in for Minecraft's EntityAttribute (yarn name, with ClampedEntityAttribute's range): a default value clamped to [min, max]. */
public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private final double min;
    private final double max;

    public class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    /** getDefaultValue */
    public double method_6169() {
        return fallback;
    }

    /** getTranslationKey */
    public String method_26830() {
        return translationKey;
    }

    /** clamp */
    public double method_6165(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }

    /** setTracked */
    public class_1320 method_26829(boolean tracked) {
        // Ignores the flag and returns itself; Minecraft's setTracked stores it.
        return this;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
