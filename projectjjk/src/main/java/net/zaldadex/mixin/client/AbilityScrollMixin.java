/*
 * Takes over mouse-wheel events for the ability HUD. The takeover runs when no screen is open, a
 * player exists and the ability HUD is in use. Wheel movement is gathered into whole steps, and
 * each step of exactly one sends a previous/next packet to the server. The packet goes to the open
 * popup menu, or else to the HUD pointer, and the vanilla scroll handler is cancelled.
 */
package net.zaldadex.mixin.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.zaldadex.client.ClientData;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class AbilityScrollMixin {

    @Shadow @Final private class_310 field_1779;

    /**
     * Holds the fractional wheel movement left over between events until it adds up to a whole
     * step.
     */
    @Unique private double eventDeltaWheel;
    @Shadow private double field_1795;
    @Shadow private double field_1794;

    @Inject(method = "onMouseScroll", at = @At("HEAD"), cancellable = true)
    public void preventMainInventoryScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        if(field_1779.field_1755 == null && class_310.method_1551().field_1724 != null && ClientData.isUsingAbilityHud) {
            if(window == class_310.method_1551().method_22683().method_4490()) {
                // With the first option on only the sign of vertical is kept; the value is then
                // scaled by the second option.
                double d = (field_1779.field_1690.method_42439().method_41753() ? Math.signum(vertical) : vertical) * field_1779.field_1690.method_41806().method_41753();
                if (this.field_1779.method_18506() == null) {
                    if (this.field_1779.field_1755 != null) {
                        double e = field_1795 * (double)this.field_1779.method_22683().method_4486() / (double)this.field_1779.method_22683().method_4480();
                        double f = field_1794 * (double)this.field_1779.method_22683().method_4502() / (double)this.field_1779.method_22683().method_4507();
                        this.field_1779.field_1755.method_25401(e, f, d, 1.0);
                        this.field_1779.field_1755.method_37069();
                    } else if (this.field_1779.field_1724 != null) {
                        // A change of direction drops any leftover: from 0.6, a scroll of -0.5
                        // resets to 0 and then accumulates -0.5.
                        if (eventDeltaWheel != 0.0 && Math.signum(d) != Math.signum(eventDeltaWheel)) {
                            eventDeltaWheel = 0.0;
                        }

                        eventDeltaWheel += d;
                        // The cast truncates toward zero: 0.6 + 0.6 = 1.2 gives i = 1 and leaves
                        // 0.2. Only steps of exactly 1 or -1 send a packet.
                        int i = (int)eventDeltaWheel;
                        if (i == 0) return;
                        eventDeltaWheel -= (double)i;

                        if(AbilityPopUpMenuOverlayClient.isMenuOpen) {
                            AbilityPopUpMenu currentMenu = AbilityPopUpMenuOverlayClient.getCurrentMenu();
                            int maxSize = currentMenu.getAbilities().size();

                            class_2540 buf = PacketByteBufs.create();
                            // The menu's ability count is sent with the step.
                            buf.method_53002(maxSize);

                            // Scrolling up (positive) moves to the previous entry, scrolling down
                            // to the next.
                            if(i == 1) {
                                ClientPlayNetworking.send(ModPackets.ABILITY_POPUP_MENU_OVERLAY_PREV_ID, buf);
                            } else if(i == -1) {
                                ClientPlayNetworking.send(ModPackets.ABILITY_POPUP_MENU_OVERLAY_NEXT_ID, buf);
                            }
                        } else {
                            if (i == 1) {
                                ClientPlayNetworking.send(ModPackets.ABILITY_HUD_POINTER_PREV_ID, PacketByteBufs.create());
                            } else if (i == -1) {
                                ClientPlayNetworking.send(ModPackets.ABILITY_HUD_POINTER_NEXT_ID, PacketByteBufs.create());
                            }
                        }
                    }
                }
            }
            // Cancelled for every event that passes the outer check, so vanilla never sees it
            // while the ability HUD is active.
            ci.cancel();
        }
    }
}
