/*
 * Server-side helpers that act on a player. Some send packets telling the client to show an impact
 * frame, play a first-person animation, open or close the ability pop-up or switch its menu type.
 * Others adjust attributes through fixed-UUID modifiers, or stun, dash or teleport the player. The
 * pop-up helpers share currentMenus, so a menu type must be set with setCurrentMenuFromServer
 * before setMenuStateFromServer closes the menu. Dashes and the seamless teleport run as
 * ScheduledTask instances that count their own run calls and cancel themselves when done.
 */
package net.zaldadex.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.ProjectJJK;
import net.zaldadex.data.AbilityPopUpMenuPointerData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrames;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.zaldadex.hud.popup_menu.AbilityPopUpRegistry;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2791;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class PlayerManager {
    /**
     * Server-side record of each player's current pop-up menu, keyed by player UUID; written by
     * setCurrentMenuFromServer and read when the menu is closed.
     */
    private static final Map<UUID, AbilityPopUpMenu> currentMenus = new HashMap<>();

    /**
     * Fixed modifier UUIDs let each setter find and drop its own earlier modifier, so repeated
     * calls replace the value instead of stacking.
     */
    private static final UUID MAX_HEALTH_MODIFIER_UUID = UUID.fromString("6275e932-6321-48c3-9fbf-7f41a8adbdfa");
    private static final UUID ARMOR_MODIFIER_UUID = UUID.fromString("feef70d3-6c3e-469e-afcb-ff48bbf23a99");
    private static final UUID ARMOR_TOUGHNESS_MODIFIER_UUID = UUID.fromString("42460fb0-4895-4a39-b2a2-b175684f87ba");
    private static final UUID MOVE_SPEED_MODIFIER_UUID = UUID.fromString("a8fe4bec-bfe3-42a4-aaf0-c29f2159c32e");

    public static void playImpactFrameEffect(class_3222 player, ImpactFrames frameType) {
        class_2540 buf = PacketByteBufs.create();
        // The registry index is sent instead of the frame itself; SetImpactEffectS2CPacket maps it
        // back with getFrameFromIndex, so both sides need the same registry order.
        buf.method_53002(ImpactFrameRegistry.getFrameIndex(frameType));

        ServerPlayNetworking.send(player, ModPackets.SET_IMPACT_EFFECT, buf);
    }

    public static void serverPlayFPAnimation(class_3222 player, String animationName) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_10814(animationName);
        ServerPlayNetworking.send(player, ModPackets.SET_FP_ANIMATION, buffer);
    }

    public static void setMenuStateFromServer(class_3222 player, boolean state) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_52964(state);

        ServerPlayNetworking.send(player, ModPackets.SET_POPUP_MENU, buf);

        // Closing the menu casts the currently selected ability
        if(!state) {
            // Casts the menu ability at the player's stored pointer with a hold time of 0. This
            // needs an entry in currentMenus for the player and a pointer within that menu's
            // ability list; the close packet has already been sent by then.
            currentMenus.get(player.method_5667()).getAbilities().get(AbilityPopUpMenuPointerData.getPointer((IEntityDataSaver) player)).onCast(player, 0);
        }

    }

    public static void setCurrentMenuFromServer(class_3222 player, AbilityPopUpRegistry.PopUpType type) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_53002(type.getOrdinal());
        // The menu is stored server-side before the ordinal goes out, so a later close on the
        // server resolves against the same type the client was told.
        currentMenus.put(player.method_5667(), AbilityPopUpRegistry.getPopUpMenu(type));

        ServerPlayNetworking.send(player, ModPackets.SET_CURRENT_MENU_TYPE, buf);
    }

    public static void setMaxHealth(class_1657 player, float maxHealth) {
        class_1324 attribute = player.method_5996(class_5134.field_23716);

        // The argument is doubled and the modifier amount is that minus 20: maxHealth 15 gives 30
        // and an amount of 10, maxHealth 10 gives 0, and anything below 10 gives a negative
        // amount.
        maxHealth *= 2;

        if (attribute != null) {

            attribute.method_6200(MAX_HEALTH_MODIFIER_UUID);

            class_1322 modifier = new class_1322(
                    MAX_HEALTH_MODIFIER_UUID,
                    "MaxHealthModifier",
                    maxHealth - 20,
                    class_1322.class_1323.field_6328
            );

            attribute.method_26837(modifier);


            // After the new modifier, the value from method_6032 is lowered to the attribute's
            // method_6194 value if it now exceeds it; it is never raised here.
            if (player.method_6032() > attribute.method_6194()) {
                player.method_6033((float) attribute.method_6194());
            }
        }

    }

    /**
     * Armor and toughness are handled independently: a missing attribute skips only its own
     * modifier, and each new modifier replaces the one left by the previous call.
     */
    public static void setArmorAndToughness(class_3222 player, int armor, double toughness) {
        // Get ARMOR attribute instance
        class_1324 armorAttribute = player.method_5996(class_5134.field_23724);

        if (armorAttribute != null) {
            // Remove previous armor modifier
            armorAttribute.method_6200(ARMOR_MODIFIER_UUID);

            // Create armor modifier
            class_1322 armorModifier = new class_1322(
                    ARMOR_MODIFIER_UUID,
                    "ArmorModifier",
                    armor,
                    class_1322.class_1323.field_6328
            );
            armorAttribute.method_26837(armorModifier);
        }

        // Get ARMOR TOUGHNESS attribute instance
        class_1324 toughnessAttribute = player.method_5996(class_5134.field_23725);
        if (toughnessAttribute != null) {
            // Remove previous armor toughness modifier
            toughnessAttribute.method_6200(ARMOR_TOUGHNESS_MODIFIER_UUID);

            // Create armor toughness modifier
            class_1322 toughnessModifier = new class_1322(
                    ARMOR_TOUGHNESS_MODIFIER_UUID,
                    "ArmorToughnessModifier",
                    toughness,
                    class_1322.class_1323.field_6328
            );
            toughnessAttribute.method_26837(toughnessModifier);
        }
    }

    public static void setMoveSpeed(class_3222 player, double moveSpeed) {
        class_1324 moveSpeedAttribute = player.method_5996(class_5134.field_23719);

        if (moveSpeedAttribute != null) {

            moveSpeedAttribute.method_6200(MOVE_SPEED_MODIFIER_UUID);

            class_1322 moveSpeedModifier = new class_1322(
                    MOVE_SPEED_MODIFIER_UUID,
                    "MoveSpeedModifier",
                    moveSpeed,
                    class_1322.class_1323.field_6328
            );
            moveSpeedAttribute.method_26837(moveSpeedModifier);
        }
    }

    /**
     * Removes only the modifier added by setMoveSpeed; other modifiers on the same attribute stay.
     */
    public static void resetMoveSpeedToNormal(class_3222 player) {
        class_1324 moveSpeedAttribute = player.method_5996(class_5134.field_23719);

        if (moveSpeedAttribute != null) {

            moveSpeedAttribute.method_6200(MOVE_SPEED_MODIFIER_UUID);

        }
    }

    public static void stunPlayer(class_3222 player, int seconds) {
        // A player with ModEffects.INFINITY is not stunned at all; otherwise the timing is left to
        // stunTimeManager.
        if(player.method_6059(ModEffects.INFINITY)) return;
        ProjectJJK.stunTimeManager.startStunTimer(player, seconds);
    }

    /**
     * Moves the entity in its look direction over four run calls, two at constant velocity and two
     * decelerating, then a fifth call scales velocity by 0.2 and cancels the task.
     */
    public static void dashPlayer(class_1309 player, int blocksTravel) {
        new ScheduledTask() {
            int ticks = 0;
            final int dashTicks = 2; // Number of ticks for the dash
            final int decelerationTicks = 2; // Number of ticks for deceleration
            final int totalTicks = dashTicks + decelerationTicks;
            // Dividing by a double avoids integer division: blocksTravel 3 gives 1.5, not 1.
            final double speedPerTick = blocksTravel / (double) dashTicks; // Adjusted speed per tick during dash
            // Evaluated once when the task is created, so turning during the dash does not change
            // its direction.
            final class_243 direction = player.method_5720().method_1029();

            @Override
            public void run() {
                if (ticks >= totalTicks) {
                    // Slow the player down at the end of the dash
                    player.method_18799(player.method_18798().method_1021(0.2));
                    player.field_6037 = true;
                    this.cancel();
                    return;
                }

                if (ticks < dashTicks) {
                    // Apply dash velocity
                    class_243 velocityThisTick = direction.method_1021(speedPerTick).method_1021(0.5);
                    player.method_18800(velocityThisTick.method_10216(), velocityThisTick.method_10214(), velocityThisTick.method_10215());
                } else {
                    // Apply deceleration
                    double decelerationFactor = 1.0 - ((ticks - dashTicks) / (double) decelerationTicks);
                    class_243 currentVelocity = player.method_18798();
                    class_243 deceleratedVelocity = currentVelocity.method_1021(decelerationFactor);
                    player.method_18800(deceleratedVelocity.method_10216(), deceleratedVelocity.method_10214(), deceleratedVelocity.method_10215());
                }

                // Mark the player as airborne during the dash
                player.method_24830(false);
                player.field_6037 = true;
                ticks++;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
    }

    /**
     * Fades the screen out, teleports at the fifth run call and fades back after twenty. Throws
     * IllegalArgumentException when the player has no server or the target dimension has no world,
     * before anything is scheduled.
     */
    public static void seamlessTeleportToDimension(class_3222 player, class_5321<class_1937> targetDimension, class_2338 targetPos) {
        class_2540 buf = PacketByteBufs.create();
        MinecraftServer server = player.method_5682();

        if (server == null) {
            throw new IllegalArgumentException("Player doesn't have a server!");
        }

        // Get the target world. Bail if it doesn't exist
        class_3218 world = server.method_3847(targetDimension);

        if (world == null) {
            throw new IllegalArgumentException("Dimension " + targetDimension.method_29177() + " doesn't exist!");
        }

        class_2791 chunk = world.method_22350(targetPos);

        // Called with true here and with false for the same chunk coordinates when the task
        // finishes, so the two calls bracket the whole sequence.
        world.method_17988(chunk.method_12004().field_9181, chunk.method_12004().field_9180, true);

        new ScheduledTask() {
            int t = 0;
            final int maxTicks = 20;

            @Override
            public void run() {
                if(t >= maxTicks) {
                    // The same buf serves both fade packets, so method_52931 is called before each
                    // boolean is written.
                    buf.method_52931();
                    buf.method_52964(false);
                    ServerPlayNetworking.send(player, ModPackets.SET_FADE_SCREEN, buf);
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.FADE_OUT, 10);
                    world.method_17988(chunk.method_12004().field_9181, chunk.method_12004().field_9180, false);
                    this.cancel();
                    return;
                }

                if(t == 0) {
                    buf.method_52931();
                    buf.method_52964(true);
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.FADE_IN, 20);
                    ServerPlayNetworking.send(player, ModPackets.SET_FADE_SCREEN, buf);
                }

                if(t == 5) {
                    // Deferred to t == 5 so the fade-in started at t == 0 is already under way
                    // when the player moves.
                    teleportPlayerToDimension(player, targetDimension, targetPos);
                }

                t++;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);

    }

    /**
     * Does nothing, without throwing, when the player has no server or the target world is
     * missing, unlike seamlessTeleportToDimension; the block coordinates are passed as given, with
     * the last two arguments 0.
     */
    public static void teleportPlayerToDimension(class_3222 player, class_5321<class_1937> targetDimension, class_2338 targetPos) {
        MinecraftServer server = player.method_5682();

        if (server != null) {
            class_3218 targetWorld = server.method_3847(targetDimension);

            if (targetWorld != null) {
                player.method_14251(targetWorld,
                        targetPos.method_10263(),
                        targetPos.method_10264(),
                        targetPos.method_10260(),
                        0,
                        0);
            }
        }
    }

    public static void sendMessageToAllPlayers(MinecraftServer server, class_2561 text) {
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7353(text, false); // `false` means the message will be shown in chat, not actionbar
        }
    }


}
