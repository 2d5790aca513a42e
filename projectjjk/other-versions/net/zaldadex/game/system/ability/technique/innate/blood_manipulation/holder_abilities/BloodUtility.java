/*
 * Acts as one slot for two blood utility abilities. When the player's blood control type is
 * CONVERGENCE, every hold, release, stat and display request is answered by Supernova, and
 * otherwise by Crimson Binding. Methods that take a server player decide through BloodControlData.
 * The client-side getters decide from the string saved on the local player's persistent data. The
 * two delegates are resolved from AbilityRegistry during construction, so both must be registered
 * first. Its own zero stats and empty text only serve the base constructor, since the getters
 * defer to a delegate.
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

public class BloodUtility extends Ability {
    /**
     * Together with technique, this forms the texture path
     * textures/abilities/innate/blood_manipulation/blood_utility.png. getAbilityImage below
     * replaces it with a delegate's image.
     */
    final static String id = "blood_utility";
    final static String technique = "blood_manipulation";
    final static float damage = 0.0f;
    final static float cost = 0.0f;
    final static float cooldown = 0.0f;
    final static AbilityType type = AbilityType.INNATE;

    /**
     * These initializers run as part of construction, before the constructor body, so each
     * registry lookup happens exactly once per instance and later registrations are not seen.
     */
    final Ability Supernova = AbilityRegistry.getAbilityByIdentifier("supernova");
    final Ability CrimsonBinding = AbilityRegistry.getAbilityByIdentifier("crimson_binding");


    public BloodUtility() {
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

        // Checked only with assertions enabled. Without them, a missing registration shows up as a
        // NullPointerException when a delegating method first runs.
        assert Supernova != null;
        assert CrimsonBinding != null;

        // The description below reads getDisplayName, getDamage, getCost and getCooldown, which
        // are overridden to delegate. Its title and figures therefore belong to the ability chosen
        // by the client check at construction time. getDescription itself is overridden to return
        // a delegate's text.
        setDisplayName(class_2561.method_43470("Blood Utility").method_27692(class_124.field_1078));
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
     * Adds nothing to holdFunctions. The hold steps are supplied by the getHoldFunctionsClient and
     * getHoldFunctionsServer overrides instead.
     */
    @Override
    public void addHoldFunctions() {
        super.addHoldFunctions();
    }

    @Override
    public void onHold(class_3222 player) {
        // The choice is made afresh on each call. If the blood control type changes mid-hold, the
        // release reaches the other delegate.
        if (isInConvergenceServer(player)){
            Supernova.onHold(player);
        } else {
            CrimsonBinding.onHold(player);
        }
    }

    @Override
    public void onRelease(class_3222 player) {
        if (isInConvergenceServer(player)){
            Supernova.onRelease(player);
        } else {
            CrimsonBinding.onRelease(player);
        }
    }

    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsClient(){
        // With no player argument, this reads the local client player, so the answer reflects the
        // person running this client.
        if (isInConvergence()){
            return Supernova.getHoldFunctionsClient();
        }
        return CrimsonBinding.getHoldFunctionsClient();
    }

    @Override
    public List<ThresholdFunctionPair> getHoldFunctionsServer(class_3222 player) {
        // The server-side choice agrees with getHoldFunctionsClient only while the client's saved
        // string matches the type BloodControlData returns for this player.
        if (isInConvergenceServer(player)){
            return Supernova.getHoldFunctionsServer(player);
        }
        return CrimsonBinding.getHoldFunctionsServer(player);
    }

    @Override
    public List<class_2561> getHoldFunctionNames() {
        if (isInConvergence()){
            return Supernova.getHoldFunctionNames();
        }
        return CrimsonBinding.getHoldFunctionNames();
    }

    @Override
    public List<class_2561> getDescription() {
        if (isInConvergence()){
            return Supernova.getDescription();
        }
        return CrimsonBinding.getDescription();
    }

    @Override
    public float getCooldown() {
        if (isInConvergence()){
            return Supernova.getCooldown();
        }
        return CrimsonBinding.getCooldown();
    }

    /**
     * Same delegate choice as getCooldown, but made from the given player's server-side data
     * rather than the client's local player.
     */
    @Override
    public float getCooldownServer(class_3222 player) {
        if (isInConvergenceServer(player)){
            return Supernova.getCooldownServer(player);
        }
        return CrimsonBinding.getCooldownServer(player);
    }

    @Override
    public String getAbilityName() {
        if (isInConvergence()){
            return Supernova.getAbilityName();
        }
        return CrimsonBinding.getAbilityName();
    }

    @Override
    public class_2561 getDisplayName() {
        if (isInConvergence()){
            return Supernova.getDisplayName();
        }
        return CrimsonBinding.getDisplayName();
    }

    @Override
    public float getDamage() {
        if (isInConvergence()){
            return Supernova.getDamage();
        }
        return CrimsonBinding.getDamage();
    }
    @Override
    public float getCost() {
        if (isInConvergence()){
            return Supernova.getCost();
        }
        return CrimsonBinding.getCost();
    }

    @Override
    public float getCostServer(class_3222 player) {
        if (isInConvergenceServer(player)){
            return Supernova.getCostServer(player);
        }
        return CrimsonBinding.getCostServer(player);
    }

    @Override
    public class_2960 getAbilityImage() {
        if (isInConvergence()){
            return Supernova.getAbilityImage();
        }
        return CrimsonBinding.getAbilityImage();
    }

    // Client-side check based on the local player's persistent data
    private boolean isInConvergence(){
        // No local player exists before a world is joined. In that case the method returns false
        // and the getters fall back to Crimson Binding.
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            // The stored string is compared with CONVERGENCE's ID through Objects.equals, which
            // yields false instead of throwing when a side is null.
            return Objects.equals(((IEntityDataSaver) player).getPersistentData().method_10558("blood_control_type"), BloodControlData.BloodControlType.CONVERGENCE.getID());
        }
        return false;
    }

    private boolean isInConvergenceServer(class_3222 player){
        // The cast requires the server player to implement IEntityDataSaver. Any other player type
        // throws ClassCastException here.
        return BloodControlData.getBloodControlType((IEntityDataSaver) player) == BloodControlData.BloodControlType.CONVERGENCE;
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        player.method_51469();
    }
}
