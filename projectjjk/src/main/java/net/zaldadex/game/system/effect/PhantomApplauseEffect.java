/*
 * A status effect whose work, described in the class comment, runs inside method_5572 after the
 * base class call. method_5552 returns true for any duration and amplifier.
 */
package net.zaldadex.game.system.effect;

import net.zaldadex.sound.ModSounds;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4081;

/**
 * Plays a clap sound and applies class_1294.field_5919, and STUN for non-players, on a chance roll
 * once every 20 ticks of each affected entity's age.
 */
public class PhantomApplauseEffect extends class_1291 {
    public PhantomApplauseEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {

        super.method_5572(entity, amplifier);

        if(entity.method_6059(ModEffects.PHANTOM_APPLAUSE)) {
            if(entity.field_6012 % 20 == 0) {
                // The roll passes for 25 of the 100 possible values. No roll is made while the
                // entity already has class_1294.field_5919.
                if(entity.method_6051().method_43048(100) < 25 && !entity.method_6059(class_1294.field_5919)) {
                    // The clap sound plays only when field_9236 is false on the entity's world.
                    // The effects below are applied either way.
                    if(!entity.method_37908().field_9236)
                        entity.method_37908().method_8396(null, entity.method_24515(), ModSounds.CLAP, entity.method_5634(), 1f, 1f);
                    // The 30-tick length outlasts the next 20-tick check. That check is therefore
                    // skipped, so procs on one entity usually come at least 40 ticks apart.
                    entity.method_6092(new class_1293(class_1294.field_5919, 30, 0, false, false, false));
                    if(!(entity instanceof class_1657))
                    entity.method_6092(new class_1293(ModEffects.STUN, 30, 0, false, false, false));
                }
            }
        }

    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        super.method_52520(entity, amplifier);
    }

}
