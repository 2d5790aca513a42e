/*
 * Provides the shared base for abilities. Fixed stats (damage, cooldown, cost, type) are set once
 * in the constructor. Each ability also holds a list of hold-time thresholds, each paired with a
 * function that onCast runs, and a map of other ability IDs whose cooldowns start whenever this
 * one is cast. The constructor runs addHoldFunctions, which sorts the thresholds largest first so
 * that onCast can take the first one the held time reaches. getHPDamage scales the base damage by
 * the player's stored multiplier. Subclasses must supply playSound and may override the hook
 * methods and getHoldFunctionsServer.
 */
package net.zaldadex.game.system.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.DamageMultiplierData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public abstract class Ability {

    /**
     * Wraps a single hold time. getStart returns it unchanged, and it is the value that both the
     * sort in addHoldFunctions and the threshold test in onCast read.
     */
    public static class IntervalThreshold {
        private final int time;
        public IntervalThreshold(int time) {
            this.time = time;
        }
        public int getStart() {
            return this.time;
        }
    }

    /**
     * Links a threshold to the function onCast runs once the held time reaches it. The function's
     * class_3545 result is handed straight back to onCast's caller.
     */
    public record ThresholdFunctionPair(IntervalThreshold threshold,
                                         Function<class_3222, class_3545<Boolean, Long>> function) {}
    private final String ID;
    private final class_2960 ABILITY_IMAGE;
    private final String ABILITY_NAME;
    /**
     * DISPLAY_NAME and DESCRIPTION are not final because setDisplayName and setDescription replace
     * them after construction.
     */
    private class_2561 DISPLAY_NAME;
    private final float DAMAGE;
    private final float COOLDOWN;
    private final float COST;
    private List<class_2561> DESCRIPTION;
    private final AbilityType TYPE;
    /**
     * Set to true in the constructor and changed only through setShowInInventory.
     */
    private boolean showInInventory;

    public static enum AbilityType {
        LEARNED,
        INNATE,
        NULL
    }

    /**
     * Sorted by start, largest first, once addHoldFunctions has run. onCast's first-match loop
     * depends on that order.
     */
    protected final List<ThresholdFunctionPair> holdFunctions = new ArrayList<>();
    protected final List<class_2561> holdFunctionNames = new ArrayList<>();
    /**
     * Maps a dependency ability ID to the cooldown onCast starts for it; a HashMap keeps one entry
     * per ID.
     */
    protected final HashMap<String, Integer> dependencyAbilities = new HashMap<>();

    public Ability(String id, class_2960 abilityImage, String abilityName, class_2561 displayName, List<class_2561> description, float damage,
                   float cooldown, float cost, AbilityType type) {
        this.ID = id;
        this.ABILITY_IMAGE = abilityImage;
        this.ABILITY_NAME = abilityName;
        this.DISPLAY_NAME = displayName;
        this.DESCRIPTION = description;
        this.DAMAGE = damage;
        this.COOLDOWN = cooldown;
        this.COST = cost;
        this.TYPE = type;
        this.showInInventory = true;
        // The lists are field initializers, so they already exist when this call runs. An
        // exception thrown here aborts construction of the ability.
        addHoldFunctions();
    }

    // Called from the constructor; checks that every hold function has a name.
    public void addHoldFunctions() {
        // sort hold functions by start time, longest first
        holdFunctions.sort((a, b) -> b.threshold().getStart() - a.threshold().getStart());
        // The check applies only with two or more functions. A single function with no names
        // passes, and empty lists pass. For example, 3 functions and 2 names throws.
        if (holdFunctions.size() > 1 && holdFunctions.size() != holdFunctionNames.size()) {
            throw new RuntimeException("Hold Functions and Hold Function Names size does not match! " +
                    "Please check the addHoldFunctions method in " + this.getClass().getSimpleName() + " class!");
        }
    }

    public void addDependentAbility(String abilityID, int cooldown) {
        if (abilityID != null) {
            // A repeated ID replaces the earlier cooldown. A null ID is ignored.
            dependencyAbilities.put(abilityID, cooldown);
        }
    }

    public List<ThresholdFunctionPair> getHoldFunctionsClient() {
        // Both getters return the live list, not a copy, so a caller that changes it changes what
        // onCast iterates.
        return holdFunctions;
    }

    /**
     * onCast reads this variant, so an override can choose functions per player; the base version
     * ignores the player.
     */
    public List<ThresholdFunctionPair> getHoldFunctionsServer(class_3222 player) {
        return holdFunctions;
    }

    public List<class_2561> getHoldFunctionNames() {
        return holdFunctionNames;
    }

    public void onHold(class_3222 player) {}

    public void onRelease(class_3222 player) {}

    /**
     * With thresholds sorted as 40, 20, 0: a hold of 25 skips 40 and runs the 20 function, and a
     * hold of 5 runs the 0 function. With thresholds 40 and 20 only, a hold of 10 reaches none and
     * the result is (false, 0).
     */
    public class_3545<Boolean, Long> onCast(class_3222 player, long heldDuration) {
        // Dependency cooldowns start first and on every cast, even when no hold function runs
        // afterwards.
        for (String ability : this.getDependencyAbilities().keySet()) {
            ProjectJJK.cooldownManager.startCooldown(player, ability, this.getDependencyAbilities().get(ability));
        }
        for (ThresholdFunctionPair pair : this.getHoldFunctionsServer(player)) {
            if (heldDuration >= pair.threshold().getStart()) {
                return pair.function().apply(player);
            }
        }

        return new class_3545<>(false, 0L);
    };

    public abstract void playSound(class_3222 player, class_2338 pos);

    public String getID() {
        return ID;
    }

    public class_2960 getAbilityImage() {
        return ABILITY_IMAGE;
    }

    public String getAbilityName() {
        return ABILITY_NAME;
    }

    public class_2561 getDisplayName() {
        return DISPLAY_NAME;
    }

    /**
     * The raw base value, without the multiplier or reduction that getHPDamage applies.
     */
    public float getDamage() {
        return DAMAGE;
    }

    public float getHPDamage(class_3222 player) {
        // A stored multiplier of 0 counts as 1, so missing multiplier data leaves the damage at
        // its base value.
        float damageMultiplier = (DamageMultiplierData
                .getDamageMultiplier((IEntityDataSaver) player) != 0f)
                ? DamageMultiplierData.getDamageMultiplier((IEntityDataSaver) player) : 1f;

        float totalDamage = DAMAGE * damageMultiplier;

        // Example: DAMAGE 10 with multiplier 1.5 gives 15, and 9.75 when this check is true.
        if (player.method_6059(class_1294.field_5911)) {
            totalDamage *= 0.65f;
        }

        return totalDamage;
    }

    public float getCooldown() {
        return COOLDOWN;
    }

    public float getCost() {
        return COST;
    }

    public List<class_2561> getDescription() {
        return DESCRIPTION;
    }

    public AbilityType getType() {
        return TYPE;
    }

    public void setDescription(List<class_2561> text) { this.DESCRIPTION = text; }

    public void setDisplayName(class_2561 DISPLAY_NAME) { this.DISPLAY_NAME = DISPLAY_NAME; }

    public boolean isShowInInventory() {return showInInventory;}

    public boolean ping() {return true;}

    public void setShowInInventory(boolean showInInventory) {
        this.showInInventory = showInInventory;
    }

    /**
     * Returns the live map that onCast iterates, not a copy.
     */
    public HashMap<String, Integer> getDependencyAbilities() {
        return dependencyAbilities;
    }
}
