/*
 * Turns right mouse button presses and releases into ability network packets while the ability HUD
 * is active. A press on the selected slot is checked against stun and the client-side cooldown. It
 * then either fires an ability that has one hold function at once, or starts a repeating 20 ms
 * task that tracks hold time, stage sounds and ClientData.heldTime. Release, or the task itself
 * when the slot changes, a stun starts, keyHeld is set or the ability is swapped, calls
 * stopContinuousCheck. That sends the release trigger and resets the shared flags. Only a release
 * that still finds abilityUsed set sends ABILITY_USE_ID with the measured hold duration.
 */
package net.zaldadex.mixin.client;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.StunData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.scheduler.client_scheduler.ClientScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_3417;
import net.minecraft.class_746;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class AbilityUseMixin {

    @Shadow @Final private class_310 field_1779;
    /**
     * RGB components divided by 255 into the 0..1 range, one per hold stage; each tick copies one
     * into a new Vector3f, so these stored vectors are never changed.
     */
    @Unique private Vector3f stage1Color = new Vector3f(254f / 255f, 231f / 255f, 97f / 255f);
    @Unique private Vector3f stage2Color = new Vector3f(254f / 255f, 174f / 255f, 52f / 255f);
    @Unique private Vector3f stage3Color = new Vector3f(247f / 255f, 118f / 255f, 34f / 255f);
    @Unique private Vector3f stage4Color = new Vector3f(228f / 255f, 59f / 255f, 68f / 255f);
    @Unique private Vector3f stage5Color = new Vector3f(162f / 255f, 38f / 255f, 51f / 255f);

    /**
     * Each flag is set on the first tick its stage is reached, so that stage's sound plays once
     * per hold; stopContinuousCheck clears all four.
     */
    @Unique private boolean stage2Entered = false;
    @Unique private boolean stage3Entered = false;
    @Unique private boolean stage4Entered = false;
    @Unique private boolean stage5Entered = false;

    /**
     * Epoch milliseconds of the accepted press; both the task and the release measure hold time
     * from it.
     */
    @Unique private long mousePressedTime = 0;
    /**
     * Slot index captured at press; a later mismatch with ClientData.abilityHudPointer ends the
     * hold without a use.
     */
    @Unique private int abilityHudPointer = 0;
    /**
     * Set only by an accepted press and cleared by every stop, so a hold the task ended on its own
     * sends no ABILITY_USE_ID on release.
     */
    @Unique private boolean abilityUsed = false;

    /**
     * At most one hold task runs; starting a new one cancels the previous one.
     */
    @Unique private ClientScheduledTask continuousCheckTask = null;
    /**
     * Hold time from the latest tick, clamped to the task's maximum hold time.
     */
    @Unique private int msElapsed = 0;

    /**
     * Runs before onMouseButton and never calls ci.cancel, so the original handling still follows
     * every click.
     */
    @Inject(method = "onMouseButton", at = @At("HEAD"), cancellable = true)
    private void onRightClick(long window, int button, int action, int mods, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (button != GLFW.GLFW_MOUSE_BUTTON_2) return;

        if (action == GLFW.GLFW_PRESS) {
            // No hold starts while client.field_1755 is non-null.
            if (client.field_1755 != null) return;

            // Acts only when the HUD is active and the pointer indexes an existing slot; any other
            // press does nothing here.
            if (ClientData.isUsingAbilityHud && ClientData.abilityHudPointer < ClientData.clientAbilitySlots.getAbilities().size()) {
                Ability ability = ClientData.clientAbilitySlots.getAbilities().get(ClientData.abilityHudPointer);
                if (ability == null) return;

                // Sent before the stun and cooldown checks, so it goes out even when the use is
                // then refused.
                ClientPlayNetworking.send(ModPackets.RIGHT_CLICK_ABILITY_TRIGGER, PacketByteBufs.empty());
                if (StunData.isStunned((IEntityDataSaver)player)) {
                    SoundUtils.error(player, 0.15f, false);
                    player.method_7353(class_2561.method_43470("You cannot use abilities while stunned!").method_27692(class_124.field_1065), true);
                    return;
                }

                // Check cooldown
                Long cooldownEndTime = ClientData.abilityCooldowns.get(ability.getID());
                // The map stores the cooldown end in epoch ms; with end 10 000 and now 9 400, 600
                // ms remain and the press is refused, while a missing entry or a past end lets it
                // through.
                if (cooldownEndTime != null) {
                    long currentTime = System.currentTimeMillis();
                    long remainingTime = cooldownEndTime - currentTime;
                    if (remainingTime > 0) {
                        SoundUtils.error(player, 0.15f, false);
                        player.method_7353(class_2561.method_43470("That ability is on cooldown!").method_27692(class_124.field_1061), true);
                        return;
                    }
                }

                mousePressedTime = System.currentTimeMillis();
                abilityHudPointer = ClientData.abilityHudPointer;
                abilityUsed = true;
                ClientData.mouseHeld = true;

                // An ability with exactly one hold function fires at once with a held duration of
                // 0 and starts no task.
                if (ability.getHoldFunctionsClient().size() == 1) {
                    class_2540 buf = PacketByteBufs.create();
                    buf.method_10814(ability.getID());
                    buf.method_10797(player.method_5667());
                    buf.method_52974(0L);
                    buf.method_52941(ability.getCost());
                    buf.method_53002(ability.getType().ordinal());
                    buf.method_52941(ability.getCooldown());
                    ClientPlayNetworking.send(ModPackets.ABILITY_USE_ID, buf);

                    // Cleared so the matching release returns early instead of sending a second
                    // use.
                    abilityUsed = false;

                    // mouseHeld stays true for 50 ms after the instant use, then this task clears
                    // it.
                    new ClientScheduledTask(){
                        @Override
                        public void run() {
                            ClientData.mouseHeld = false;
                        }
                    }.runTaskLater(50, TimeUnit.MILLISECONDS);

                    return;
                }

                startContinuousCheck(ability, ability.getHoldFunctionsClient());
            }

        } else if (action == GLFW.GLFW_RELEASE) {
            // Releases with no accepted press, or after the task already stopped the hold, are
            // ignored.
            if (!abilityUsed) return;

            Ability ability = ClientData.clientAbilitySlots.getAbilities().get(ClientData.abilityHudPointer);
            if (ability == null) return;

            // Stopping comes before the later checks, so the release trigger is always sent and
            // the task always ends, even when the use is then dropped.
            stopContinuousCheck(ability);

            // Switching slots during the hold cancels the use.
            if (abilityHudPointer != ClientData.abilityHudPointer) {
                abilityUsed = false;
                ClientData.mouseHeld = false;
                return;
            }
            // Milliseconds between press and release, e.g. a press at 5 000 and a release at 6 250
            // send 1 250.
            long heldDuration = System.currentTimeMillis() - mousePressedTime;
            mousePressedTime = 0;
            if (client.field_1755 != null || !ClientData.isUsingAbilityHud) {
                abilityUsed = false;
                return;
            }

            // Release can still be dropped here, after the release trigger went out, when the
            // pointer no longer indexes a slot.
            if (ClientData.abilityHudPointer >= ClientData.clientAbilitySlots.getAbilities().size()) return;

            if (StunData.isStunned((IEntityDataSaver)player)) {
                SoundUtils.error(player, 0.15f, false);
                player.method_7353(class_2561.method_43470("You cannot use abilities while stunned!").method_27692(class_124.field_1065), true);
                return;
            }

            // Same field order as the instant-use packet; the two writers must stay in step.
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(ability.getID());
            buf.method_10797(player.method_5667());
            buf.method_52974(heldDuration);
            buf.method_52941(ability.getCost());
            buf.method_53002(ability.getType().ordinal());
            buf.method_52941(ability.getCooldown());
            ClientPlayNetworking.send(ModPackets.ABILITY_USE_ID, buf);
        }
    }

    /**
     * Sends the hold trigger, derives stage boundaries from the hold function thresholds, then
     * polls every 20 ms until stopContinuousCheck cancels it.
     */
    @Unique
    private void startContinuousCheck(Ability ability, List<Ability.ThresholdFunctionPair> holdFunctions) {
        final int cap = 5;
        // Starts from the first threshold; the loop below only raises it over leading entries
        // whose start is at most cap, stopping at the first larger one.
        int maxHoldTime = holdFunctions.get(0).threshold().getStart();
        // Room for up to five reversed starts plus one extrapolated boundary; slots that are not
        // filled stay 0.
        int[] msHolder = new int[cap + 1];
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(ability.getID());
        ClientPlayNetworking.send(ModPackets.TRIGGER_ON_HOLD_FUNCTION_ID, buf);

        for (Ability.ThresholdFunctionPair pair : holdFunctions) {
            if (pair.threshold().getStart() > cap) break;
            if (pair.threshold().getStart() > maxHoldTime) {
                maxHoldTime = pair.threshold().getStart();
            }
        }
        // Stage thresholds in reverse order, plus one extrapolated step past the last
        if (!holdFunctions.isEmpty()) {
            for (int i = 0; i < holdFunctions.size(); i++) {
                msHolder[i] = holdFunctions.get(holdFunctions.size() - 1 - i).threshold().getStart();
            }
            if (holdFunctions.size() > 1) {
                // For starts 2000, 1500, 1000, 500, 0 the reversed array is 0, 500, 1000, 1500,
                // 2000 and the extra slot becomes 2000 + 500 = 2500; with that list maxHoldTime
                // stays 2000, as the loop stops at once.
                int difference = msHolder[holdFunctions.size() - 1] - msHolder[holdFunctions.size() - 2];
                msHolder[holdFunctions.size()] = msHolder[holdFunctions.size() - 1] + difference;
            }
        }
        int finalMaxHoldTime = maxHoldTime;

        if (continuousCheckTask != null) {
            continuousCheckTask.cancel();
        }
        // The hold trigger has already gone out even if no task starts here.
        if (field_1779.field_1724 == null) return;
        continuousCheckTask = new ClientScheduledTask() {
            // Per-task state, so every hold begins with fresh ping counters.
            boolean ping = false;
            int pingCount = 3;
            @Override
            public void run() {
                Ability currentAbility = ClientData.clientAbilitySlots.getAbilities().get(ClientData.abilityHudPointer);
                if (currentAbility == null) {
                    stopContinuousCheck(ability);
                    return;
                }

                // Any of these conditions ends the hold from inside the task; a sound plays first
                // only when ping() is false.
                if (abilityHudPointer != ClientData.abilityHudPointer || StunData.isStunned((IEntityDataSaver)field_1779.field_1724) || ClientData.keyHeld || currentAbility != ability) {
                    class_746 playerEntity = field_1779.field_1724;
                    if (playerEntity != null) {
                        if (!currentAbility.ping()) {
                            field_1779.field_1724.method_5783(class_3417.field_14833, 0.5f, 2);
                        }
                    }
                    stopContinuousCheck(ability);
                    return;
                }
                // Recomputed from the press time on each tick rather than by adding ticks, so
                // timer jitter does not accumulate.
                msElapsed = (int) (System.currentTimeMillis() - mousePressedTime);
                msElapsed = Math.min(msElapsed, finalMaxHoldTime);
                // Exposes the clamped value through ClientData.heldTime.
                ClientData.heldTime = msElapsed;

                if (field_1779.field_1687 != null) {
                    class_746 playerEntity = field_1779.field_1724;
                    if (playerEntity != null) {
                        class_243 pos = new class_243(playerEntity.method_23317(), playerEntity.method_23318() + 1.6, playerEntity.method_23321());
                        class_243 direction = playerEntity.method_5720();
                        pos.method_1019(direction.method_1021(0.5));
                        // Holding Function Logic
                        if (holdFunctions.size() != 1) {
                            // With the five-entry example, ticks below 500 ms are stage 1, below
                            // 1000 stage 2, below 1500 stage 3, below 2000 stage 4, and the clamp
                            // at 2000 lands in stage 5.
                            if (msElapsed < msHolder[1]) {
                                new class_2390(new Vector3f(stage1Color), 0.5f);
                            }
                            else if (msElapsed < msHolder[2]) {
                                new class_2390(new Vector3f(stage2Color), 0.5f);

                                if (!stage2Entered) {
                                    if (currentAbility.ping()) {
                                        playerEntity.method_5783(class_3417.field_14627, .5f, 1f);
                                    }
                                    stage2Entered = true;
                                }
                            }
                            else if (msElapsed < msHolder[3]) {
                                new class_2390(new Vector3f(stage3Color), 0.5f);

                                if (!stage3Entered) {
                                    if (currentAbility.ping()) {
                                        playerEntity.method_5783(class_3417.field_14627, .8f, 1.2f);
                                    }
                                    stage3Entered = true;
                                }
                            }
                            else if (msElapsed < msHolder[4]) {
                                new class_2390(new Vector3f(stage4Color), 0.5f);

                                if (!stage4Entered) {
                                    if (currentAbility.ping()) {
                                        playerEntity.method_5783(class_3417.field_14627, 1f, 1.4f);
                                    }
                                    stage4Entered = true;
                                }
                            }
                            else if (msElapsed <= msHolder[5]) {
                                // Stage 5 arms the ping counter instead of playing a sound
                                // directly.
                                new class_2390(new Vector3f(stage5Color), 0.5f);
                                if (!stage5Entered) {
                                    ping = true;
                                    pingCount = 3;
                                    stage5Entered = true;
                                }
                            }
                        }
                        // Plays on three consecutive ticks, about 60 ms, after stage 5 is entered,
                        // when ping() is true.
                        if (ping && pingCount > 0) {
                            if (currentAbility.ping()) {
                                playerEntity.method_5783(class_3417.field_14627, 2f, 2f);
                            }
                            --pingCount;
                        }
                        if (pingCount == 0) {
                            ping = false;
                        }
                    }
                }
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
    }

    @Unique
    private void stopContinuousCheck(Ability ability) {
        // Ends a hold from either the release or the task itself: it clears mouseHeld, sends the
        // release trigger, cancels the task and resets the stage flags, so the next press starts
        // clean.
        ClientData.mouseHeld = false;
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(ability.getID());
        ClientPlayNetworking.send(ModPackets.TRIGGER_ON_RELEASE_FUNCTION_ID, buf);
        if (continuousCheckTask != null) {
            continuousCheckTask.cancel();
            continuousCheckTask = null;
        }
        abilityUsed = false;
        stage2Entered = false;
        stage3Entered = false;
        stage4Entered = false;
        stage5Entered = false;
    }
}
