package net.minecraft;

/** Stand-in for Minecraft's AbstractNbtNumber (yarn name): a numeric NBT value. */
public abstract class class_2514 implements class_2520 {
    /** numberValue. */
    public abstract Number method_10702();

    /** longValue. */
    public long method_10699() {
        return method_10702().longValue();
    }

    /** intValue. */
    public int method_10701() {
        return method_10702().intValue();
    }

    /** byteValue. */
    public byte method_10698() {
        return method_10702().byteValue();
    }

    /** doubleValue. */
    public double method_10697() {
        return method_10702().doubleValue();
    }

    /** floatValue. */
    public float method_10700() {
        return method_10702().floatValue();
    }

    @Override
    public boolean equals(Object o) {
        // Boxed equals makes NaN equal NaN and 0.0 unequal to -0.0; the game's float and double
        // tags compare with ==.
        return o != null && o.getClass() == getClass() && ((class_2514) o).method_10702().equals(method_10702());
    }

    @Override
    public int hashCode() {
        return method_10702().hashCode();
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
