/*
 * A slot button whose tooltip is a snapshot of one ability slot's description, taken from the
 * client-side slot lists when updateTooltips is called. The caller chooses which list the slot
 * index refers to. The tooltip stays the same until the next call, so updateTooltips must be
 * called again after the slot's contents change.
 */
package net.zaldadex.gui.widgets;

import java.util.List;

import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * One HUD slot (0-7) or key-bind slot (0-3) of the ability inventory. Its tooltip is the
 * description of the ability held in that slot, refreshed by updateTooltips, and shows while the
 * slot is hovered.
 */
public class SlotButtonWidget extends ImageButtonWidget {

    private final int slotIndex;

    public SlotButtonWidget(int slotIndex, class_2960 texture, int x, int y, int width, int height, class_2561 message,
                            class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier, boolean highlightOnHover) {
        super(texture, x, y, width, height, message, onPress, narrationSupplier, highlightOnHover);
        this.slotIndex = slotIndex;
    }

    public void updateTooltips(boolean keybindSlot) {
        List<Ability> slots = keybindSlot ? ClientData.clientAbilityKeySlots.getAbilities() : ClientData.clientAbilitySlots.getAbilities();
        // An index past the end of the list, or an empty slot, gives an empty tooltip instead of
        // an exception.
        Ability ability = slotIndex < slots.size() ? slots.get(slotIndex) : null;
        List<class_2561> lines = ability == null ? List.of() : ability.getDescription();
        // The description is captured now, not looked up again on each render.
        this.tooltip = () -> lines;
    }

    @Override
    protected void method_48579(class_332 drawContext, int mouseX, int mouseY, float delta) {
        super.method_48579(drawContext, mouseX, mouseY, delta);
        // Drawn after the button body so the tooltip lies on top of it.
        if (method_49606()) {
            renderTooltip(drawContext, mouseX, mouseY);
        }
    }
}
