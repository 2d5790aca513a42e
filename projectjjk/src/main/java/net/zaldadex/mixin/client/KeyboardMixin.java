/*
 * Intercepts key events at the head of onKey in class_309, but only while field_1755 is null, a
 * player exists and ClientData.isUsingAbilityHud is set. Number keys 1–8 send a HUD pointer slot
 * and cancel the event. A press of one of the four ability keys starts a repeating scheduled task
 * that tracks hold time and plays stage sounds, and the release stops that task and calls
 * KeyInputHandler.useAbility with the held duration. keyPressTime ties press, task and release
 * together, and the task ends itself once the key's entry is gone. Separately, two jump presses
 * within 250 ms outside the method_7337 case send a dash ability-use packet.
 */
package net.zaldadex.mixin.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.StunData;
import net.zaldadex.event.KeyInputHandler;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.scheduler.client_scheduler.ClientScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_309;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardMixin {

    /**
     * RGB components scaled from 0–255 to 0–1, e.g. 254/255 ≈ 0.996. Each tick copies them into a
     * new Vector3f, so these fields are never modified.
     */
    @Unique
    private Vector3f stage1Color = new Vector3f(254f / 255f, 231f / 255f, 97f / 255f);
    @Unique
    private Vector3f stage2Color = new Vector3f(254f / 255f, 174f / 255f, 52f / 255f);
    @Unique
    private Vector3f stage3Color = new Vector3f(247f / 255f, 118f / 255f, 34f / 255f);
    @Unique
    private Vector3f stage4Color = new Vector3f(228f / 255f, 59f / 255f, 68f / 255f);
    @Unique
    private Vector3f stage5Color = new Vector3f(162f / 255f, 38f / 255f, 51f / 255f);

    /**
     * Per-hold gates that make each stage's sound play once on entry. stopContinuousCheck resets
     * them so the next hold plays them again.
     */
    @Unique
    private boolean stage2Entered = false;
    @Unique
    private boolean stage3Entered = false;
    @Unique
    private boolean stage4Entered = false;
    @Unique
    private boolean stage5Entered = false;

    /**
     * The running hold task, or null when none is running. startContinuousCheck cancels any
     * previous one before replacing it.
     */
    @Unique
    private ClientScheduledTask continuousCheckTask = null;

    /**
     * Kept as a field rather than a local because the anonymous task class assigns it on every
     * run, and Java does not let inner classes assign captured locals.
     */
    @Unique
    private long msElapsed = 0;

    @Shadow @Final private class_310 field_1678;
    /**
     * A second jump press less than this many milliseconds after the first counts as a double tap.
     * For example, presses at 1000 and 1200 give 200 < 250.
     */
    @Unique
    private static final long DOUBLE_JUMP_TIME_WINDOW = 250;

    /**
     * Time of the last jump press per player UUID. A value of 0 means no first tap is pending,
     * because the current time minus 0 is far outside the window.
     */
    @Unique
    private Map<UUID, Long> lastJumpTime = new HashMap<>();

    /**
     * Press timestamp per GLFW key code. It is set on every press and removed on release or when
     * the task aborts. The hold task stops as soon as the entry is missing.
     */
    @Unique
    private final Map<Integer, Long> keyPressTime = new HashMap<>();

    /**
     * Runs before the original onKey. ci.cancel() stops the original handling, but the rest of
     * this method still runs in the same call unless it returns.
     */
    @Inject(method = "onKey", at = @At("HEAD"), cancellable = true)
    public void onKeyPressed(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {

        if (field_1678.field_1755 == null) { // Skip handling while a screen is open
            // When there is no player or the ability HUD is off, nothing here runs and the key
            // reaches the original code unchanged.
            if (class_310.method_1551().field_1724 != null && ClientData.isUsingAbilityHud) {
                if (action == GLFW.GLFW_PRESS) {

                    // Recorded for every pressed key, not only ability keys. Only GLFW_PRESS
                    // writes it, so repeat events do not restart the timing.
                    keyPressTime.put(key, System.currentTimeMillis());

                    int i = getSlot(key);

                    if (i != -1) {
                        // The packet carries only the 0–7 slot index returned by getSlot.
                        class_2540 buf = PacketByteBufs.create();

                        buf.method_53002(i);

                        ClientPlayNetworking.send(ModPackets.ABILITY_HUD_POINTER_SET_ID, buf);
                        ci.cancel();
                    }

                    int abilityIndex = -1;


                    // Searches the four ability key bindings. The first one whose key code matches
                    // wins, and the index stays -1 if none match.
                    for (int j = 0; j < 4; j++) {
                        class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(KeyInputHandler.getAbilityKey(j));
                        if (boundKey.method_1444() == key) { // Compare the key code with the bound key
                            abilityIndex = j;
                            break;
                        }
                    }

                    if (abilityIndex != -1 && getAbility(abilityIndex) != null) {
                        // Sent with an empty buffer before the cooldown check, so it goes out even
                        // when the cooldown check below rejects the press.
                        ClientPlayNetworking.send(ModPackets.RIGHT_CLICK_ABILITY_TRIGGER, PacketByteBufs.empty());

                        // The map holds an absolute end time in milliseconds per ability ID, and a
                        // missing entry means no cooldown. Example: end 5000, now 4200, remaining
                        // 800 > 0, so the error sound and message play and the hold never starts.
                        Long cooldownEndTime = ClientData.abilityCooldowns.get(Objects.requireNonNull(getAbility(abilityIndex)).getID());
                        if (cooldownEndTime != null) {
                            long currentTime = System.currentTimeMillis();
                            // Calculate remaining cooldown time in milliseconds
                            long remainingTime = cooldownEndTime - currentTime;

                            if (remainingTime > 0) {
                                SoundUtils.error(class_310.method_1551().field_1724, 0.15f, false);

                                class_310.method_1551().field_1724.method_7353(class_2561.method_43470("That ability is on cooldown!").method_27692(class_124.field_1061), true);

                                // If there's still time remaining, prevent the interaction
                                return;
                            }
                        }

                        // The release branch only runs while keyHeld is true, so this flag is what
                        // arms it.
                        ClientData.keyHeld = true;
                        ClientData.keyHudPointer = abilityIndex;

                        startContinuousCheck(Objects.requireNonNull(getAbility(abilityIndex)), Objects.requireNonNull(getAbility(abilityIndex)).getHoldFunctionsClient(), key, abilityIndex);
                    }
                } else if (action == GLFW.GLFW_RELEASE && ClientData.keyHeld) {

                    // Removing the entry allows at most one release per recorded press. A key
                    // pressed while the HUD was off has no entry, so its release does nothing.
                    Long pressTime = keyPressTime.remove(key);

                    if (pressTime != null) {
                        // Unlike msElapsed in the task, this duration is not capped at the highest
                        // threshold.
                        long heldDurationMillis = System.currentTimeMillis() - pressTime;

                        int abilityIndex = -1;
                        for (int j = 0; j < 4; j++) {
                            class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(KeyInputHandler.getAbilityKey(j));
                            if (boundKey.method_1444() == key) { // Compare the key code with the bound key
                                abilityIndex = j;
                                break;
                            }
                        }

                        // getAbility(-1) returns null, so keys not bound to an ability also return
                        // here, along with ability keys whose slot is empty.
                        if (getAbility(abilityIndex) == null) {
                            return;
                        }

                        if (abilityIndex != -1) {
                            ClientData.keyHeld = false;


                            // The release packet is sent and the task cancelled before useAbility
                            // receives the full held duration.
                            stopContinuousCheck(Objects.requireNonNull(getAbility(abilityIndex)));
                            KeyInputHandler.useAbility(abilityIndex, heldDurationMillis);
                            ci.cancel();
                        }

                    }

                }

                // The jump check runs on every press, after the number-key and ability handling
                // above, unless the cooldown path already returned.
                if (action == GLFW.GLFW_PRESS) {

                    class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(this.field_1678.field_1690.field_1903);
                    if (boundKey.method_1444() == key) {

                        class_746 player = field_1678.field_1724;
                        long currentTime = System.currentTimeMillis();

                        assert player != null;
                        // Defaults to 0 for a player with no recorded press, so a first press
                        // never counts as a double tap.
                        long lastJump = lastJumpTime.getOrDefault(player.method_5667(), 0L);

                        // Double-tapping jump outside creative mode triggers a dash
                        if (!player.method_7337()) {
                            // Example: previous press at 10000, this one at 10180, and 180 < 250,
                            // so the dash is sent. Resetting to 0 means a third press at 10300
                            // starts a new pair instead of dashing again.
                            if (currentTime - lastJump < DOUBLE_JUMP_TIME_WINDOW) {
                                Ability ability = AbilityRegistry.getAbilityByIdentifier("dash");

                                class_2540 buffer = PacketByteBufs.create();

                                assert ability != null;

                                // These fields are written in a fixed order, and it must match the
                                // order in which the ABILITY_USE_ID handler reads them.
                                buffer.method_10814(ability.getID());
                                buffer.method_10797(player.method_5667());
                                buffer.method_52974(0);
                                buffer.method_52941(ability.getCost());
                                buffer.method_53002(ability.getType().ordinal());
                                buffer.method_52941(ability.getCooldown());

                                ClientPlayNetworking.send(ModPackets.ABILITY_USE_ID, buffer);

                                // Reset the last jump time after successful double jump
                                lastJumpTime.put(player.method_5667(), 0L);
                            } else {
                                // Update the last jump time for the current jump
                                lastJumpTime.put(player.method_5667(), currentTime);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps GLFW keys 1 through 8 to slots 0 through 7 and returns -1 for any other key.
     */
    @Unique
    private static int getSlot(int key) {
        int i = -1;
        if (key == GLFW.GLFW_KEY_1) {
            i = 0;
        } else if (key == GLFW.GLFW_KEY_2) {
            i = 1;
        } else if (key == GLFW.GLFW_KEY_3) {
            i = 2;
        } else if (key == GLFW.GLFW_KEY_4) {
            i = 3;
        } else if (key == GLFW.GLFW_KEY_5) {
            i = 4;
        } else if (key == GLFW.GLFW_KEY_6) {
            i = 5;
        } else if (key == GLFW.GLFW_KEY_7) {
            i = 6;
        } else if (key == GLFW.GLFW_KEY_8) {
            i = 7;
        }
        return i;
    }


    /**
     * Sends the hold-start packet, derives the hold cap and stage boundaries from holdFunctions,
     * then schedules a task that runs until the key is released, the ability changes or the player
     * is interrupted.
     */
    @Unique
    private void startContinuousCheck(Ability ability, List<Ability.ThresholdFunctionPair> holdFunctions, int key, int abilityIndex) {

        int cap = 5;

        // holdFunctions must be non-empty, because get(0) runs before the isEmpty check below.
        int maxHoldTime = holdFunctions.get(0).threshold().getStart();
        // Index 0 holds the lowest threshold, and indices 1 to 5 are the upper bounds of stages 1
        // to 5. The list can hold at most five entries, because msHolder[size] is written below.
        int[] msHolder = new int[6];

        class_2540 buffer = PacketByteBufs.create();
        buffer.method_10814(ability.getID());

        ClientPlayNetworking.send(ModPackets.TRIGGER_ON_HOLD_FUNCTION_ID, buffer);

        // Find the maximum threshold value
        for (Ability.ThresholdFunctionPair pair : holdFunctions) {
            // Stops at the first start above cap. Example: starts 400, 200, 0 break at once,
            // leaving maxHoldTime at 400. Only starts of 5 or less can raise it.
            if (pair.threshold().getStart() > cap) {
                break;
            } else {
                if (pair.threshold().getStart() > maxHoldTime) {
                    maxHoldTime = pair.threshold().getStart();
                }
            }
        }

        if (!holdFunctions.isEmpty()) {

            for (int i = 0; i < holdFunctions.size(); i++) {
                // The list is sorted highest start first (Ability.addHoldFunctions), so reading it
                // backwards stores the thresholds lowest first; one extrapolated value follows.
                // Example: starts 400, 200, 0 give msHolder 0, 200, 400, 600, 0, 0; slots never
                // written stay 0.
                msHolder[i] = holdFunctions.get(holdFunctions.size() - 1 - i).threshold().getStart();
            }

            // With a single entry no boundary is extrapolated, and the stage block in the task is
            // skipped.
            if (holdFunctions.size() > 1) {
                int difference = msHolder[holdFunctions.size() - 1] - msHolder[holdFunctions.size() - 2];
                msHolder[holdFunctions.size()] = msHolder[holdFunctions.size() - 1] + difference;
            }
        }



        // Copied into an effectively final local so the anonymous task can read it.
        int finalMaxHoldTime = maxHoldTime;

        if (continuousCheckTask != null) {
            continuousCheckTask.cancel();  // Cancel any existing task first
        }

        // ping and pingCount belong to this task instance, so a new hold starts with the burst
        // idle.
        continuousCheckTask = new ClientScheduledTask() {

            boolean ping = false;

            int pingCount = 3;

            @Override
            public void run() {
                // The slot is re-read on every run, and an emptied slot ends the hold.
                Ability ability1 = getAbility(abilityIndex);
                if (ability1 == null) {
                    stopContinuousCheck(ability);
                    return;
                }
                // Stops on stun, on ClientData.mouseHeld, or when the slot now holds a different
                // Ability object (compared by reference). The field_14833 sound plays only when
                // ability1.ping() is false.
                if (StunData.isStunned((IEntityDataSaver) field_1678.field_1724) || ClientData.mouseHeld || ability1 != ability) {
                    class_746 playerEntity = field_1678.field_1724;
                    if (playerEntity != null) {
                        if (!ability1.ping()) {
                            field_1678.field_1724.method_5783
                                    (class_3417.field_14833, 0.5f, 2f);
                        }
                    }

                    // Removing the press record means the later release finds no pressTime, so
                    // useAbility is never called for an aborted hold.
                    keyPressTime.remove(key);
                    stopContinuousCheck(ability); // Cancel the task when condition is met
                    return;
                }

                // The entry is gone once a release has removed it, and the task must not compute a
                // time without it.
                if (keyPressTime.get(key) == null) {
                    stopContinuousCheck(ability);
                    return;
                }



                msElapsed = System.currentTimeMillis() - keyPressTime.get(key);

                // Held time never exceeds finalMaxHoldTime, so every stage comparison sees
                // the capped value.
                msElapsed = Math.min(msElapsed, finalMaxHoldTime);

                // Publishes the capped hold time for other client code to read.
                ClientData.heldTime = msElapsed;

                // Stage effects are built here but not spawned; only the stage sounds play

                if (field_1678.field_1687 != null){
                    class_746 playerEntity = field_1678.field_1724;
                    if (playerEntity != null) {

                        class_243 particleStartPos = new class_243(playerEntity.method_23317(), playerEntity.method_23318() + 1.6, playerEntity.method_23321());

                        class_243 rotationVec = playerEntity.method_5720();

                        double particleSize = 0.5f;

                        if (holdFunctions.size() != 1) {
                            // With msHolder 0, 200, 400, 600, 0, 0 and a cap of 400: 150 ms is
                            // stage 1, 250 ms is stage 2, and the capped 400 ms fails < 400 and
                            // lands in stage 3.
                            if (msElapsed < msHolder[1]) {
                                class_2390 stage1Particle = new class_2390(new Vector3f(stage1Color), (float) particleSize);
                            } else if (msElapsed < msHolder[2]) {
                                class_2390 stage2Particle = new class_2390(new Vector3f(stage2Color), (float) particleSize);
                                // The flag limits the sound to the first run that reaches this
                                // stage during the current hold.
                                if (!stage2Entered) {
                                    if (ability1.ping()) {
                                        playerEntity.method_5783
                                                (class_3417.field_14627, 0.5f, 1f);
                                    }
                                    stage2Entered = true;
                                }
                            } else if (msElapsed < msHolder[3]) {
                                class_2390 stage3Particle = new class_2390(new Vector3f(stage3Color), (float) particleSize);
                                if (!stage3Entered) {
                                    if (ability1.ping()) {
                                        playerEntity.method_5783(class_3417.field_14627, 0.8f, 1.2f);
                                    }
                                    stage3Entered = true;
                                }
                            } else if (msElapsed < msHolder[4]) {
                                class_2390 stage4Particle = new class_2390(new Vector3f(stage4Color), (float) particleSize);
                                if (!stage4Entered) {
                                    if (ability1.ping()) {
                                        playerEntity.method_5783
                                                (class_3417.field_14627, 1f, 1.4f);
                                    }
                                    stage4Entered = true;
                                }
                            } else if (msElapsed <= msHolder[5]) {
                                class_2390 stage5Particle = new class_2390(new Vector3f(stage5Color), (float) particleSize);
                                if (!stage5Entered) {
                                    // Entering stage 5 arms a burst of three sounds, played one
                                    // per run below.
                                    ping = true;
                                    pingCount = 3;
                                    stage5Entered = true;
                                }
                            }
                        }

                        // One sound per run while armed, counting pingCount down from 3.
                        if (ping && pingCount > 0) {
                            if (ability1.ping()) {
                                playerEntity.method_5783
                                        (class_3417.field_14627, 2f, 2f);
                            }
                            pingCount--;
                        }

                        // The burst stays off until stage 5 is entered again, which needs
                        // stopContinuousCheck to reset stage5Entered first.
                        if (pingCount == 0) {
                            ping = false;
                        }
                    }
                }
            }
        }.runTaskTimer(0, 20L, TimeUnit.MILLISECONDS);
    }

    /**
     * Called both by the release handler and by the task itself. The release packet and the
     * keyHeld reset depend on a non-null ability, while cancelling the task and resetting the
     * flags always happen.
     */
    @Unique
    private void stopContinuousCheck(Ability ability) {
        if (ability != null) {
            class_2540 buffer = PacketByteBufs.create();
            buffer.method_10814(ability.getID());

            ClientPlayNetworking.send(ModPackets.TRIGGER_ON_RELEASE_FUNCTION_ID, buffer);

            ClientData.keyHeld = false;
        }
        // This is also how the task stops itself: cancelling from inside run ends further
        // scheduling.
        if(continuousCheckTask != null) {
            continuousCheckTask.cancel();
            continuousCheckTask = null;
        }

        stage2Entered = false;
        stage3Entered = false;
        stage4Entered = false;
        stage5Entered = false;
    }

    /**
     * Returns null for an index outside the slot list, including -1, and for an empty slot.
     * Otherwise it returns the slot's ability.
     */
    @Unique
    @Nullable
    private Ability getAbility(int index) {
        Ability ability = null;
        if(index < ClientData.clientAbilityKeySlots.getAbilities().size() && index >= 0) {
            if(ClientData.clientAbilityKeySlots.getAbilities().get(index) != null) {
                ability = ClientData.clientAbilityKeySlots.getAbilities().get(index);
            }
        } else {
            return null;
        }
        return ability;
    }

}
