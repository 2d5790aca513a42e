/*
 * Holds client-side state as public static fields that other classes read and assign directly,
 * with no accessors or locking. Each field gets its starting value when the class loads. Because
 * the fields are static, there is one copy per class loader, and every part of the client that
 * touches it shares that copy. No code in this class resets the fields, so they change only when
 * other code assigns them.
 */
package net.zaldadex.client;

import java.util.ArrayList;
import java.util.HashMap;

import net.zaldadex.data.Rank;
import net.zaldadex.game.system.ability.ClientAbilityKeySlots;
import net.zaldadex.game.system.ability.ClientAbilitySlots;
import net.zaldadex.game.system.ability_inventory.ClientAbilityInventory;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zaldadex.gui.AbilityInventoryScreen;

public class ClientData {
    /**
     * Maps String keys to Long values and starts empty, so a lookup for any key returns null until
     * an entry has been put.
     */
    public static HashMap<String, Long> abilityCooldowns = new HashMap<>();
    public static ClientAbilitySlots clientAbilitySlots = new ClientAbilitySlots();
    public static ClientAbilityKeySlots clientAbilityKeySlots = new ClientAbilityKeySlots();
    public static ClientAbilityInventory clientAbilityInventory = new ClientAbilityInventory();

    public static int cursedEnergy = 0;
    public static int maxCursedEnergy = 0;
    public static int regenTimeoutCE = 4;

    public static int baseRegenCE = 1;
    public static int restRegenCE = 5;

    public static int abilityHudPointer = 0;
    public static int abilityPopUpMenuPointer = 0;
    public static int keyHudPointer = 0;

    public static float damageMultiplier = 1.0f;

    public static boolean isUsingAbilityHud = false;
    public static boolean tooltipsState = true;
    public static boolean opState = false;

    public static String innateClass = "";
    public static ArrayList<InnateClass> classes = new ArrayList<>();

    /**
     * Starts as null and stays null until a screen is assigned, so readers must check for null
     * before using it.
     */
    public static AbilityInventoryScreen abilityInventoryScreen = null;

    public static Rank rank = Rank.GRADE_4;

    public static boolean fadeScreen = false;
    public static long fadeScreenStartTime = -1;
    public static long fadeScreenDuration = 2000;

    public static String entityName = "";
    public static String entityHealth = "";
    public static String entityClass = "";
    public static String entityEnergy = "";

    public static boolean mouseHeld = false;
    public static boolean keyHeld = false;
    public static long heldTime = 0;
}
