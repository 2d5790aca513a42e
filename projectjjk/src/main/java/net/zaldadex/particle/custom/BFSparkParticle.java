/*
 * Short-lived animated sprite that stays where it is created: the constructor sets field_3847 to 5
 * and field_17867 to 1.5, each tick re-picks the sprite from the provider until the counter runs
 * out, and Factory builds every instance around the one provider it was given.
 */
package net.zaldadex.particle.custom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class BFSparkParticle extends class_4003 {

    private final class_4002 spriteProvider;

    protected BFSparkParticle(class_638 clientWorld, double x, double y, double z,
                              double velocityX, class_4002 spriteProvider) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        this.field_3847 = 5;
        this.field_17867 = 1.5f;

        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // The three current coordinate fields are copied into their previous ones; since this
        // override never changes the current ones, each pair stays equal.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // Post-increment means the test sees the old count: starting from 0, counts 0 through 4
        // refresh the sprite and the tick reading 5 calls method_3085, six ticks in all.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
        } else {
            this.method_18142(this.spriteProvider);
        }
    }

    @Override
    public class_3999 method_18122(){
        return class_3999.field_17830;
    }

    @Override
    public int method_3068(float tint) {
        return 0xF000F0;
    }

    @Environment(value = EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;
        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld,
                                       double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new BFSparkParticle(clientWorld, x, y, z, velocityX, this.spriteProvider);
        }
    }
}
