/*
 * Runs the Straw Doll techniques in a started game through JobHost helpers. In the first test each
 * cast needs the one before it: the nail tags the golem and lands past it, and enlargement acts on
 * that tag. The curse and the explosion hit a villager set beside the nail, and resonance needs a
 * body part dropped by nail damage. The second test checks that casts that fail spend no energy.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.zaldadex.util.damage_type.ModDamageTypes;

/** Straw Doll: nails tag and stay where they land; the other techniques act through them. */
class StrawDollJobsTest {
    /**
     * Each test passes only its temp folder; the game steps are the static methods of InLoader
     * with the same name.
     */
    @Test void strawDollAbilitiesRunFromTheHost(@TempDir Path dir) { inLoader(dir); }
    @Test void withoutTagOrBodyPartNothingIsSpent(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void strawDollAbilitiesRunFromTheHost(String dir) {
            // Slots follow this list, as the later casts show: 1 nail, 2 bind curse, 3 explosion,
            // 4 enlargement, 5 resonance.
            class_3222 player = start(dir,
                    "piercing_nail", "nail_bind_curse", "hairpin_explosion", "hairpin_enlargement", "resonance");
            energy(1000);
            combatMode();
            int golem = spawn("minecraft:iron_golem", 0, 64, 4);

            cast(1, 12); // a tap: one nail, which hits the golem, tags it and lands beyond
            assertTrue(health(golem) < 100);
            assertTrue(run("state").contains("GlowingEntities:["));
            double[] nail = pos("projectjjk:nail_entity");
            assertTrue(nail[2] > 4 && nail[1] < 64.5);

            double before = health(golem);
            cast(4, 25); // hairpin enlargement on the tagged golem: after 1 s, stun and 6 damage
            assertEquals(6, before - health(golem), 0.01);
            assertTrue(state(golem).contains("effect projectjjk:stun"));

            // The villager is placed 0.5 in x from the nail, so the later push check (more than
            // 0.6 away) shows that it moved.
            int near = spawn("minecraft:villager", nail[0] + 0.5, 64, nail[2]);
            cast(2, 8); // nail bind curse: the nail stuns and hurts what stands by it
            String state = state(near);
            assertTrue(state.contains("effect projectjjk:stun") && health(near) == 19.5, state);

            run("wait 12");
            cast(3, 15); // hairpin explosion: the nail blows up, 2 damage and a push
            assertEquals(17.5, health(near), 0.01);
            assertTrue(Math.abs(pos(near)[0] - nail[0]) > 0.6);

            // a nail hit drops a body part of its victim now and then (5 %)
            class_1309 victim = entity(golem);
            // At 5 % per hit, all 400 hits miss with odds 0.95^400, about 1e-9. Each hit does 0.01
            // damage, at most 4 in all, and health is read again before resonance.
            for (int i = 0; i < 400 && !run("state").contains("body_part_entity"); i++) {
                victim.method_5643(ModDamageTypes.of(world(), ModDamageTypes.NAIL_DAMAGE, player), 0.01f);
            }
            double[] part = pos("projectjjk:body_part_entity");
            // The pitch aims down at the part from 2 blocks back, as atan2(drop, 2), so a drop of
            // 2 gives 45°; yaw 0 faces +z, toward the part.
            double pitch = Math.toDegrees(Math.atan2(player.method_5751() + 64 - part[1] - 0.25, 2));
            run("tp " + part[0] + " 64 " + (part[2] - 2) + " 0 " + pitch);
            before = health(golem);
            cast(5, 20); // resonance: the part's owner takes 14 damage and is suppressed
            assertEquals(14, before - health(golem), 0.01);
            assertTrue(state(golem).contains("effect projectjjk:suppressed"));
            run("quit");
        }

        public static void withoutTagOrBodyPartNothingIsSpent(String dir) {
            start(dir, "hairpin_enlargement", "resonance");
            energy(1000);
            combatMode();
            int villager = spawn("minecraft:villager", 0, 64, 2);
            assertTrue(cast(1, 25).contains("No Tagged Entity Found!"));
            cast(2, 20); // resonance finds no body part
            assertEquals(20, health(villager), 0.01);
            assertEquals(1000, energy());
            run("quit");
        }
    }
}
