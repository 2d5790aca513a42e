/*
 * Makes Infinity remove itself from any server player whose innate class is not "limitless". Other
 * entities get the base class behaviour. The effect's energy cost and knockback are handled in
 * EffectManagerTick.
 */
package net.zaldadex.game.system.effect;

import net.zaldadex.data.InnateClassData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

public class InfinityEffect extends class_1291 {
    public InfinityEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Entities that are not server players go straight to the base class. The class check is
        // repeated on every call, not only when the effect is first applied.
        if (entity instanceof class_3222 p) {
            if (!"limitless".equals(InnateClassData.getClass((IEntityDataSaver) p))) {
                p.method_6016(this);
            }
        }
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
