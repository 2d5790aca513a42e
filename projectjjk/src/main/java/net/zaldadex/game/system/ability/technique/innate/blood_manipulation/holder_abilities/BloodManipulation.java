/*
 * Routes one ability slot to one of two registered abilities: Piercing Blood when the player's
 * blood control type is CONVERGENCE, and Slicing Exorcism otherwise. Calls that receive a server
 * player decide from the type BloodControlData reports for that player. The parameterless getters
 * decide from the local client player's persistent data, and outside a client environment they
 * return this holder's own values instead. Hold, release, hold lists, cost, cooldown and display
 * data are all forwarded, so the holder adds no hold functions of its own.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation.holder_abilities;

import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_746;

public class BloodManipulation extends Ability {
    /**
     * The zero damage, cost and cooldown are only what the non-client branches of the getters
     * below report. The icon path works out to
     * "textures/abilities/innate/blood_manipulation/blood_manipulation.png".
     */
    static final String id = "blood_manipulation", technique = "blood_manipulation";
    static final float damage = 0f, cost = 0f, cooldown = 0f;
    static final AbilityType type = AbilityType.INNATE;

    /**
     * Both delegates are resolved once, when this instance is built, so piercing_blood and
     * slicing_exorcism must already be registered by then.
     */
    final Ability PiercingBlood = AbilityRegistry.getAbilityByIdentifier("piercing_blood");
    final Ability SlicingExorcism = AbilityRegistry.getAbilityByIdentifier("slicing_exorcism");

    public BloodManipulation() {
        super(id, new class_2960("projectjjk", "textures/abilities/innate/" + technique + "/" + id + ".png"), "", class_2561.method_43470(""), List.of(), damage, cooldown, cost, type);

        // The asserts only run with assertions enabled. Without them, a missing delegate shows up
        // as a NullPointerException at the first forwarded call.
        assert PiercingBlood != null;
        assert SlicingExorcism != null;

        this.setDisplayName(class_2561.method_43470("Blood Manipulation").method_27692(class_124.field_1078));

        // The builder calls the overridden getters. On a client these come from the delegate that
        // isInConvergence picks at construction, and with no local player yet that is Slicing
        // Exorcism.
        this.setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1078, type, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    @Override
    public class_3545<Boolean, Long> onCast(class_3222 player, long heldDuration) {
        return super.onCast(player, heldDuration);
    }

    @Override
    public void addHoldFunctions() {
        super.addHoldFunctions();
    }

    // Convergence delegates to Piercing Blood, otherwise to Slicing Exorcism
    @Override
    public void onHold(class_3222 player) {
        if (isInConvergenceServer(player))
            PiercingBlood.onHold(player);
        else
            SlicingExorcism.onHold(player);
    }

    @Override
    public void onRelease(class_3222 player) {
        // Release re-checks the type on its own. If the type changes mid-hold, the release goes to
        // the other ability from the one that received onHold.
        if (isInConvergenceServer(player))
            PiercingBlood.onRelease(player);
        else
            SlicingExorcism.onRelease(player);
    }

    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsClient() {
        if (isInConvergence())
            return PiercingBlood.getHoldFunctionsClient();
        else
            return SlicingExorcism.getHoldFunctionsClient();
    }

    @Override
    public List<class_2561> getHoldFunctionNames() {
        // Outside a client environment there is no local player to read, so the holder's own names
        // are returned.
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getHoldFunctionNames();

        if (isInConvergence())
            return PiercingBlood.getHoldFunctionNames();
        else
            return SlicingExorcism.getHoldFunctionNames();
    }

    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsServer(class_3222 player) {
        if (isInConvergenceServer(player))
            return PiercingBlood.getHoldFunctionsServer(player);
        else
            return SlicingExorcism.getHoldFunctionsServer(player);
    }

    @Override
    public List<class_2561> getDescription() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getDescription();

        if (isInConvergence())
            return PiercingBlood.getDescription();
        else
            return SlicingExorcism.getDescription();
    }

    @Override
    public float getCooldown() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getCooldown();

        if (isInConvergence())
            return PiercingBlood.getCooldown();
        else
            return SlicingExorcism.getCooldown();
    }

    @Override
    public float getCooldownServer(class_3222 player) {
        if (isInConvergenceServer(player))
            return PiercingBlood.getCooldownServer(player);
        else
            return SlicingExorcism.getCooldownServer(player);
    }

    @Override
    public String getAbilityName() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getAbilityName();

        if (isInConvergence())
            return PiercingBlood.getAbilityName();
        else
            return SlicingExorcism.getAbilityName();
    }

    @Override
    public class_2561 getDisplayName() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getDisplayName();

        if (isInConvergence())
            return PiercingBlood.getDisplayName();
        else
            return SlicingExorcism.getDisplayName();
    }

    @Override
    public float getDamage() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getDamage();

        if (isInConvergence())
            return PiercingBlood.getDamage();
        else
            return SlicingExorcism.getDamage();
    }

    @Override
    public float getCost() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getCost();

        if (isInConvergence())
            return PiercingBlood.getCost();
        else
            return SlicingExorcism.getCost();
    }

    @Override
    public float getCostServer(class_3222 player) {
        if (isInConvergenceServer(player))
            return PiercingBlood.getCostServer(player);
        else
            return SlicingExorcism.getCostServer(player);
    }

    @Override
    public class_2960 getAbilityImage() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getAbilityImage();

        if (isInConvergence())
            return PiercingBlood.getAbilityImage();
        else
            return SlicingExorcism.getAbilityImage();
    }

    private boolean isInConvergence() {
        // This reads the client's current player, which is null before joining a world. In that
        // case the method returns false, which selects Slicing Exorcism.
        class_746 player = class_310.method_1551().field_1724;

        if (player != null)
            return Objects.equals(((IEntityDataSaver) player).getPersistentData().method_10558("blood_control_type"), BloodControlData.BloodControlType.CONVERGENCE.getID());

        return false;
    }

    private boolean isInConvergenceServer(class_3222 player) {
        // The server check compares the enum constant returned by BloodControlData, not the stored
        // string.
        return BloodControlData.getBloodControlType((IEntityDataSaver) player) == BloodControlData.BloodControlType.CONVERGENCE;
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        player.method_51469();
    }
}
