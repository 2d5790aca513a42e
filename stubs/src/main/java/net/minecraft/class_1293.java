package net.minecraft;

/**
 * Stand-in for Minecraft's StatusEffectInstance (yarn name), enough for the mod's code to run: an
 * effect with a duration in ticks (-1 is infinite) and an amplifier.
 */
public class class_1293 implements Comparable<class_1293> {
    public static final int INFINITE = -1;

    private final class_1291 type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;
    /** A weaker, longer effect of the same type waiting under this one; it comes back when this one ends. */
    private class_1293 hidden;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true, true);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    public class_1291 method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean method_5591() {
        return ambient;
    }

    public boolean method_5581() {
        return showParticles;
    }

    public boolean method_5592() {
        return showIcon;
    }

    public boolean method_48559() {
        return duration == INFINITE;
    }

    /** Whether time is left (an infinite effect always has). */
    public boolean isActive() {
        return method_48559() || duration > 0;
    }

    /**
     * upgrade: a higher amplifier replaces this one's amplifier and duration (a longer weaker one is
     * kept hidden under it); a lower amplifier with a longer duration is kept hidden; the same amplifier
     * with a longer (or infinite) duration replaces the duration. Returns whether anything changed.
     */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > this.amplifier) {
            if (longerThan(this.duration, that.duration)) {
                class_1293 weaker = new class_1293(this);
                weaker.hidden = hidden;
                hidden = weaker;
            }
            this.amplifier = that.amplifier;
            this.duration = that.duration;
            changed = true;
        } else if (that.amplifier < this.amplifier && longerThan(that.duration, this.duration)) {
            if (hidden == null) {
                hidden = new class_1293(that);
            } else {
                hidden.method_5590(that);
            }
            // Hiding a longer, weaker effect returns true at once and skips the flag update below.
            // Minecraft's upgrade does not count this case as a change, and it still goes on to
            // compare ambient, particles and icon.
            return true;
        } else if (that.amplifier == this.amplifier && longerThan(that.duration, this.duration)) {
            this.duration = that.duration;
            changed = true;
        }
        // Any difference in ambient is copied here. Minecraft copies ambient only when something
        // else changed, or when the new effect is not ambient while this one is.
        if (that.ambient != this.ambient || that.showParticles != this.showParticles || that.showIcon != this.showIcon) {
            this.ambient = that.ambient;
            this.showParticles = that.showParticles;
            this.showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    private static boolean longerThan(int a, int b) {
        if (b == INFINITE) {
            return false;
        }
        return a == INFINITE || a > b;
    }

    /**
     * update: one tick. While time is left, applies the effect when method_5552 allows it, then counts
     * the duration down, the hidden effects' too; when it ends, the hidden effect takes its place and
     * the callback runs. Returns whether time is still left.
     */
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (isActive()) {
            int ticks = method_48559() ? entity.field_6012 : duration;
            if (type.method_5552(ticks, amplifier)) {
                type.method_5572(entity, amplifier);
            }
            for (class_1293 effect = this; effect != null; effect = effect.hidden) {
                if (!effect.method_48559()) {
                    effect.duration--;
                }
            }
            if (!isActive() && hidden != null) {
                amplifier = hidden.amplifier;
                duration = hidden.duration;
                ambient = hidden.ambient;
                showParticles = hidden.showParticles;
                showIcon = hidden.showIcon;
                hidden = hidden.hidden;
                overwriteCallback.run();
            }
        }
        return isActive();
    }

    @Override
    public int compareTo(class_1293 other) {
        // Only the duration decides the order here, longest first. Minecraft's compareTo also
        // weighs ambience and the effect's colour.
        return Integer.compare(other.duration, this.duration);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1293 that && that.type == type && that.duration == duration
                && that.amplifier == amplifier && that.ambient == ambient;
    }

    @Override
    public int hashCode() {
        return (type.hashCode() * 31 + duration) * 31 + amplifier;
    }

    @Override
    public String toString() {
        String s = type + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + (method_48559() ? "infinite" : duration);
        return s;
    }
}
