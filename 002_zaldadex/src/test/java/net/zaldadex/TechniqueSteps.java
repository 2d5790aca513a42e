package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.Host;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.gui.AbilityInventoryScreen;
import net.zaldadex.util.IEntityDataSaver;

/**
 * Host steps shared by the innate-technique tests (run inside the loader): pick a class on the class screen, slot
 * learned abilities on the inventory screen, enter combat mode, and read entities from the host's state lines.
 */
final class TechniqueSteps {
    private static final Pattern SPAWNED = Pattern.compile("as entity (\\d+)");
    private static final Pattern HEALTH = Pattern.compile("health ([0-9.]+)/");
    private static final Pattern POSITION = Pattern.compile(" at (\\S+) (\\S+) (\\S+)");

    private TechniqueSteps() {
    }

    static String run(String line) {
        return Host.run(line);
    }

    /** Opens the class screen, presses the arrow widget (0 next, 1 previous) once, then Select. */
    static void pickClass(int arrow, String className) {
        run("/projectjjk selectclass");
        run("wait 3");
        press(Host.current().client().field_1755.method_25396().get(arrow));
        press(Host.current().client().field_1755.method_25396().get(2));
        assertTrue(run("wait 2").contains("has selected " + className));
    }

    /** Puts the learned abilities (by their place in the inventory grid) into HUD slots 0, 1, 2... */
    static void slotAbilities(int... gridIndexes) {
        run("key g");
        run("wait 1");
        AbilityInventoryScreen screen = (AbilityInventoryScreen) Host.current().client().field_1755;
        for (int slot = 0; slot < gridIndexes.length; slot++) {
            press(screen.slots.get(slot));
            press(screen.abilities.get(gridIndexes[slot]));
        }
        run("key escape");
        run("wait 1");
    }

    /**
     * Combat mode (R, on for client and server alike), free casting (OP mode: no cooldowns) and plenty of cursed
     * energy. The server's cooldowns are static and outlive earlier host sessions of this JVM: those of the given
     * abilities are dropped, as a new game would start without them.
     */
    static void readyToCast(String... ids) {
        for (String id : ids) {
            ProjectJJK.cooldownManager.removeCooldown(Host.current().player(), id);
        }
        if (ClientData.isUsingAbilityHud) {
            run("key r");
            run("wait 1");
        }
        run("key r");
        run("/projectjjk toggleop");
        energy(3000);
        run("wait 1");
    }

    static void energy(int amount) {
        IEntityDataSaver player = (IEntityDataSaver) Host.current().player();
        CursedEnergyData.setMaxEnergy(player, Math.max(amount, CursedEnergyData.getMaxEnergy(player)));
        CursedEnergyData.setEnergy(player, amount);
    }

    /** Selects HUD slot n (number key n + 1) and right-clicks it. */
    static String cast(int slot) {
        run("key " + (slot + 1));
        run("wait 1");
        return run("mouse right");
    }

    /** Lets the game run until the condition holds (at most maxTicks); true if it did. */
    static boolean waitFor(BooleanSupplier condition, int maxTicks) {
        for (int i = 0; i < maxTicks; i++) {
            run("wait 1");
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    static int spawn(String type, double x, double y, double z) {
        Matcher m = SPAWNED.matcher(run("spawn " + type + " " + x + " " + y + " " + z));
        assertTrue(m.find(), "spawned " + type);
        return Integer.parseInt(m.group(1));
    }

    /** The first state line of an entity: position, health and effects follow it. */
    static String state(int id) {
        return run("state " + id);
    }

    static float health(int id) {
        Matcher m = HEALTH.matcher(state(id).lines().findFirst().orElse(""));
        assertTrue(m.find(), "entity " + id + " has health");
        return Float.parseFloat(m.group(1));
    }

    static double z(int id) {
        Matcher m = POSITION.matcher(state(id).lines().findFirst().orElse(""));
        assertTrue(m.find(), "entity " + id + " is in the world");
        return Double.parseDouble(m.group(3));
    }

    /** How many entities of a type the world lists. */
    static long count(String type) {
        return run("state").lines().filter(l -> l.startsWith("[state]   ") && l.contains(" " + type + " ")).count();
    }

    private static void press(Object widget) {
        class_339 w = (class_339) widget;
        class_437 screen = Host.current().client().field_1755;
        double x = w.method_46426() + w.method_25368() / 2.0;
        double y = w.method_46427() + w.method_25364() / 2.0;
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
    }
}
