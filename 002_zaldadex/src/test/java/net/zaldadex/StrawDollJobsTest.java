package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.damage_type.ModDamageTypes;

/** Straw Doll (jobs §6.3, G11): nails tag and stay where they land; the other techniques act through them. */
class StrawDollJobsTest {
    private static final String IN_LOADER = StrawDollJobsTest.class.getName() + "$InLoader";

    @Test
    void strawDollAbilitiesRunFromTheHost(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "strawDollAbilitiesRunFromTheHost", dir.toString());
    }

    @Test
    void withoutTagOrBodyPartNothingIsSpent(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "withoutTagOrBodyPartNothingIsSpent", dir.toString());
    }

    public static final class InLoader {
        public static void strawDollAbilitiesRunFromTheHost(String dir) {
            class_3222 player = AbilityHost.start(dir,
                    "piercing_nail", "nail_bind_curse", "hairpin_explosion", "hairpin_enlargement", "resonance");
            int golem = AbilityHost.spawn("minecraft:iron_golem 0 64 4");

            AbilityHost.cast(0, 12); // a tap: one nail, which hits the golem, tags it and lands beyond
            assertTrue(AbilityHost.health(golem) < 100);
            assertTrue(Host.run("state").contains("GlowingEntities:["));
            double[] nail = entityAt("projectjjk:nail_entity");
            assertTrue(nail[2] > 4 && nail[1] < 64.5);

            double before = AbilityHost.health(golem);
            AbilityHost.cast(3, 25); // hairpin enlargement on the tagged golem: after 1 s, stun and 6 damage
            assertEquals(6, before - AbilityHost.health(golem), 0.01);
            assertTrue(Host.run("state " + golem).contains("effect projectjjk:stun"));

            int near = AbilityHost.spawn("minecraft:villager " + (nail[0] + 0.5) + " 64 " + nail[2]);
            AbilityHost.cast(1, 8); // nail bind curse: the nail stuns and hurts what stands by it
            String state = Host.run("state " + near);
            assertTrue(state.contains("effect projectjjk:stun") && AbilityHost.health(near) == 19.5, state);

            Host.run("wait 12");
            AbilityHost.cast(2, 15); // hairpin explosion: the nail blows up, 2 damage and a push
            assertEquals(17.5, AbilityHost.health(near), 0.01);
            assertTrue(Math.abs(AbilityHost.pos(near)[0] - nail[0]) > 0.6);

            // a nail hit drops a body part of its victim now and then (5 %)
            class_1309 victim = (class_1309) player.method_51469().method_8469(golem);
            for (int i = 0; i < 400 && !Host.run("state").contains("body_part_entity"); i++) {
                victim.method_5643(ModDamageTypes.of(player.method_51469(), ModDamageTypes.NAIL_DAMAGE, player), 0.01f);
            }
            double[] part = entityAt("projectjjk:body_part_entity");
            double pitch = Math.toDegrees(Math.atan2(player.method_5751() + 64 - part[1] - 0.25, 2));
            Host.run("tp " + part[0] + " 64 " + (part[2] - 2) + " 0 " + pitch);
            before = AbilityHost.health(golem);
            AbilityHost.cast(4, 20); // resonance: the part's owner takes 14 damage and is suppressed
            assertEquals(14, before - AbilityHost.health(golem), 0.01);
            assertTrue(Host.run("state " + golem).contains("effect projectjjk:suppressed"));
            Host.run("quit");
        }

        public static void withoutTagOrBodyPartNothingIsSpent(String dir) {
            class_3222 player = AbilityHost.start(dir, "hairpin_enlargement", "resonance");
            int villager = AbilityHost.spawn("minecraft:villager 0 64 2");
            assertTrue(AbilityHost.cast(0, 25).contains("No Tagged Entity Found!"));
            AbilityHost.cast(1, 20); // resonance finds no body part
            assertEquals(20, AbilityHost.health(villager), 0.01);
            assertEquals(1000, CursedEnergyData.getEnergy((IEntityDataSaver) player));
            Host.run("quit");
        }

        /** The position of the first entity of this type that {@code state} lists. */
        private static double[] entityAt(String type) {
            Matcher m = Pattern.compile(type + " at (\\S+) (\\S+) (\\S+)").matcher(Host.run("state"));
            assertTrue(m.find(), type);
            return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)),
                    Double.parseDouble(m.group(3))};
        }
    }
}
