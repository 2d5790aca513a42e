/*
 * Same shape as WingKingEffect without the packet: both hooks only call the parent, and
 * method_5552 returning true lets the per-tick hook run each tick, though it adds nothing here.
 */
package net.zaldadex.game.system.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

/**
 * Marker effect of combat mode (Zenith Focus): LivingEntityMixin checks for it to halve some
 * incoming damage; it adds no behaviour of its own.
 */
public class ZenithFocusEffect extends class_1291 {
    public ZenithFocusEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        super.method_52520(entity, amplifier);
    }

}
