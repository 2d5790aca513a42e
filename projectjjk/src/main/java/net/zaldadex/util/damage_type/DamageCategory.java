/*
 * Two-way split of damage kinds, assigned per key by the table in DamageTypeCategories.
 */
package net.zaldadex.util.damage_type;

public enum DamageCategory {
    PHYSICAL, ABILITY
}
