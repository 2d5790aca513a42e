/*
 * Defines the shared base for abilities. Each ability has fixed stats (id, image, name, damage,
 * cooldown, cost, type), a display name and description that can be replaced, and a list of hold
 * functions keyed by how long the cast is held. When an ability is cast, onCast starts the
 * cooldowns of the linked dependent abilities through the shared cooldownManager. It then runs the
 * first hold function whose threshold the held duration reaches. The constructor calls
 * addHoldFunctions, which sorts that list in descending order so that the longest threshold
 * reached is the one chosen.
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
    private final String ID;
    private final class_2960 ABILITY_IMAGE;
    private final String ABILITY_NAME;
    private final float DAMAGE;
    private final float COOLDOWN;
    private final float COST;

    private final AbilityType TYPE;
    private class_2561 DISPLAY_NAME;
    private List<class_2561> DESCRIPTION;

    private boolean showInInventory;


    /**
     * Holds the minimum held duration at which a hold function becomes eligible, and getStart
     * returns it.
     */
    public static class IntervalThreshold {
        private final int time;

        public IntervalThreshold(int time) {
            this.time = time;
        }

        public int getStart() {
            return time;
        }
    }

    /**
     * The function's Boolean/Long pair is returned as-is from onCast.
     */
    public record ThresholdFunctionPair(IntervalThreshold threshold, Function<class_3222, class_3545<Boolean, Long>> function) {}

    public enum AbilityType {
        LEARNED,
        INNATE,
        NULL;

        public static int getOrdinal(AbilityType type) {
            return type.ordinal();
        }

        /**
         * Maps an index back to a type by its ordinal, so it inverts getOrdinal. An index outside
         * 0 to 2 throws ArrayIndexOutOfBoundsException.
         */
        public static AbilityType getType(int index) {
            return AbilityType.values()[index];
        }
    }

    protected final List<ThresholdFunctionPair> holdFunctions = new ArrayList<>();
    /**
     * Expected to line up one-to-one with holdFunctions, which addHoldFunctions checks.
     */
    protected final List<class_2561> holdFunctionNames = new ArrayList<>();
    /**
     * Maps each dependent ability id to the cooldown that onCast starts for it on every cast.
     */
    protected final HashMap<String, Integer> dependencyAbilities = new HashMap<>();

    public Ability(String id, class_2960 abilityImage, String abilityName, class_2561 displayName, List<class_2561> description, float damage, float cooldown, float cost, AbilityType type) {
        this.ID = id;
        this.ABILITY_IMAGE = abilityImage;
        this.ABILITY_NAME = abilityName;
        this.DISPLAY_NAME = displayName;
        this.DESCRIPTION = description;
        this.DAMAGE = damage;
        this.COOLDOWN = cooldown;
        this.COST = cost;
        this.TYPE = type;

        showInInventory = true;

        // Sorting and checking happen here, once per instance, with whatever the lists hold at
        // this point.
        addHoldFunctions();
    }

    public void addHoldFunctions() {
        // Sorts by start, descending. For example, starts 0, 20, 10 become 20, 10, 0, so the first
        // match in onCast is the highest threshold reached.
        holdFunctions.sort((a, b) -> b.threshold().getStart() -  a.threshold().getStart());
        // The check runs only with two or more functions, so a single unnamed function passes.
        if(holdFunctions.size() > 1) {
            if(holdFunctions.size() != holdFunctionNames.size()) {
                throw new RuntimeException("Hold Functions and Hold Function Names size does not match! Please check the addHoldFunctions method in " + this.getClass().getSimpleName() + " class!");
            }
        }
    }

    public void addDependentAbility(String ABILITY_ID, int cooldown) {
        // Null ids are skipped. A repeated id overwrites its earlier cooldown.
        if(ABILITY_ID != null)
            this.dependencyAbilities.put(ABILITY_ID, cooldown);
    }


    /**
     * Both getters return the same live list, not a copy. The server variant takes the player so
     * that overrides can vary the list per player.
     */
    public List<ThresholdFunctionPair> getHoldFunctionsClient() { return holdFunctions; }
    public List<ThresholdFunctionPair> getHoldFunctionsServer(class_3222 player) {return holdFunctions;}
    public List<class_2561> getHoldFunctionNames() {return holdFunctionNames;}
    public void onHold(class_3222 player) { }
    public void onRelease(class_3222 player) { }

    public class_3545<Boolean, Long> onCast(class_3222 player, long heldDuration) {
        // Start cooldowns of dependent abilities, then run the first (highest) threshold function reached
        for(String ABILITY_ID : this.getDependencyAbilities().keySet()) {
            ProjectJJK.cooldownManager.startCooldown(player, ABILITY_ID, this.getDependencyAbilities().get(ABILITY_ID));
        }
        for(ThresholdFunctionPair pair : getHoldFunctionsServer(player)) {
            // Held 15 against sorted starts 20, 10, 0: 20 fails and 10 matches, so that function
            // runs.
            if(heldDuration >= pair.threshold.getStart()) {
                return pair.function().apply(player);
            }
        }

        // Reached when the list is empty or the hold is shorter than every threshold.
        return new class_3545<>(false, 0L);
    }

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

    public float getDamage() {
        return DAMAGE;
    }

    public float getDamageServer(class_3222 player) { return DAMAGE; }

    public float getHPDamage(class_3222 player) {
        // A stored multiplier of 0 is treated as 1. Damage 10 with multiplier 0 gives 10, and with
        // 1.5 gives 15.
        float multiplier = DamageMultiplierData.getDamageMultiplier((IEntityDataSaver) player) == 0 ? 1f : DamageMultiplierData.getDamageMultiplier((IEntityDataSaver) player);
        float baseDamage = DAMAGE * multiplier;
        // While the player has status effect field_5911, damage is scaled to 65 percent, so 15
        // becomes 9.75.
        if(player.method_6059(class_1294.field_5911)) {
            baseDamage *= 0.65f;
        }
        return baseDamage;
    }

    public float getCooldown() {
        return COOLDOWN;
    }

    /**
     * Like the other server getters, this returns the fixed value but takes the player so
     * overrides can compute it per player.
     */
    public float getCooldownServer(class_3222 player) { return COOLDOWN; }

    public float getCost() {
        return COST;
    }

    public float getCostServer(class_3222 player) { return COST; }

    public List<class_2561> getDescription() {
        return DESCRIPTION;
    }

    public AbilityType getType() {
        return TYPE;
    }

    public void setDescription(List<class_2561> text) {
        DESCRIPTION = text;
    }

    public void setDisplayName(class_2561 DISPLAY_NAME) {
        this.DISPLAY_NAME = DISPLAY_NAME;
    }

    public boolean isShowInInventory() {
        return showInInventory;
    }

    public boolean ping() {
        return true;
    }

    public void setShowInInventory(boolean showInInventory) {
        this.showInInventory = showInInventory;
    }

    /**
     * Returns the live map, so changes made through it affect which cooldowns onCast starts.
     */
    public HashMap<String, Integer> getDependencyAbilities() {
        return dependencyAbilities;
    }
}
