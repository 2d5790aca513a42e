/*
 * Handles using a promotion letter: the grade check runs on both sides, then the promotion and the
 * stack shrink happen on the server only.
 */
package net.zaldadex.item.custom;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Using a letter promotes the player by one grade (RankData.rankUp) and uses up one letter. At the
 * top grade the letter is refused and kept.
 */
public class JujutsuPromotionLetterItem extends class_1792 {

    public JujutsuPromotionLetterItem(FabricItemSettings settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Checked before the side test, so client and server both refuse at the top grade and the
        // letter is kept.
        if (RankData.getRank((IEntityDataSaver) user) == Rank.SPECIAL_GRADE) {
            return class_1271.method_22431(stack);
        }
        if (!world.field_9236 && user instanceof class_3222 player) {
            RankData.rankUp(player);
            // Exactly one letter is used per promotion, so a stack of 3 gives three promotions
            // over three uses.
            stack.method_7934(1);
        }
        return class_1271.method_29237(stack, world.field_9236);
    }
}
