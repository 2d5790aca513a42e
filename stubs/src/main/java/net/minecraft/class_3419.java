package net.minecraft;

/** Stand-in for Minecraft's SoundCategory (yarn name): the sound channels. */
public enum class_3419 {
    /**
     * Only five channels exist here, so ordinals differ from Minecraft's.
     */
    field_15250, // MASTER
    field_15245, // BLOCK
    field_15251, // HOSTILE
    field_15254, // NEUTRAL
    field_15248; // PLAYER
}
