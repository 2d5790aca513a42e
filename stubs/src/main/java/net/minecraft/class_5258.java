package net.minecraft;

/** Stand-in for Minecraft's LootContextPredicate (yarn name): a condition on the player; only its type is used. */
public class class_5258 {
}
