/*
 * Shared steps for the job tests: starting a host session, sending host lines, slotting abilities
 * through the ability inventory screen, and reading numbers back from printed state. Test classes
 * import these statically. inLoader moves the JUnit call into InLoader under Knot, so every other
 * step runs where the game classes carry their mixins. host and player are static and are set by
 * start, so start must come first in each test body, and the other steps always refer to the
 * latest session. health and pos parse the first printed state line with regexes, so they depend
 * on that print format.
 */
package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1297;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.gui.AbilityInventoryScreen;
import net.zaldadex.util.IEntityDataSaver;

/**
 * The host steps the job tests share. A test method runs its body in its class's nested InLoader class through the
 * loader ({@link #inLoader}); the other steps run inside it. The mod's client state and its cooldown and combat-tag
 * maps are static, so they outlive a host session: {@link #start} clears what an earlier session left.
 */
final class JobHost {
    /** The id that {@code state}, {@link #health} and {@link #pos} take for the player. */
    static final int PLAYER = -1;
    /**
     * Captures the id the host prints after a spawn: "… as entity 42" gives 42.
     */
    private static final Pattern SPAWNED = Pattern.compile("as entity (\\d+)");
    /**
     * Takes the current health before the slash: " health 998.5/1000.0" gives 998.5.
     */
    private static final Pattern HEALTH = Pattern.compile(" health ([0-9.]+)/");
    /**
     * Takes the three tokens after " at "; position parses them as x, y and z.
     */
    private static final Pattern POSITION = Pattern.compile(" at (\\S+) (\\S+) (\\S+)");
    /** What the running {@link #waitFor} has printed so far. */
    static final StringBuilder printed = new StringBuilder();
    /**
     * Both fields are overwritten by each start and are read by every other step.
     */
    static Host host;
    static class_3222 player;

    private JobHost() {
    }

    /**
     * Runs the calling test method's body: the static method of the same name in the test class's nested InLoader
     * class, loaded through the loader's class loader (where the game classes carry the mixins).
     */
    static void inLoader(Path dir) {
        // Frame 0 is inLoader itself, so skip(1) gives the @Test method that called it. inLoader
        // must therefore be called directly from the test method. RETAIN_CLASS_REFERENCE is what
        // makes getDeclaringClass usable.
        StackWalker.StackFrame test = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(frames -> frames.skip(1).findFirst()).orElseThrow();
        // For example, ItemJobsTest.relicOpensClassSelection becomes
        // net.zaldadex.ItemJobsTest$InLoader.relicOpensClassSelection(dir).
        Knot.callStatic(test.getDeclaringClass().getName() + "$InLoader", test.getMethodName(), dir.toString());
    }

    /**
     * Starts a host session as a game starts (no cooldowns, no combat tag), with natural spawns off (so that no
     * spirit comes in the way of a job), then teaches the abilities by command and slots them in order from HUD
     * slot 1.
     */
    static class_3222 start(String dir, String... abilities) {
        host = Host.start(Path.of(dir));
        player = host.player();
        naturalSpawns(false);
        // Clears the client-side cooldowns an earlier session left in the static map.
        ClientData.abilityCooldowns.clear();
        // Drops this player's combat-tag entry, keyed by method_5667.
        ProjectJJK.combatTag.remove(player.method_5667());
        // Every registered ability's server cooldown is removed, not only the abilities taught
        // below.
        for (String id : AbilityRegistry.getAbilityMap().keySet()) {
            ProjectJJK.cooldownManager.removeCooldown(player, id);
        }
        // With no abilities, teach runs nothing and slot returns at once.
        teach(abilities);
        slot(1, abilities);
        return player;
    }

    /** Turns the server world's natural spawns (the doMobSpawning game rule) on or off. */
    static void naturalSpawns(boolean on) {
        host.server().method_3767().method_20746(class_1928.field_19390).method_20758(on, host.server());
    }

    /** Runs host lines; returns what they printed. */
    static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            // Host.run is static, so a line always goes to the running session; outputs are joined
            // in order.
            out.append(Host.run(line));
        }
        return out.toString();
    }

    static void teach(String... abilities) {
        for (String id : abilities) {
            run("/projectjjk teachability " + id);
        }
    }

    /**
     * Puts learned abilities into consecutive slots from {@code first} (1-8 the HUD slots, 9-12 the Z X C V slots)
     * by clicking the ability inventory screen (G).
     */
    static void slot(int first, String... abilities) {
        // Returning early avoids opening and closing the screen when there is nothing to slot.
        if (abilities.length == 0) {
            return;
        }
        // G opens the screen, and the tick lets field_1755 hold it before the cast below; any
        // other screen fails that cast.
        run("key g", "wait 1");
        AbilityInventoryScreen screen = (AbilityInventoryScreen) host.client().field_1755;
        // Nulls and hidden abilities are filtered out, and the screen's ability buttons are taken
        // to follow this order, so an id's index here picks its button.
        List<String> shown = ClientData.clientAbilityInventory.getAbilities().stream()
                .filter(a -> a != null && a.isShowInInventory()).map(Ability::getID).toList();
        for (int i = 0; i < abilities.length; i++) {
            // Zero-based: slot(9, "a", "b") gives 8 and 9, which are keybind_slots 0 and 1 (Z and
            // X).
            int slot = first + i - 1;
            int button = shown.indexOf(abilities[i]);
            assertTrue(button >= 0, abilities[i] + " is in the inventory");
            // The slot is clicked first, then the ability that fills it.
            press(screen, slot < 8 ? screen.slots.get(slot) : screen.keybind_slots.get(slot - 8));
            press(screen, screen.abilities.get(button));
        }
        // The second G closes the screen again.
        run("key g", "wait 1");
    }

    private static void press(AbilityInventoryScreen screen, class_339 widget) {
        // Clicks the middle of the widget: its x plus half its width, and likewise for y.
        double x = widget.method_46426() + widget.method_25368() / 2.0;
        double y = widget.method_46427() + widget.method_25364() / 2.0;
        // A press followed by a release with button 0 makes one full left click.
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
    }

    /** Picks a class on the class selection screen: the arrow ("next_button" or "previous_button"), then Select. */
    static String pickClass(String arrow) {
        // Two ticks let the screen open and the class list arrive before the clicks; all output is
        // returned so callers can check the chat line.
        return run("/projectjjk selectclass", "wait 2", "click " + arrow, "click select_button", "wait 1");
    }

    /** Presses R, which toggles combat mode (a new game starts with it off). */
    static void combatMode() {
        run("key r", "wait 1");
    }

    /** Selects a HUD slot (1-8) with its number key, right-clicks and lets the ticks run; returns what that printed. */
    static String cast(int slot, int ticks) {
        // The tick between selecting and right-clicking lets the selection take effect before the
        // cast.
        run("key " + slot, "wait 1");
        return run("mouse right", "wait " + ticks);
    }

    /** Sets the player's cursed energy, raising the maximum to it where it is lower. */
    static void energy(int amount) {
        IEntityDataSaver data = (IEntityDataSaver) player;
        // The maximum is raised first so the energy never exceeds it: energy(5000) with a maximum
        // of 400 sets the maximum to 5000, then the energy to 5000.
        if (CursedEnergyData.getMaxEnergy(data) < amount) {
            CursedEnergyData.setMaxEnergy(data, amount);
        }
        CursedEnergyData.setEnergy(data, amount);
    }

    static int energy() {
        return CursedEnergyData.getEnergy((IEntityDataSaver) player);
    }

    static boolean hasClientCooldown(String id) {
        return ClientData.abilityCooldowns.containsKey(id);
    }

    /** Milliseconds left of a cooldown the server sent to the client. */
    static long clientCooldownLeft(String id) {
        // Unboxing fails if no cooldown is held for the id, so it may only be called once the
        // server has sent one.
        return ClientData.abilityCooldowns.get(id) - System.currentTimeMillis();
    }

    static class_3218 world() {
        return player.method_51469();
    }

    /** Spawns through the host; returns the new entity's id. */
    static int spawn(String type, double x, double y, double z) {
        // The coordinates are concatenated as doubles, for example "spawn projectjjk:dummy_entity
        // 0.0 64.0 3.0".
        Matcher m = SPAWNED.matcher(run("spawn " + type + " " + x + " " + y + " " + z));
        assertTrue(m.find(), "spawned " + type);
        return Integer.parseInt(m.group(1));
    }

    @SuppressWarnings("unchecked")
    static <T extends class_1297> T entity(int id) {
        // Looks the id up in the player's world; a missing entity fails the test.
        class_1297 entity = player.method_37908().method_8469(id);
        assertNotNull(entity, "entity " + id);
        // The cast is unchecked; a wrong T fails where the caller uses the result.
        return (T) entity;
    }

    /** A training dummy at x 64 z, and the player at x 64 0 looking at it (along +z). */
    static <T extends class_1297> T target(double x, double z) {
        T dummy = entity(spawn("projectjjk:dummy_entity", x, 64, z));
        run("tp " + x + " 64 0 0 0");
        return dummy;
    }

    /** The state lines of an entity ({@link #PLAYER}: the player): position, health and effects first. */
    static String state(int id) {
        return run("state " + id);
    }

    /** The entity's health as {@code state} prints it. */
    static double health(int id) {
        // Only the first line is read, since state prints the entity's own line first.
        Matcher m = HEALTH.matcher(state(id).lines().findFirst().orElse(""));
        assertTrue(m.find(), "entity " + id + " has health");
        return Double.parseDouble(m.group(1));
    }

    /** The entity's position (x, y, z) as {@code state} prints it. */
    static double[] pos(int id) {
        return position(state(id).lines().findFirst().orElse(""), "entity " + id);
    }

    /** The position of the first entity of this type that {@code state} lists. */
    static double[] pos(String type) {
        // " type at " matches only lines where the type is directly followed by a position.
        return position(run("state").lines().filter(l -> l.contains(" " + type + " at ")).findFirst().orElse(""), type);
    }

    private static double[] position(String line, String what) {
        Matcher m = POSITION.matcher(line);
        assertTrue(m.find(), what + " is in the world");
        return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)),
                Double.parseDouble(m.group(3))};
    }

    /** How many entities of a type the world lists. */
    static long count(String type) {
        // Only lines with the "[state]" prefix and three spaces of indent are counted, which keeps
        // other state lines out of the count.
        return run("state").lines().filter(l -> l.startsWith("[state]   ") && l.contains(" " + type + " ")).count();
    }

    /** Runs the game a tick at a time until the condition holds (fails after maxTicks); returns what it printed. */
    static String waitFor(String what, BooleanSupplier condition, int maxTicks) {
        // printed is static, so it is reset here and then holds only this wait's ticks, including
        // for the failure message.
        printed.setLength(0);
        // The condition is tested before each tick; if it already holds, no tick runs and the
        // method returns "".
        for (int i = 0; i < maxTicks && !condition.getAsBoolean(); i++) {
            printed.append(run("wait 1"));
        }
        // Checked once more because the loop also ends when maxTicks runs out.
        assertTrue(condition.getAsBoolean(), what + " (not within " + maxTicks + " ticks: " + printed + ")");
        return printed.toString();
    }
}
