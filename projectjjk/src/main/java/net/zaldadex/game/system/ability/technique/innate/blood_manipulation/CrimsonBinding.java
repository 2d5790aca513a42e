/*
 * Defines Crimson Binding, an innate blood ability costing 30 with a cooldown of 12. Its single
 * hold function throws a CrimsonBindingBloodEntity from just ahead of the player's eyes along
 * their look direction. The projectile gets its position, owner, velocity and a max age of 40
 * before it is added to the world, and the cast sound plays afterwards. Name and tooltip are fixed
 * once in the constructor.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.List;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.CrimsonBindingBloodEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class CrimsonBinding extends Ability {

    static final String id = "crimson_binding";
    static final String technique = "blood_manipulation";
    static final float damage = 0;
    static final float cost = 30;
    static final float cooldown = 12.0f;
    static final AbilityType type = AbilityType.INNATE;

    public static final int debuffDuration = 100;

    /**
     * The base name argument is empty and setDisplayName supplies the visible name; the "35%" in
     * the tooltip is literal text, not computed from any field.
     */
    public CrimsonBinding() {
        super(
                id,
                new class_2960("projectjjk", "textures/abilities/innate/blood_manipulation/crimson_binding.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                damage,
                cooldown,
                cost,
                type
        );

        // Set display name for the ability
        setDisplayName(class_2561.method_43470("Crimson Binding")
                .method_54663(0xEE1C28));

        // Build the ability description using DescriptionBuilder
        setDescription(new DescriptionBuilder()
                .addTitle(
                        getDisplayName().getString(),
                        class_124.field_1061, // Ability type color
                        AbilityType.INNATE,     // Ability type
                        true             // Is technique
                )

                .addDamage(getDamage())

                .addEmptyLine()

                .addDescription(
                        class_2561.method_43470("Throw a blood orb that, upon contact,").method_27692(class_124.field_1080)
                                .method_10852(class_2561.method_43470(" debuffs ").method_27692(class_124.field_1054))
                                .method_10852(class_2561.method_43470("all nearby enemies with Weakness and Slowness. Affected enemies suffer a ").method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470("35%").method_27692(class_124.field_1054))
                                .method_10852(class_2561.method_43470(" reduction in overall damage and movement speed, making them vulnerable and easier to defeat. Use Crimson Binding to control the battlefield and weaken your foes, turning the tide in your favor.").method_27692(class_124.field_1080))

                )

                .addEmptyLine()

                .addCost(getCost())

                .addCooldown(getCooldown())

                .addEmptyLine()

                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // One label for the one hold function registered below.
        holdFunctionNames.add(class_2561.method_43470("Crimson Binding").method_54663(0xEE1C28));

        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::castCrimsonBinding));

        super.addHoldFunctions();
    }

    /**
     * The spawn point is the eye position plus the unit look vector, one block ahead, and the
     * velocity is the look vector times 1.5. Example: eyes at (0, 65.6, 0) looking straight along
     * +X spawn it at (1, 65.6, 0) with velocity (1.5, 0, 0).
     */
    public class_3545<Boolean, Long> castCrimsonBinding(class_3222 player) {
        class_243 spawnPos = player.method_33571().method_1019(player.method_5720().method_1021(1));

        CrimsonBindingBloodEntity bloodEntity = new CrimsonBindingBloodEntity(ModEntities.CRIMSON_BINDING_BLOOD_ENTITY, player.method_51469());

        bloodEntity.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        // The owner is assigned before spawning, so the entity enters the world already carrying
        // it.
        bloodEntity.method_7432(player);
        bloodEntity.method_18799(player.method_5720().method_1021(1.5));

        // Passes 40 as the maximum age; the entity class decides its unit and effect.
        bloodEntity.setMaxAge(40);

        player.method_51469().method_8649(bloodEntity);

        // Played after the spawn, at the player's block position rather than the projectile's.
        playSound(player, player.method_24515());

        return new class_3545<>(true, 0L);
    }

    /**
     * Returns false, matching the three blood mode abilities.
     */
    @Override
    public boolean isShowInInventory() {
        return false;
    }

    /**
     * Volume 1 and pitch 1.5 in the player's sound category; the null first argument excludes no
     * listener.
     */
    @Override
    public void playSound(class_3222 player, class_2338 blockPos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, blockPos, class_3417.field_15172, player.method_5634(), 1.0f, 1.5f);
    }
}
