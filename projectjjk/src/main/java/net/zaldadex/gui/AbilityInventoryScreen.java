/*
 * Builds a screen where the player assigns abilities to eight ordinary slots and four keybind
 * slots, and keeps the screen's view of those slots in step with ClientData. Clicking a slot
 * button only records selected_slot and keybind_button_pressed. Clicking an ability icon then
 * sends SET_ABILITY_SLOT_ID with the ability ID, that slot and that flag, and each slot's X button
 * sends REMOVE_ABILITY_SLOT_ID. Nothing is assigned locally: the icons drawn each frame come from
 * ClientData.clientAbilitySlots and clientAbilityKeySlots, so the display changes only when those
 * lists change. method_25426 must have filled slots and keybind_slots before the first render,
 * because the highlight looks them up by index.
 */
package net.zaldadex.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.zaldadex.client.ClientData;
import net.zaldadex.event.KeyInputHandler;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.gui.widgets.ImageButtonWidget;
import net.zaldadex.gui.widgets.SlotButtonWidget;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class AbilityInventoryScreen extends class_437 {

    private static final class_2960 BACKGROUND_TEXTURE = new class_2960("projectjjk", "textures/gui/ability_inventory/ability_inventory.png");
    private static final class_2960 SLOT_TEXTURE = new class_2960("projectjjk", "textures/gui/ability_inventory/slot.png");
    private static final class_2960 SELECTED_SLOT_TEXTURE = new class_2960("projectjjk", "textures/gui/ability_inventory/slot_selected.png");
    private static final class_2960 DELETE_TEXTURE = new class_2960("projectjjk", "textures/gui/ability_inventory/x_button.png");
    private static final class_2960 INVENTORY_TEXTURE = new class_2960("projectjjk", "textures/gui/ability_inventory/ability_slots.png");
    /**
     * Filled by method_25426 in index order, so position i holds slot i; renderSelectedSlot and
     * the icon loops rely on that.
     */
    public final List<SlotButtonWidget> slots = new ArrayList<>();
    public final List<SlotButtonWidget> keybind_slots = new ArrayList<>();
    public final List<ImageButtonWidget> abilities = new ArrayList<>();
    /**
     * Index into slots when keybind_button_pressed is false (0 to 7) or into keybind_slots when it
     * is true (0 to 3). Both click handlers set the pair together, so the index always fits the
     * list the flag names.
     */
    private int selected_slot = 0;
    private boolean keybind_button_pressed = false;

    public AbilityInventoryScreen(){
        super(class_2561.method_43470("Technique Inventory"));
    }

    @Override
    protected void method_25426(){
        // Clearing first stops the lists from gaining a second set of entries if this method runs
        // again.
        slots.clear();
        keybind_slots.clear();
        abilities.clear();
        method_37067();
        super.method_25426();
        // Slot column: eight rows 21 px apart starting at h/2-78, so the last slot sits at h/2+69.
        // Each X button is placed 22 px to the right, the slot width, and 6 px down.
        int startHeight = field_22790 / 2 - 78;
        int slotSpacing = 21;
        for (int i = 0; i < 8; i++) {
            int slotY = startHeight + (slotSpacing * i);
            SlotButtonWidget slotButton = createSlotButton(field_22789 / 2 + 48 + 10, slotY, i);
            method_37063(slotButton);
            slots.add(slotButton);
            ImageButtonWidget deleteButton = createDeleteButton(field_22789 / 2 + 70 + 10, slotY + 6, i);
            method_37063(deleteButton);
        }
        for (int i = 0; i < 4; i++) {
            // The keybind column starts at h/2+8, so its four rows reach h/2+71, left of centre at
            // w/2-131.
            int slotY = field_22790 / 2 + 8 + (slotSpacing * i);
            SlotButtonWidget slotButton = createKeyBindSlotButton(field_22789 / 2 - 131, slotY, i);
            method_37063(slotButton);
            keybind_slots.add(slotButton);
            ImageButtonWidget deleteButton = createKeybindDeleteButton(field_22789 / 2 - 109, slotY + 6, i);
            method_37063(deleteButton);
        }
        int startWidth = field_22789 / 2 - 80 - 5;
        int currentWidth = startWidth;
        // Starts one step above the first row because the first visible ability adds 19 before it
        // is placed.
        startHeight = field_22790 / 2 - 90 - 4;
        int currentSlot = 0;
        // Only non-null abilities marked isShowInInventory take a grid cell. currentSlot counts
        // only those, so hidden entries leave no gaps. With 7 per row and a 19 px step, the 8th
        // shown ability (currentSlot 7) wraps to x=w/2-85, y=h/2-56.
        for (int i = 0; i < ClientData.clientAbilityInventory.getAbilities().size(); i++) {
            if (ClientData.clientAbilityInventory.getAbilities().get(i) != null && ClientData.clientAbilityInventory.getAbilities().get(i).isShowInInventory()) {
                int maxButtonsEachRow = 7;
                if (currentSlot % maxButtonsEachRow == 0) {
                    startHeight += 19;
                    currentWidth = startWidth;
                }
                ImageButtonWidget abilityButton = createAbilityButton(currentWidth, startHeight, ClientData.clientAbilityInventory.getAbilities().get(i));
                method_37063(abilityButton);
                abilities.add(abilityButton);
                currentSlot++;
                currentWidth += 19;
            }
        }
    }

    private ImageButtonWidget createAbilityButton(int x, int y, Ability ability) {
        return new ImageButtonWidget(ability.getAbilityImage(), x, y, 16, 16, class_2561.method_43470(""), button ->
                performAbilityAction(ability), Supplier::get, true, ability::getDescription);
    }

    private void performAbilityAction(Ability ability) {
        // Stored in ClientData before the packet goes out, so other client code can reach this
        // screen.
        ClientData.abilityInventoryScreen = this;
        // The field order (ID, slot index, keybind flag) is the layout the receiver must read back
        // in the same order.
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_10814(ability.getID());
        buffer.method_53002(selected_slot);
        buffer.method_52964(keybind_button_pressed);
        ClientPlayNetworking.send(ModPackets.SET_ABILITY_SLOT_ID, buffer);
    }

    public ImageButtonWidget createDeleteButton(int x, int y, int slotIndex) {
        return new ImageButtonWidget(DELETE_TEXTURE, x, y, 9, 10, class_2561.method_43470(""), button -> {
            class_2540 buf = PacketByteBufs.create();
            buf.method_53002(slotIndex);
            buf.method_52964(false);
            // The player's UUID is appended only when both the client and its player exist.
            if (field_22787 != null && field_22787.field_1724 != null) {
                buf.method_10797(field_22787.field_1724.method_5667());
            }
            ClientPlayNetworking.send(ModPackets.REMOVE_ABILITY_SLOT_ID, buf);
        }, Supplier::get, true);
    }

    private SlotButtonWidget createSlotButton(int x, int y, int slotIndex) {
        SlotButtonWidget widget = new SlotButtonWidget(slotIndex, SLOT_TEXTURE,x, y, 22, 22, class_2561.method_43470(""), button -> {
            // Only records the choice; nothing is sent until an ability icon is clicked.
            selected_slot = slotIndex;
            keybind_button_pressed = false;
        }, Supplier::get, true);
        widget.updateTooltips(false);
        return widget;
    }

    private SlotButtonWidget createKeyBindSlotButton(int x, int y, int slotIndex) {
        SlotButtonWidget widget = new SlotButtonWidget(slotIndex, SLOT_TEXTURE,x, y, 22, 22, class_2561.method_43470(""), button -> {
            selected_slot = slotIndex;
            keybind_button_pressed = true;
        }, Supplier::get, true);
        widget.updateTooltips(true);
        return widget;
    }

    public ImageButtonWidget createKeybindDeleteButton(int x, int y, int slotIndex) {
        return new ImageButtonWidget(DELETE_TEXTURE, x, y, 9, 10, class_2561.method_43470(""), button -> {
            class_2540 buf = PacketByteBufs.create();
            buf.method_53002(slotIndex);
            buf.method_52964(true);
            if (field_22787 != null && field_22787.field_1724 != null) {
                buf.method_10797(field_22787.field_1724.method_5667());
            }
            ClientPlayNetworking.send(ModPackets.REMOVE_ABILITY_SLOT_ID, buf);
        }, Supplier::get, true);
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        // Draw order sets the layering: backgrounds first, then widgets via super, then ability
        // icons over the slot buttons, then the highlight, then at most one tooltip, since the
        // loop stops at the first hovered ability.
        this.method_25434(drawContext);
        renderAbilitySlots(drawContext);
        super.method_25394(drawContext, mouseX, mouseY, delta);
        renderAbilities(drawContext);
        renderKeybindAbilities(drawContext);
        renderSelectedSlot(drawContext, selected_slot);
        for (ImageButtonWidget button : abilities) {
            if (button.method_49606()) {
                button.renderTooltip(drawContext, mouseX, mouseY);
                break;
            }
        }
    }

    //Fixes dark background at menu
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    public void method_25434(class_332 drawContext) {
        // Centres the 295x214 texture; a screen 427 wide gives x=(427-295)/2=66.
        int x = (field_22789 - 295) / 2;
        int y = (this.field_22790 - 214) / 2;
        drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        drawContext.method_25290(BACKGROUND_TEXTURE, x, y, 0, 0, 295, 214, 295, 214);
    }

    public boolean method_25421() {
        return false;
    }

    public void renderSelectedSlot(class_332 drawContext, int slotIndex){
        // Uses whichever list the last clicked slot came from; with the initial 0 and false this
        // is slots.get(0).
        SlotButtonWidget buttonWidget = keybind_button_pressed ? keybind_slots.get(slotIndex) : slots.get(slotIndex);
        int x = buttonWidget.method_46426();
        int y = buttonWidget.method_46427();

        drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        drawContext.method_25290(SELECTED_SLOT_TEXTURE, x, y, 0, 0, buttonWidget.method_25368(), buttonWidget.method_25364(),
                buttonWidget.method_25368(), buttonWidget.method_25364());
    }

    public void renderAbilitySlots(class_332 drawContext){
        int x = field_22789 / 2 - 80 - 7;
        int y = field_22790 / 2 - 71 - 6;

        drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        drawContext.method_25290(INVENTORY_TEXTURE, x, y, 0, 0, 134, 172, 134, 172);
    }

    private void renderAbilities(class_332 drawContext){
        for (int i = 0; i < slots.size(); i++){
            SlotButtonWidget widget = slots.get(i);
            if (widget == null) continue;
            // Skips indices past the end of the client list or holding null, so slots with no
            // assigned ability are drawn empty.
            if (i >= ClientData.clientAbilitySlots.getAbilities().size() || ClientData.clientAbilitySlots.getAbilities().get(i) == null) continue;
            int x = widget.method_46426();
            int y = widget.method_46427();

            class_2960 image = ClientData.clientAbilitySlots.getAbilities().get(i).getAbilityImage();
            drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
            // The 3 px inset centres a 16 px icon in the 22 px slot: (22-16)/2=3.
            drawContext.method_25290(image, x + 3, y + 3, 0, 0, 16, 16,16, 16);
        }
    }

    private void renderKeybindAbilities(class_332 drawContext){
        for (int i = 0; i < keybind_slots.size(); i++){
            SlotButtonWidget widget = keybind_slots.get(i);
            if (widget == null) continue;
            if (i >= ClientData.clientAbilityKeySlots.getAbilities().size() || ClientData.clientAbilityKeySlots.getAbilities().get(i) == null) continue;
            int x = widget.method_46426();
            int y = widget.method_46427();

            class_2960 image = ClientData.clientAbilityKeySlots.getAbilities().get(i).getAbilityImage();
            drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
            drawContext.method_25290(image, x + 3, y + 3, 0, 0, 16, 16,16, 16);
        }
    }

    @Override
    public void method_25410(class_310 client, int width, int height) {
        method_37067();
        super.method_25410(client, width, height);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Pressing the key bound to abilityInventoryKey calls method_25419 and returns true, so
        // super never sees that key; any other key goes to super.
        if (KeyBindingHelper.getBoundKeyOf(KeyInputHandler.abilityInventoryKey).method_1444() == keyCode) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
