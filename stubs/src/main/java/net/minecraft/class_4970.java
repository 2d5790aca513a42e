package net.minecraft;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import com.mojang.serialization.MapCodec;

/**
 * Stand-in for Minecraft's AbstractBlock (yarn name), enough for the mod's code to run: the block's
 * settings and the hooks blocks override (use, collision, neighbour update), which do nothing here.
 */
public abstract class class_4970 {
    protected final class_2251 field_23155;

    public class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    /** getCodec */
    protected MapCodec<? extends class_2248> method_53969() {
        // Returns null here, while Minecraft's AbstractBlock declares getCodec abstract, so each
        // block must supply one.
        return null;
    }

    /** createCodec: a codec that builds the block from default settings. */
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        // The codec ignores any stored settings and always builds the block from default settings,
        // unlike Minecraft's createCodec, which encodes the block's settings.
        return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
    }

    /** getSettings */
    public class_2251 method_54095() {
        return field_23155;
    }

    /** getHardness: negative means unbreakable. */
    public float method_36555() {
        return field_23155.field_10669;
    }

    /** asItem */
    public abstract class_1792 method_8389();

    /** onUse */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Whether the simple motion of entities stops at this state (settings' collidable; open doors let them through). */
    public boolean blocksMotion(class_2680 state) {
        return field_23155.field_10664;
    }

    /** onEntityCollision */
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    /** emitsRedstonePower */
    public boolean method_9506(class_2680 state) {
        return false;
    }

    /** getRenderType */
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** neighborUpdate */
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    /** Stand-in for AbstractBlock.Settings: hardness, resistance, light, opacity, air. */
    public static class class_2251 {
        /** hardness */
        public float field_10669;
        /** resistance */
        public float field_10660;
        /** luminance */
        public ToIntFunction<class_2680> field_10663 = state -> 0;
        /** opaque */
        public boolean field_20721 = true;
        /** isAir */
        public boolean field_23180;
        /** collidable */
        public boolean field_10664 = true;
        /** toolRequired */
        public boolean field_25185;

        protected class_2251() {
        }

        /** A copy of other's settings. */
        protected class_2251(class_2251 other) {
            this.field_10669 = other.field_10669;
            this.field_10660 = other.field_10660;
            this.field_10663 = other.field_10663;
            this.field_20721 = other.field_20721;
            this.field_23180 = other.field_23180;
            this.field_10664 = other.field_10664;
            this.field_25185 = other.field_25185;
        }

        /** create */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** hardness */
        public class_2251 method_36557(float hardness) {
            this.field_10669 = hardness;
            return this;
        }

        /** resistance */
        public class_2251 method_36558(float resistance) {
            this.field_10660 = Math.max(0.0f, resistance);
            return this;
        }

        /** strength */
        public class_2251 method_9629(float hardness, float resistance) {
            return method_36557(hardness).method_36558(resistance);
        }

        /** nonOpaque */
        public class_2251 method_22488() {
            this.field_20721 = false;
            return this;
        }

        /** luminance */
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.field_10663 = luminance;
            return this;
        }

        /** air */
        public class_2251 method_26250() {
            this.field_23180 = true;
            return this;
        }

        /** noCollision */
        public class_2251 method_9634() {
            this.field_10664 = false;
            this.field_20721 = false;
            return this;
        }

        /** requiresTool */
        public class_2251 method_29292() {
            this.field_25185 = true;
            return this;
        }
    }
}
