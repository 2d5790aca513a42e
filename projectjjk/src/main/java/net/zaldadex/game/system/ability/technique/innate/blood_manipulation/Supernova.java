package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.objects.BloodOrbStack;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

/**
 * Spends stacked blood orbs: each cast takes one orbiting orb and launches a fresh one along the
 * caster's look direction.
 */
public class Supernova extends Ability {
    static final String id = "supernova";
    static final String technique = "blood_manipulation";
    static final float damage = 4.0f;
    static final float cost = 20.0f;
    static final float cooldown = 0.0f;
    static final AbilityType type = AbilityType.INNATE;
    /**
     * One counter shared by every entry in bloodOrbStacks. Each updateBloodOrbs call advances it
     * by 1, which turns every orbit together.
     */
    private static double bloodOrbTime = 0d;
    /**
     * Keyed by living entity. A missing key and a stack count of 0 both mean no orbs.
     */
    public static final Map<class_1309, BloodOrbStack> bloodOrbStacks = new HashMap<>();

    /**
     * Must stay in step with the "30%" written into the description text.
     */
    public static final int bloodOrbGenerationChance = 30;

    public Supernova() {
        super(id,
                new class_2960("projectjjk", "textures/abilities/innate/" + technique + "/" + id + ".png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                damage,
                cooldown,
                cost,
                type
        );
        setDisplayName(class_2561.method_43470("Supernova").method_54663(0xEE1C28));

        setDescription(new DescriptionBuilder().addTitle(getDisplayName().getString(), class_124.field_1061, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(
                        class_2561.method_43470("\ue007").method_54663(0xFFFFFF)
                                .method_10852(class_2561.method_43470(" Passive: <Blood Orb Generation>\n").method_54663(0xE43B44))
                                .method_10852(class_2561.method_43470("Each time you damage an enemy with a blood skill, you have a ").method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470("30%").method_27692(class_124.field_1061))
                                .method_10852(class_2561.method_43470(" chance to summon blood orbs that orbit around you. These powerful orbs stack up to three times, lingering and waiting for the moment to unleash their devastating potential.\n\n").method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470("\ue007").method_54663(0xFFFFFF))
                                .method_10852(class_2561.method_43470(" Active: <Blood Orb Detonation>\n").method_54663(0xE43B44))
                                .method_10852(class_2561.method_43470("When triggered, the blood orbs will rush toward the target, detonating upon impact for explosive damage. If a foe ventures too close, the orbs will automatically activate, catching unsuspecting enemies in a lethal, blood-soaked explosion.").method_27692(class_124.field_1080))
                )
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    @Override
    public void addHoldFunctions() {
        // A single unnamed entry, so casting at threshold 0 always calls castSupernova.
        holdFunctionNames.add(class_2561.method_43470("").method_54663(0xFFFFFF));

        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(0),
                        this::castSupernova
                )
        );
        super.addHoldFunctions();
    }

    /**
     * Returns a boolean stating whether the technique cast was successful or not
     * @param player the player who casted
     * @return   true if was successful
     */
    public class_3545<Boolean, Long> castSupernova(class_3222 player) {
        // Both the missing-entry case and the empty-stack case fail with the same message and 0L.
        if(bloodOrbStacks.get(player) == null) {
            player.method_7353(class_2561.method_43470("You have no blood orbs to detonate!").method_27692(class_124.field_1061), false);
            return new class_3545<>(false, 0L);
        }
        if(bloodOrbStacks.get(player).getStacks() == 0) {
            player.method_7353(class_2561.method_43470("You have no blood orbs to detonate!").method_27692(class_124.field_1061), false);
            return new class_3545<>(false, 0L);
        }
        // popStack takes one orb off the stack. Its block position is read for the sound before it
        // is ended.
        BloodEntity bloodOrb = bloodOrbStacks.get(player).popStack();

        playSound(player, bloodOrb.method_24515());

        // One look-vector length in front of the eyes.
        class_243 pos = player.method_33571().method_1019(player.method_5720());

        // The orbiting orb is ended and a new entity is launched in its place.
        bloodOrb.method_5768();

        BloodEntity newBloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY,
                player.method_51469());
        newBloodOrb.method_7432(player);
        newBloodOrb.setDamage(BloodControl.getBloodDamage(player, getHPDamage(player)));
        newBloodOrb.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        player.method_51469().method_8649(newBloodOrb);
        newBloodOrb.setActive(true);
        // The launch velocity is the look vector scaled by 2.
        newBloodOrb.setPersistentVelocity(player.method_5720().method_1021(2));
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();

        // Play orb sound
        world.method_8396(
                null,  // Player - if non-null, will play sound for every nearby player *except* the specified player
                pos,   // The position of where the sound will come from
                class_3417.field_14970,   // The sound that will play
                player.method_5634(), // The "category" (e.g. Players, Hostile Mobs, Voices, Weather);
                0.5f,    // The volume (1.0 = 100%)
                2.0f     // The pitch (0.5 = half speed, 2.0 = double speed);
        );
    }

    /**
     * Places each entity's orbs evenly on a circle of radius 1, one block above the feet. Each
     * call advances every angle by 0.05 rad, so a full turn takes about 2π / 0.05 ≈ 126 calls.
     */
    public static void updateBloodOrbs() {
        bloodOrbTime += 1;
        // Radius around player and rotation speed of the orbs
        double radius = 1.0;  // 1 block radius around the player
        double speed = 0.05;  // Controls rotation speed; lower value -> slower rotation

        // Loop through each player in bloodOrbStacks map
        for (class_1309 player : bloodOrbStacks.keySet()) {
            // Entries with zero stacks stay in the map but are skipped.
            if (bloodOrbStacks.get(player).getStacks() > 0) {

                // Get the player's current position
                double playerPosX = player.method_23317();
                double playerPosY = player.method_23318();
                double playerPosZ = player.method_23321();

                // Loop through each blood orb of the player
                for (int i = 0; i < bloodOrbStacks.get(player).getStacks(); i++) {
                    BloodEntity bloodOrb = bloodOrbStacks.get(player).getBloodOrbs().get(i);

                    // Orbs that are no longer alive are taken out of the stack instead of being
                    // positioned.
                    if(!bloodOrb.method_5805()){
                        bloodOrbStacks.get(player).removeStack(bloodOrb);
                        continue;
                    }

                    // Calculate the angle offset for each orb to space them equally around the circle
                    double angle = (2 * Math.PI * i / bloodOrbStacks.get(player).getStacks()) + bloodOrbTime * speed;

                    // Calculate the orb's new position on the circle around the player
                    double orbPosX = playerPosX + radius * Math.cos(angle);
                    double orbPosZ = playerPosZ + radius * Math.sin(angle);
                    double orbPosY = playerPosY + 1.0;  // One block above the player's feet

                    // Set the blood orb's position
                    bloodOrb.setCustomPosition(new Vector3f((float) orbPosX, (float) orbPosY, (float) orbPosZ));
                }
            }
        }
    }

    @Override
    public boolean isShowInInventory() {
        return false;
    }
}
