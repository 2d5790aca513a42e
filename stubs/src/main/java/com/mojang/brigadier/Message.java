/*
 * Exposes a message's plain text.
 */
package com.mojang.brigadier;

/** Stand-in for Brigadier's Message: a piece of text for errors and tooltips. */
public interface Message {
    String getString();
}
