/*
 * Maps each registered ability ID string to one Ability instance. The instances are built once in
 * a static block when the class is first used. Other code checks an ID and reaches its instance
 * through abilityExists and getAbilityByIdentifier; ServerAbilityKeySlots does this before it
 * assigns a slot. Each ID holds one object shared by all players, so a change made through that
 * object's setters is seen by every caller.
 */
package net.zaldadex.game.system.ability;

import java.util.HashMap;
import java.util.Map;

import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodControl;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodHardening;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Convergence;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.CrimsonBinding;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.FlowingRedScale;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.PiercingBlood;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.SlicingExorcism;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Supernova;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.WingKing;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.holder_abilities.BloodManipulation;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.holder_abilities.BloodUtility;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.DisplacementBurst;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.PhantomApplause;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.Showmaker;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.SixthSense;
import net.zaldadex.game.system.ability.technique.innate.boogie_woogie.SpatialSwap;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.BlastAway;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.CrumbleAway;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.DontMove;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.Explode;
import net.zaldadex.game.system.ability.technique.innate.cursed_speech.GetTwisted;
import net.zaldadex.game.system.ability.technique.innate.limitless.Blue;
import net.zaldadex.game.system.ability.technique.innate.limitless.Infinity;
import net.zaldadex.game.system.ability.technique.innate.limitless.Purple;
import net.zaldadex.game.system.ability.technique.innate.limitless.Red;
import net.zaldadex.game.system.ability.technique.innate.limitless.SixEyes;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.Collapse;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.Overtime;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.Ratio;
import net.zaldadex.game.system.ability.technique.innate.ratio_technique.SwiftStrike;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.HairpinEnlargement;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.HairpinExplosion;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.NailBindCurse;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.PiercingNail;
import net.zaldadex.game.system.ability.technique.innate.straw_doll_technique.Resonance;
import net.zaldadex.game.system.ability.technique.learnable.BlackFlash;
import net.zaldadex.game.system.ability.technique.learnable.Counter;
import net.zaldadex.game.system.ability.technique.learnable.Dash;
import net.zaldadex.game.system.ability.technique.learnable.FinalitysEdge;
import net.zaldadex.game.system.ability.technique.learnable.FlashStep;
import net.zaldadex.game.system.ability.technique.learnable.Guard;
import net.zaldadex.game.system.ability.technique.learnable.HeavyBlow;
import net.zaldadex.game.system.ability.technique.learnable.PowerPunch;
import net.zaldadex.game.system.ability.technique.learnable.PummelBarrage;
import net.zaldadex.game.system.ability.technique.learnable.ReverseCursedTechnique;
import net.zaldadex.game.system.ability.technique.learnable.Uppercut;
import net.zaldadex.game.system.ability.technique.learnable.ZenithFocus;

/**
 * All members are static, and the class keeps no per-instance state.
 */
public class AbilityRegistry {
    /*General Abilities*/
    public static final String POWER_PUNCH = "power_punch";
    /**
     * These strings are the ability_id values that ServerAbilityKeySlots writes into player data
     * and compares against. If a value changes, saved entries keep the old string, and
     * removeAbility by ID no longer matches them.
     */
    public static final String BLACK_FLASH = "black_flash";
    public static final String PUMMEL_BARRAGE = "pummel_barrage";
    public static final String UPPERCUT = "uppercut";
    public static final String COUNTER = "counter";
    public static final String HEAVY_BLOW = "heavy_blow";
    public static final String ZENITH_FOCUS = "zenith_focus";
    public static final String REVERSE_CURSED_TECHNIQUE = "reverse_cursed_technique";
    public static final String FLASH_STEP = "flash_step";
    public static final String DASH = "dash";
    public static final String FINALITYS_EDGE = "finalitys_edge";
    public static final String GUARD = "guard";

    /* Cursed Speech */
    public static final String CRUMBLE_AWAY = "crumble_away";
    public static final String BLAST_AWAY = "blast_away";
    public static final String EXPLODE = "explode";
    public static final String DONT_MOVE = "dont_move";
    public static final String GET_TWISTED = "get_twisted";

    /* Limitless */
    public static final String INFINITY = "infinity";
    public static final String SIX_EYES = "six_eyes";
    public static final String RED = "red";
    public static final String BLUE = "blue";
    public static final String PURPLE = "purple";
    public static final String BLUE_MASTERY = "blue_mastery";
    public static final String RED_MASTERY = "red_mastery";
    public static final String PURPLE_SPARK = "purple_spark";

    /* Boogie Woogie */
    public static final String SPATIAL_SWAP = "spatial_swap";
    public static final String DISPLACEMENT_BURST = "displacement_burst";
    public static final String SIXTH_SENSE = "sixth_sense";
    public static final String SHOWMAKER = "showmaker";
    public static final String PHANTOM_APPLAUSE = "phantom_applause";

    /* Straw Doll Technique */
    public static final String RESONANCE = "resonance";
    public static final String PIERCING_NAIL = "piercing_nail";
    public static final String HAIRPIN_ENLARGEMENT = "hairpin_enlargement";
    public static final String HAIRPIN_EXPLOSION = "hairpin_explosion";
    public static final String NAIL_BIND_CURSE = "nail_bind_curse";

    /* Ratio Technique */
    public static final String COLLAPSE = "collapse";
    public static final String OVERTIME = "overtime";
    public static final String SWIFT_STRIKE = "swift_strike";
    public static final String RATIO = "ratio";

    /* Blood Manipulation */
    public static final String BLOOD_CONTROL = "blood_control";
    /**
     * BLOOD_MANIPULATION and BLOOD_UTILITY map to classes from the holder_abilities package, while
     * the rest of this group come from its parent package.
     */
    public static final String BLOOD_MANIPULATION = "blood_manipulation";
    public static final String PIERCING_BLOOD = "piercing_blood";
    public static final String WING_KING = "wing_king";
    public static final String SUPERNOVA = "supernova";
    public static final String FLOWING_RED_SCALE = "flowing_red_scale";
    public static final String CONVERGENCE = "convergence";
    public static final String BLOOD_HARDENING = "blood_hardening";
    public static final String CRIMSON_BINDING = "crimson_binding";
    public static final String SLICING_EXORCISM = "slicing_exorcism";
    public static final String BLOOD_UTILITY = "blood_utility";

    /**
     * A plain HashMap, so iterating getAbilityMap follows hash order, not the order of the puts
     * below. Entries are added only in the static block, and nothing in this class removes them.
     */
    private static final Map<String, Ability> ABILITY_MAP = new HashMap<>();

    static {
        /* General Abilities */
        ABILITY_MAP.put(POWER_PUNCH, new PowerPunch());
        // Each constructor runs Ability's addHoldFunctions check. If one throws, the exception
        // escapes class initialization as an ExceptionInInitializerError, and later uses of
        // AbilityRegistry fail. A put with a key already present would silently replace the
        // earlier instance, so each constant must be distinct. Lookups go by the key given here,
        // not by the instance's own getID.
        ABILITY_MAP.put(BLACK_FLASH, new BlackFlash());
        ABILITY_MAP.put(PUMMEL_BARRAGE, new PummelBarrage());
        ABILITY_MAP.put(UPPERCUT, new Uppercut());
        ABILITY_MAP.put(COUNTER, new Counter());
        ABILITY_MAP.put(HEAVY_BLOW, new HeavyBlow());
        ABILITY_MAP.put(ZENITH_FOCUS, new ZenithFocus());
        ABILITY_MAP.put(REVERSE_CURSED_TECHNIQUE, new ReverseCursedTechnique());
        ABILITY_MAP.put(FLASH_STEP, new FlashStep());
        ABILITY_MAP.put(DASH, new Dash());
        ABILITY_MAP.put(FINALITYS_EDGE, new FinalitysEdge());
        ABILITY_MAP.put(GUARD, new Guard());

        /* Cursed Speech */
        ABILITY_MAP.put(CRUMBLE_AWAY, new CrumbleAway());
        ABILITY_MAP.put(BLAST_AWAY, new BlastAway());
        ABILITY_MAP.put(EXPLODE, new Explode());
        ABILITY_MAP.put(DONT_MOVE, new DontMove());
        ABILITY_MAP.put(GET_TWISTED, new GetTwisted());

        /* Limitless */
        ABILITY_MAP.put(INFINITY, new Infinity());
        ABILITY_MAP.put(SIX_EYES, new SixEyes());
        ABILITY_MAP.put(RED, new Red());
        ABILITY_MAP.put(BLUE, new Blue());
        ABILITY_MAP.put(PURPLE, new Purple());

        /* Boogie Woogie Technique */
        ABILITY_MAP.put(SPATIAL_SWAP, new SpatialSwap());
        ABILITY_MAP.put(DISPLACEMENT_BURST, new DisplacementBurst());
        ABILITY_MAP.put(SIXTH_SENSE, new SixthSense());
        ABILITY_MAP.put(SHOWMAKER, new Showmaker());
        ABILITY_MAP.put(PHANTOM_APPLAUSE, new PhantomApplause());

        /* Straw Doll Technique */
        ABILITY_MAP.put(RESONANCE, new Resonance());
        ABILITY_MAP.put(PIERCING_NAIL, new PiercingNail());
        ABILITY_MAP.put(HAIRPIN_ENLARGEMENT, new HairpinEnlargement());
        ABILITY_MAP.put(HAIRPIN_EXPLOSION, new HairpinExplosion());
        ABILITY_MAP.put(NAIL_BIND_CURSE, new NailBindCurse());

        /* Ratio Technique */
        ABILITY_MAP.put(COLLAPSE, new Collapse());
        ABILITY_MAP.put(OVERTIME, new Overtime());
        ABILITY_MAP.put(SWIFT_STRIKE, new SwiftStrike());
        ABILITY_MAP.put(RATIO, new Ratio());

        /* Blood Manipulation */
        ABILITY_MAP.put(BLOOD_CONTROL, new BloodControl());
        ABILITY_MAP.put(PIERCING_BLOOD, new PiercingBlood());
        ABILITY_MAP.put(WING_KING, new WingKing());
        ABILITY_MAP.put(SUPERNOVA, new Supernova());
        ABILITY_MAP.put(FLOWING_RED_SCALE, new FlowingRedScale());
        ABILITY_MAP.put(CONVERGENCE, new Convergence());
        ABILITY_MAP.put(BLOOD_HARDENING, new BloodHardening());
        ABILITY_MAP.put(CRIMSON_BINDING, new CrimsonBinding());
        ABILITY_MAP.put(SLICING_EXORCISM, new SlicingExorcism());
        ABILITY_MAP.put(BLOOD_MANIPULATION, new BloodManipulation());
        ABILITY_MAP.put(BLOOD_UTILITY, new BloodUtility());
    }

    // this method check if the ability identifier is valid.
    public static boolean abilityExists(String id) {
        // The "empty" placeholder that ServerAbilityKeySlots writes into freed slots is not a key
        // here, so it reports false. A null id also reports false, because no null key is ever
        // put.
        return ABILITY_MAP.containsKey(id);
    }

    /**
     * Returns the one shared instance for a known id, or null for an unknown one, so callers must
     * check for null before use.
     */
    public static Ability getAbilityByIdentifier(String id) {
        Ability abilityClass = ABILITY_MAP.get(id);
        if (abilityClass != null) {
            return abilityClass;
        }
        return null;
    }

    /**
     * Returns the live map, not a copy. Anything put into it becomes visible to abilityExists and
     * getAbilityByIdentifier.
     */
    public static Map<String, Ability> getAbilityMap() {
        return ABILITY_MAP;
    }
}
