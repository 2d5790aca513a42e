/*
 * Declaration order sets ordinal(); renaming a constant breaks names already stored.
 */
package net.zaldadex.data;

/**
 * Sorcerer grades, lowest first, in the order RankData.rankUp promotes through them. Stored and
 * synced by name().
 */
public enum Rank {
    GRADE_4,
    GRADE_3,
    SEMI_GRADE_2,
    GRADE_2,
    SEMI_GRADE_1,
    GRADE_1,
    SPECIAL_GRADE
}
