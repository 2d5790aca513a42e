package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import host.Host;
import net.minecraft.class_339;
import net.minecraft.class_3222;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.gui.AbilityInventoryScreen;
import net.zaldadex.util.IEntityDataSaver;

/**
 * Set-up through the host for the ability tests (runs inside the loader): teaches the abilities with the command,
 * places the i-th one in HUD slot i by clicking the inventory screen (G), turns combat mode on (R), fills the energy
 * (1000). Casts go through right-click on the selected HUD slot (keys 1-8), as the player does.
 */
final class AbilityHost {
    static final int PLAYER = -1;

    private AbilityHost() {
    }

    static class_3222 start(String dir, String... ids) {
        class_3222 player = Host.start(Path.of(dir)).player();
        ClientData.abilityCooldowns.clear(); // cooldowns are static: a new JVM would start without them
        for (String id : ids) {
            ProjectJJK.cooldownManager.removeCooldown(player, id);
            Host.run("/projectjjk teachability " + id);
        }
        Host.run("/projectjjk setmaxce 1000");
        Host.run("key g");
        Host.run("wait 1");
        AbilityInventoryScreen screen = (AbilityInventoryScreen) Host.current().client().field_1755;
        for (int i = 0; i < ids.length; i++) {
            click(screen, screen.slots.get(i));
            click(screen, screen.abilities.get(i));
        }
        Host.run("key g");
        Host.run("key r");
        Host.run("wait 1");
        if (!ClientData.isUsingAbilityHud) { // the client's flag outlives an earlier session in this JVM
            Host.run("key r");
            Host.run("wait 1");
        }
        CursedEnergyData.setEnergy((IEntityDataSaver) player, 1000);
        return player;
    }

    /** Selects HUD slot {@code slot} (key 1-8), right-clicks and lets the cast run; returns what was printed. */
    static String cast(int slot, int ticks) {
        Host.run("key " + (slot + 1));
        return Host.run("mouse right") + Host.run("wait " + ticks);
    }

    /** Spawns through the host; returns the new entity's id. */
    static int spawn(String typeAndPos) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("as entity (\\d+)").matcher(Host.run("spawn " + typeAndPos));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The entity's health as {@code state <id>} prints it ({@link #PLAYER}: the player's). */
    static double health(int id) {
        String line = Host.run(state(id)).lines().findFirst().orElseThrow();
        return Double.parseDouble(line.replaceAll(".* health ([0-9.]+)/.*", "$1"));
    }

    /** The entity's position (x, y, z) as {@code state <id>} prints it ({@link #PLAYER}: the player's). */
    static double[] pos(int id) {
        String line = Host.run(state(id)).lines().findFirst().orElseThrow();
        String[] xyz = line.replaceAll(".* at (\\S+ \\S+ \\S+).*", "$1").split(" ");
        return new double[] {Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])};
    }

    static String state(int id) {
        return id == PLAYER ? "state" : "state " + id;
    }

    private static void click(AbilityInventoryScreen screen, class_339 widget) {
        double x = widget.method_46426() + widget.method_25368() / 2.0;
        double y = widget.method_46427() + widget.method_25364() / 2.0;
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
        Host.run("wait 1");
    }
}
