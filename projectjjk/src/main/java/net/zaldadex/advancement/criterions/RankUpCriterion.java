/*
 * Defines the "projectjjk:rank_up" advancement trigger, whose JSON conditions may hold an optional
 * rank name. trigger passes the new rank to the inherited method_22510 with a test. That test runs
 * each listening advancement's Conditions through matches, so only matching advancements count the
 * event.
 */
package net.zaldadex.advancement.criterions;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.zaldadex.data.Rank;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;

/**
 * Advancement trigger "projectjjk:rank_up", fired by RankData.setRank for every rank set. An
 * advancement may name a "rank" (a Rank constant name) to be granted only at that rank; without
 * one it is granted at any rank set.
 */
public class RankUpCriterion extends class_4558<RankUpCriterion.Conditions> {

    @Override
    public Codec<Conditions> method_54937() {
        // Reads and writes the optional "rank" field described in Conditions.
        return Conditions.CODEC;
    }

    public void trigger(class_3222 player, Rank rank) {
        // The lambda is run once per Conditions, with the rank captured from this call.
        this.method_22510(player, conditions -> conditions.matches(rank));
    }

    public record Conditions(Optional<Rank> rank) implements class_4558.class_8788 {
        /**
         * Rank::valueOf throws for a string that is not an exact constant name, and case must
         * match, so "grade_1" fails where "GRADE_1" works.
         */
        private static final Codec<Rank> RANK_CODEC = Codec.STRING.xmap(Rank::valueOf, Rank::name);

        private static final Codec<Conditions> CODEC =
                RANK_CODEC.optionalFieldOf("rank").xmap(Conditions::new, Conditions::rank).codec();

        /**
         * These conditions test no player predicate.
         */
        @Override
        public Optional<class_5258> comp_2029() {
            return Optional.empty();
        }

        public boolean matches(Rank rank) {
            // An empty rank matches every rank, and == suffices for enum constants.
            return this.rank.isEmpty() || this.rank.get() == rank;
        }
    }
}
