/*
 * Routes one ability slot to one of two registered abilities: Supernova when the player's blood
 * control type is CONVERGENCE, and Crimson Binding otherwise. Methods that receive a server player
 * decide through BloodControlData for that player. The parameterless display getters read the
 * local client player's persistent data and fall back to this holder's own values outside a client
 * environment. Hold, release, hold lists, cost, cooldown, name, image and description are all
 * forwarded, so which ability a press reaches depends only on the type stored at the moment of
 * each call.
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

public class BloodUtility extends Ability {
    static final String id = "blood_utility", technique = "blood_manipulation";
    /**
     * The zero values are only reported by the non-client branches below. The icon path works out
     * to "textures/abilities/innate/blood_manipulation/blood_utility.png".
     */
    static final float damage = 0f, cost = 0f, cooldown = 0f;
    static final AbilityType type = AbilityType.INNATE;

    /**
     * Both delegates are looked up once at construction, so supernova and crimson_binding must
     * already be in the registry when this holder is created.
     */
    final Ability Supernova = AbilityRegistry.getAbilityByIdentifier("supernova");
    final Ability CrimsonBinding = AbilityRegistry.getAbilityByIdentifier("crimson_binding");

    public BloodUtility() {
        super(id, new class_2960("projectjjk", "textures/abilities/innate/" + technique + "/" + id + ".png"), "", class_2561.method_43470(""), List.of(), damage, cooldown, cost, type);

        // These checks run only with assertions enabled. Otherwise a missing delegate fails later,
        // with a NullPointerException on the first forwarded call.
        assert Supernova != null;
        assert CrimsonBinding != null;

        this.setDisplayName(class_2561.method_43470("Blood Utility").method_27692(class_124.field_1078));

        // On a client, the getters the builder calls are the overrides below, so the title and
        // figures come from the delegate chosen at construction, which is Crimson Binding when no
        // local player exists yet.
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

    // Convergence delegates to Supernova, otherwise to Crimson Binding
    @Override
    public void onHold(class_3222 player) {
        if (isInConvergenceServer(player))
            Supernova.onHold(player);
        else
            CrimsonBinding.onHold(player);
    }

    @Override
    public void onRelease(class_3222 player) {
        // The type is checked again here rather than remembered from onHold, so a change during
        // the hold sends the release to the other ability.
        if (isInConvergenceServer(player))
            Supernova.onRelease(player);
        else
            CrimsonBinding.onRelease(player);
    }

    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsClient() {
        if (isInConvergence())
            return Supernova.getHoldFunctionsClient();
        else
            return CrimsonBinding.getHoldFunctionsClient();
    }

    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsServer(class_3222 player) {
        if (isInConvergenceServer(player))
            return Supernova.getHoldFunctionsServer(player);
        else
            return CrimsonBinding.getHoldFunctionsServer(player);
    }

    @Override
    public List<class_2561> getHoldFunctionNames() {
        // Outside a client environment there is no local player to inspect, so the holder's own,
        // empty values are returned.
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getHoldFunctionNames();

        if (isInConvergence())
            return Supernova.getHoldFunctionNames();
        else
            return CrimsonBinding.getHoldFunctionNames();
    }

    @Override
    public List<class_2561> getDescription() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getDescription();

        if (isInConvergence())
            return Supernova.getDescription();
        else
            return CrimsonBinding.getDescription();
    }

    @Override
    public float getCooldown() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getCooldown();

        if (isInConvergence())
            return Supernova.getCooldown();
        else
            return CrimsonBinding.getCooldown();
    }

    @Override
    public float getCooldownServer(class_3222 player) {
        if (isInConvergenceServer(player))
            return Supernova.getCooldownServer(player);
        else
            return CrimsonBinding.getCooldownServer(player);
    }

    @Override
    public String getAbilityName() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getAbilityName();

        if (isInConvergence())
            return Supernova.getAbilityName();
        else
            return CrimsonBinding.getAbilityName();
    }

    @Override
    public class_2561 getDisplayName() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getDisplayName();

        if (isInConvergence())
            return Supernova.getDisplayName();
        else
            return CrimsonBinding.getDisplayName();
    }

    @Override
    public float getDamage() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getDamage();

        if (isInConvergence())
            return Supernova.getDamage();
        else
            return CrimsonBinding.getDamage();
    }

    @Override
    public float getCost() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getCost();

        if (isInConvergence())
            return Supernova.getCost();
        else
            return CrimsonBinding.getCost();
    }

    @Override
    public float getCostServer(class_3222 player) {
        if (isInConvergenceServer(player))
            return Supernova.getCostServer(player);
        else
            return CrimsonBinding.getCostServer(player);
    }

    @Override
    public class_2960 getAbilityImage() {
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT)
            return super.getAbilityImage();

        if (isInConvergence())
            return Supernova.getAbilityImage();
        else
            return CrimsonBinding.getAbilityImage();
    }

    private boolean isInConvergence() {
        // The client's current player is null until a world is joined. The method then returns
        // false, which selects Crimson Binding.
        class_746 player = class_310.method_1551().field_1724;

        if (player != null)
            return Objects.equals(((IEntityDataSaver) player).getPersistentData().method_10558("blood_control_type"), BloodControlData.BloodControlType.CONVERGENCE.getID());

        return false;
    }

    private boolean isInConvergenceServer(class_3222 player) {
        // The server check compares the enum value BloodControlData returns, not the raw stored
        // string.
        return BloodControlData.getBloodControlType((IEntityDataSaver) player) == BloodControlData.BloodControlType.CONVERGENCE;
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        player.method_51469();
    }
}
