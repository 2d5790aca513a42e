package net.minecraft;

/** Stand-in for Minecraft's ParticleEffect (yarn name): a particle type with its parameters. */
public interface class_2394 {
    /** getType. */
    class_2396<?> method_10295();

    /** asString: the id of the type, then any parameters. */
    default String method_10293() {
        class_2960 id = class_7923.field_41180.method_10221(method_10295());
        return id == null ? method_10295().toString() : id.toString();
    }
}
