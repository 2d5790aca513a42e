package net.minecraft;

/** Stand-in for Minecraft's CriterionConditions (yarn name): what an advancement criterion requires. */
public interface class_184 {
}
