package net.minecraft;

/** Stand-in for Minecraft's TrackedDataHandler (yarn name): the kind of a tracked value, with its copy rule. */
public class class_2941<T> {
    /**
     * Unlike Minecraft's handler, it has no network encoding, only a copy rule.
     */
    private final String name;
    private final java.util.function.UnaryOperator<T> copier;

    public class_2941(String name, java.util.function.UnaryOperator<T> copier) {
        this.name = name;
        this.copier = copier;
    }

    public class_2941(String name) {
        this(name, java.util.function.UnaryOperator.identity());
    }

    /** copy: values of mutable kinds (vectors) are copied when stored. */
    public T method_12714(T value) {
        return value == null ? null : copier.apply(value);
    }

    /** create: a tracked data of this kind with the given id. */
    public class_2940<T> method_12717(int id) {
        return new class_2940<>(id, this);
    }

    @Override
    public String toString() {
        return name;
    }
}
