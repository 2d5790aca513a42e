/*
 * Sprite particle that swells and then shrinks: the constructor sets field_3847 to 10, field_17867
 * to 0.4 and the color from the given vector, and each tick scales field_17867 and field_3841
 * before choosing between a sprite refresh and method_3085. Factory supplies a color of 1 in every
 * component.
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

import org.joml.Vector3f;

public class BloomParticle extends class_4003 {

    private final class_4002 spriteProvider;

    protected BloomParticle(class_638 clientWorld, double x, double y, double z,
                                  double velocityX, class_4002 spriteProvider, Vector3f color) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;

        this.field_3847 = 10;
        this.field_17867 = 0.4f;
        this.field_3861 = color.x;
        this.field_3842 = color.y;
        this.field_3859 = color.z;

        method_3084(color.x, color.y, color.z);
        method_18142(this.spriteProvider);
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // Integer half of 10 is 5, so counts 0 to 4 grow by 2% and later counts shrink by 2%: from
        // 0, 0.4 rises to about 0.442 and falls back to about 0.391 by the final tick.
        if ((this.field_3866) < this.field_3847 / 2) {
            this.field_17867 *= 1.02f;
        } else {
            this.field_17867 *= 0.98f;
        }

        // With field_3847 at 10 the threshold is -10, so every non-negative count passes and
        // field_3841 is multiplied by 0.95 on each tick, about 0.57 of its start after eleven
        // ticks.
        if ((this.field_3866) >= this.field_3847-20) {
            this.field_3841 *= 0.95f;
        }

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
            float redColor = 1.0f, greenColor = 1.0f, blueColor = 1.0f;
            return new BloomParticle(clientWorld, x, y, z, velocityX, this.spriteProvider, new Vector3f(redColor, greenColor, blueColor));
        }
    }
}
