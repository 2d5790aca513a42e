/*
 * Acts as one slot that stands in for two blood abilities. Each hold, release, stat and display
 * query goes to Piercing Blood when the player's blood control type is CONVERGENCE, and to Slicing
 * Exorcism otherwise. Methods that receive a server player read the type through BloodControlData.
 * Getters without a player read the NBT string stored on the client's own player. Both delegates
 * are fetched from AbilityRegistry when an instance is built, so they must be registered before
 * then. The id, zero stats and empty description go to the base constructor, but most getters
 * return the delegate's values instead.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation.holder_abilities;

import java.util.List;
import java.util.Objects;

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
     * The texture path in the constructor is built from this id and the technique folder, giving
     * textures/abilities/innate/blood_manipulation/blood_manipulation.png, although
     * getAbilityImage below returns a delegate's image.
     */
    final static String id = "blood_manipulation";
    final static String technique = "blood_manipulation";
    final static float damage = 0.0f;
    final static float cost = 0.0f;
    final static float cooldown = 0.0f;
    final static AbilityType type = AbilityType.INNATE;

    /**
     * Field initializers run before the constructor body, so both lookups happen once, as the
     * instance is created. An ability registered later under these identifiers is not picked up.
     */
    final Ability PiercingBlood = AbilityRegistry.getAbilityByIdentifier("piercing_blood");
    final Ability SlicingExorcism = AbilityRegistry.getAbilityByIdentifier("slicing_exorcism");


    public BloodManipulation() {
        super(
                id,
                new class_2960("projectjjk", "textures/abilities/innate/" + technique + "/" + id + ".png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                damage,
                cost,
                cooldown,
                type
        );

        // These checks run only when the JVM has assertions enabled. Otherwise a null lookup
        // surfaces later, as a NullPointerException on the first delegating call.
        assert PiercingBlood != null;
        assert SlicingExorcism != null;

        // getDisplayName, getDamage, getCost and getCooldown are overridden below. The title and
        // numbers written into this description therefore come from whichever delegate
        // isInConvergence selects at construction, not from the static fields. getDescription is
        // also overridden to return a delegate's description.
        setDisplayName(class_2561.method_43470("Blood Manipulation").method_27692(class_124.field_1078));
        setDescription(
                new DescriptionBuilder()
                        .addTitle(getDisplayName().getString(), class_124.field_1078, type, true)
                        .addDamage(getDamage())
                        .addEmptyLine()
                        .addDescription("")
                        .addEmptyLine()
                        .addCost(getCost())
                        .addCooldown(getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public class_3545<Boolean, Long> onCast(class_3222 player, long castDuration) {
        return super.onCast(player, castDuration);
    }


    /**
     * Adds no hold step of its own. The getHoldFunctions overrides below return the delegate's
     * lists instead.
     */
    @Override
    public void addHoldFunctions() {
        super.addHoldFunctions();
    }

    @Override
    public void onHold(class_3222 player) {
        // The type is checked again on every call, so a change of blood control type between hold
        // and release sends the release to the other delegate.
        if (isInConvergenceServer(player)){
            PiercingBlood.onHold(player);
        } else {
            SlicingExorcism.onHold(player);
        }
    }

    @Override
    public void onRelease(class_3222 player) {
        if (isInConvergenceServer(player)){
            PiercingBlood.onRelease(player);
        } else {
            SlicingExorcism.onRelease(player);
        }
    }

    /**
     * The client getters take no player and use isInConvergence, so they answer for whoever is
     * playing on this client.
     */
    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsClient(){
        if (isInConvergence()){
            return PiercingBlood.getHoldFunctionsClient();
        }
        return SlicingExorcism.getHoldFunctionsClient();
    }


    @Override
    public List<class_2561> getHoldFunctionNames() {
        if (isInConvergence()){
            return PiercingBlood.getHoldFunctionNames();
        }
        return SlicingExorcism.getHoldFunctionNames();
    }

    /**
     * Server counterpart of getHoldFunctionsClient. The two pick the same delegate only while the
     * client's stored string agrees with what BloodControlData reports for this player.
     */
    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsServer(class_3222 player) {
        if (isInConvergenceServer(player)){
            return PiercingBlood.getHoldFunctionsServer(player);
        }
        return SlicingExorcism.getHoldFunctionsServer(player);
    }

    @Override
    public List<class_2561> getDescription() {
        if (isInConvergence()){
            return PiercingBlood.getDescription();
        }
        return SlicingExorcism.getDescription();
    }

    @Override
    public float getCooldown() {
        if (isInConvergence()){
            return PiercingBlood.getCooldown();
        }
        return SlicingExorcism.getCooldown();
    }

    /**
     * Pairs with getCooldown above: the same choice, made from the given player's server-side
     * data.
     */
    @Override
    public float getCooldownServer(class_3222 player) {
        if (isInConvergenceServer(player)){
            return PiercingBlood.getCooldownServer(player);
        }
        return SlicingExorcism.getCooldownServer(player);
    }

    @Override
    public String getAbilityName() {
        if (isInConvergence()){
            return PiercingBlood.getAbilityName();
        }
        return SlicingExorcism.getAbilityName();
    }

    @Override
    public class_2561 getDisplayName() {
        if (isInConvergence()){
            return PiercingBlood.getDisplayName();
        }
        return SlicingExorcism.getDisplayName();
    }

    @Override
    public float getDamage() {
        if (isInConvergence()){
            return PiercingBlood.getDamage();
        }
        return SlicingExorcism.getDamage();
    }
    @Override
    public float getCost() {
        if (isInConvergence()){
            return PiercingBlood.getCost();
        }
        return SlicingExorcism.getCost();
    }

    @Override
    public float getCostServer(class_3222 player) {
        if (isInConvergenceServer(player)){
            return PiercingBlood.getCostServer(player);
        }
        return SlicingExorcism.getCostServer(player);
    }

    @Override
    public class_2960 getAbilityImage() {
        if (isInConvergence()){
            return PiercingBlood.getAbilityImage();
        }
        return SlicingExorcism.getAbilityImage();
    }

    // Client-side check based on the local player's persistent data
    private boolean isInConvergence(){
        // The local player is null when no world is loaded. The method then returns false, and
        // every client getter falls back to Slicing Exorcism.
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            // Compares the raw stored string with CONVERGENCE's ID. Objects.equals returns false
            // rather than throwing if either side is null.
            return Objects.equals(((IEntityDataSaver) player).getPersistentData().method_10558("blood_control_type"), BloodControlData.BloodControlType.CONVERGENCE.getID());
        }
        return false;
    }

    /**
     * Casts the player to IEntityDataSaver, so any player passed here must implement that
     * interface or a ClassCastException follows.
     */
    private boolean isInConvergenceServer(class_3222 player){
        return BloodControlData.getBloodControlType((IEntityDataSaver) player) == BloodControlData.BloodControlType.CONVERGENCE;
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        player.method_51469();
    }
}
