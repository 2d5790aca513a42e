/*
 * A guarding flag kept per player, read with isGuarding and changed with setGuarding.
 */
package net.zaldadex.data.interfaces;

/**
 * Per-player state that lives on the player object only (not saved). PlayerEntityMixin implements
 * it.
 */
public interface IPlayerEntityData {
    boolean isGuarding();

    void setGuarding(boolean guarding);
}
