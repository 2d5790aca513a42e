/*
 * Gives NPCEntity its own texture and model at unit scale, plus all three attack swings. It keeps
 * the base brain and animations, at rank SPECIALGRADE.
 */
package net.zaldadex.entity.custom.npcs;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.zaldadex.entity.custom.JJKEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

import org.joml.Vector3f;

import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * A SPECIALGRADE NPC with the shared NPC brain.
 */
public class ChosoEntity extends NPCEntity {
    public ChosoEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.SPECIALGRADE);
    }

    @Override
    public void init() {
        this.setTexture("textures/entity/npcs/choso.png");
        this.setModelPath("geo/choso.geo.json");
        this.setScale(new Vector3f(1.0f, 1.0f, 1.0f));
        // With three entries, attackPredicate picks each swing with a one in three chance, instead
        // of the base default of ATTACK1 alone.
        this.attackAnimations = ObjectArrayList.of(new RawAnimation[]{ATTACK1, ATTACK2, ATTACK3});
    }
}
