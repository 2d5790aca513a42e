package net.minecraft;

/** Stand-in for Minecraft's ActionResult (yarn name). */
public enum class_1269 {
    field_5812,
    field_21466,
    field_5811,
    field_5814;

    /** isAccepted: SUCCESS and CONSUME are accepted. */
    public boolean method_23665() {
        // Minecraft's ActionResult also has CONSUME_PARTIAL, which counts as accepted too.
        return this == field_5812 || this == field_21466;
    }
}
