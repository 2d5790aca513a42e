package net.zaldadex;

import java.nio.file.Path;

import host.Host;
import net.minecraft.class_1309;
import net.minecraft.class_339;
import net.minecraft.class_3222;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.gui.AbilityInventoryScreen;
import net.zaldadex.util.IEntityDataSaver;

/**
 * Host steps shared by the ability and game-system job tests (runs inside the loader). The mod's client state and
 * its cooldown and combat-tag maps are static, so they outlive a host session: start clears what this player left.
 */
final class JobHost {
    static Host host;
    static class_3222 player;

    private JobHost() {
    }

    /** Starts the host; teaches the abilities by command and slots them on the ability inventory screen. */
    static class_3222 start(String dir, String... abilities) {
        host = Host.start(Path.of(dir));
        player = host.player();
        ClientData.abilityCooldowns.clear();
        ProjectJJK.combatTag.remove(player.method_5667());
        for (String id : new String[] {"dash", "guard"}) {
            ProjectJJK.cooldownManager.removeCooldown(player, id);
        }
        for (String id : abilities) {
            ProjectJJK.cooldownManager.removeCooldown(player, id);
            run("/projectjjk teachability " + id);
        }
        if (abilities.length > 0) {
            run("key g", "wait 1");
            AbilityInventoryScreen screen = (AbilityInventoryScreen) host.client().field_1755;
            for (int i = 0; i < abilities.length; i++) {
                press(screen, i < 8 ? screen.slots.get(i) : screen.keybind_slots.get(i - 8));
                press(screen, screen.abilities.get(i));
            }
            run("key g", "wait 1");
        }
        return player;
    }

    /** The first eight abilities go to the HUD slots, the rest to the Z/X/C/V slots. */
    private static void press(AbilityInventoryScreen screen, class_339 widget) {
        double x = widget.method_46426() + widget.method_25368() / 2.0;
        double y = widget.method_46427() + widget.method_25364() / 2.0;
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
        run("wait 1");
    }

    static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(Host.run(line));
        }
        return out.toString();
    }

    /** Turns combat mode on with R (the client's flag may be left on by an earlier session). */
    static void combatMode() {
        if (ClientData.isUsingAbilityHud) {
            run("key r", "wait 1");
        }
        run("key r", "wait 1");
    }

    static class_1309 spawn(String type, double x, double y, double z) {
        String out = run("spawn " + type + " " + x + " " + y + " " + z);
        int id = Integer.parseInt(out.replaceAll("(?s).*as entity (\\d+).*", "$1"));
        return (class_1309) player.method_37908().method_8469(id);
    }

    /** A training dummy 3 blocks in front of the player, who stands at x 64 0 looking along +z. */
    static class_1309 target(int x) {
        class_1309 dummy = spawn("projectjjk:dummy_entity", x, 64, 3);
        run("tp " + x + " 64 0 0 0");
        return dummy;
    }

    /** Selects a HUD slot (1-8) with its number key, right-clicks and lets the given ticks run. */
    static String cast(int slot, int ticks) {
        return run("key " + slot, "wait 1", "mouse right", "wait " + ticks);
    }

    static int energy() {
        return CursedEnergyData.getEnergy((IEntityDataSaver) player);
    }

    static boolean hasClientCooldown(String id) {
        return ClientData.abilityCooldowns.containsKey(id);
    }

    /** Milliseconds left of a cooldown the server sent to the client. */
    static long clientCooldownLeft(String id) {
        return ClientData.abilityCooldowns.get(id) - System.currentTimeMillis();
    }
}
