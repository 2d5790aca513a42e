/*
 * A door subclass that a held ModItems.CURSED_KEY unlocks. Using the key on a door whose
 * field_10945 property is false opens it and spends the key; on the server it also asks
 * ProjectJJK.dungeonManager to build a dungeon keyed by the door's position. While field_10945 is
 * true, client display ticks draw particles, a class_3222 touching the door is sent to that
 * dungeon and added to it, and breaking the door clears the dungeon. All dungeon state lives in
 * dungeonManager and is looked up by the door's class_2338.
 */
package net.zaldadex.block.custom;

import net.zaldadex.ProjectJJK;
import net.zaldadex.game.system.pve.dungeon.DungeonInstance;
import net.zaldadex.item.ModItems;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8177;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;

public class CursedDoorBlock extends class_2323 {

    public CursedDoorBlock(class_8177 type, class_4970.class_2251 settings) {
        super(type, settings);
    }



    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {

        // Only the key changes anything here; any other item returns field_5811 without touching
        // the door.
        if(player.method_6047().method_31574(ModItems.CURSED_KEY)) {
            // Once field_10945 is true, a further key use still returns field_5812 but spends no
            // key and creates no second dungeon.
            if(!state.method_11654(field_10945)) {
                world.method_8396(null, pos, class_3417.field_15141, player.method_5634(), 1f, 2f);

                // The sound plays on both sides, but the particles and the dungeon are made only
                // when field_9236 is false, so one opening creates one dungeon.
                if (!world.field_9236) {
                    ParticleUtils.spawnParticleForAll((class_3218) world, pos.method_46558(), new Vector3f(0, 0, 0), class_2398.field_38002, 0.5f, 20);

                    MinecraftServer server = player.method_5682();

                    // Thrown after the sound and particles. method_10033 and the stack change
                    // below are then never reached, so the door stays as it was and the key is
                    // kept.
                    if (server == null) throw new NullPointerException("Server is null!");

                    class_3218 wrld = server.method_3847(ModDimensions.DUNGEON_LEVEL);

                    // The dungeon is always built at x 0, z 0 at the manager's Y value in the
                    // dungeon world. The door position is passed as the key that the touch and
                    // break handlers later look up.
                    ProjectJJK.dungeonManager.createDungeon(wrld, new class_2338(0, ProjectJJK.dungeonManager.getY_VALUE(), 0), ModDimensions.DUNGEON_DIM_TYPE, pos);
                }

                // Runs on both sides once the server branch has finished, followed by
                // method_7934(1) on the held stack.
                this.method_10033(player, world, state, pos, true);
                player.method_6047().method_7934(1);
            }

            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        super.method_9496(state, world, pos, random);

        // Particles appear only on the side where field_9236 is true and only while field_10945 is
        // set. Example: for a door at (10, 64, 10) and a random value of 0.75, offsetX is 0.25 and
        // x is 10.75. y stays between 63.7 and 64.7 because its centre is raised only 0.2.
        if(world.field_9236) {

            if (state.method_11654(field_10945)) {
                class_2390 noise = new class_2390(new Vector3f(0, 0, 0), 1f);
                int particleCount = 20;
                for (int i = 0; i < particleCount; ++i) {
                    double offsetX = random.method_43058() - 0.5;
                    double offsetY = random.method_43058() - 0.5;
                    double offsetZ = random.method_43058() - 0.5;
                    double x = pos.method_10263() + 0.5 + offsetX;
                    double y = pos.method_10264() + 0.2 + offsetY;
                    double z = pos.method_10260() + 0.5 + offsetZ;
                    world.method_8406(noise, x, y, z, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {

        // Only class_3222 entities are handled, and nothing happens if no dungeon is stored for
        // this exact position. addPlayer is called only after seamlessTeleportToDimension returns.
        if(entity instanceof class_3222 player) {
            if (state.method_11654(field_10945)) {
                DungeonInstance dungeon = ProjectJJK.dungeonManager.getDungeon(pos);

                if(dungeon == null) return;

                PlayerManager.seamlessTeleportToDimension(player, ModDimensions.DUNGEON_LEVEL, dungeon.getSpawnPos());

                dungeon.addPlayer(player);
            }
        }
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {

        // Clearing runs only for a door in the field_10945 state that has a stored dungeon and a
        // non-null server. The superclass break handling runs in every case.
        if(state.method_11654(field_10945)) {
            DungeonInstance dungeon = ProjectJJK.dungeonManager.getDungeon(pos);
            MinecraftServer server = world.method_8503();

            if(dungeon != null && server != null) {
                class_1937 wrld = server.method_3847(ModDimensions.DUNGEON_LEVEL);
                ProjectJJK.dungeonManager.clearDungeon(dungeon.getId(), wrld);
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    @Override
    public boolean method_9506(class_2680 state) {
        // Returns false for every state.
        return false;
    }

    /**
     * Left empty, so the superclass method_9612 never runs for this door.
     */
    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {

    }
}
