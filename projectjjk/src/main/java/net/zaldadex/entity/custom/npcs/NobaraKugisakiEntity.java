/*
 * A GRADE3 NPC that sets only its own texture and model, unit scale and the three shared swings;
 * its brain and animations come from NPCEntity.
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
 * A GRADE3 NPC with the shared NPC brain.
 */
public class NobaraKugisakiEntity extends NPCEntity {
    public NobaraKugisakiEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, JJKEntity.RankType.GRADE3);
    }

    @Override
    public void init() {
        this.setTexture("textures/entity/npcs/nobara_kugisaki.png");
        this.setModelPath("geo/nobara_kugisaki.geo.json");
        this.setScale(new Vector3f(1.0f, 1.0f, 1.0f));
        // Three entries replace the ATTACK1-only default, so attackPredicate chooses among them at
        // random, one in three each.
        this.attackAnimations = ObjectArrayList.of(new RawAnimation[]{ATTACK1, ATTACK2, ATTACK3});
    }
}
