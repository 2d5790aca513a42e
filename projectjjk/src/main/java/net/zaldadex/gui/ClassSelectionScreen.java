/*
 * Lets the player page through the innate classes in ClientData.classes and pick one. The
 * constructor asks the server with an empty GET_INNATE_CLASSES_ID packet, so the list may still be
 * empty when the screen first draws; every render helper and selectClass returns early in that
 * case. pointer is the only state: the next and previous buttons move it cyclically, and the
 * render helpers read the image, name and description at that index. The select button sends
 * SET_INNATE_CLASS_ID with the chosen class ID and the player's UUID, then calls method_25419.
 */
package net.zaldadex.gui;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.zaldadex.client.ClientData;
import net.zaldadex.gui.widgets.ImageButtonWidget;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ClassSelectionScreen extends class_437{
    private static final class_2960 BACKGROUND_TEXTURE = new class_2960("projectjjk", "textures/gui/class_selection/class_selection.png");
    private static final class_2960 NEXT_BUTTON_TEXTURE = new class_2960("projectjjk", "textures/gui/class_selection/next_button.png");
    private static final class_2960 PREV_BUTTON_TEXTURE = new class_2960("projectjjk", "textures/gui/class_selection/previous_button.png");
    private static final class_2960 SELECT_BUTTON_TEXTURE = new class_2960("projectjjk", "textures/gui/class_selection/select_button.png");
    /**
     * Index into ClientData.classes; the wrap logic keeps it at 0 while the list is empty.
     */
    private int pointer = 0;

    public ClassSelectionScreen() {
        super(class_2561.method_43470("Select Your Innate Technique!"));
        ClientPlayNetworking.send(ModPackets.GET_INNATE_CLASSES_ID, PacketByteBufs.create());
    }

    @Override
    protected void method_25426(){
        super.method_25426();
        int NextPrevButtonWidth = 20;
        int NextPrevButtonHeight = 20;
        // The two arrows sit 100 px to either side of centre, shifted left by half their 20 px
        // width so each is centred on that point.
        ImageButtonWidget nextButton = new ImageButtonWidget(NEXT_BUTTON_TEXTURE, field_22789 / 2 - NextPrevButtonWidth / 2 + 100,
                field_22790 / 2 - 15, NextPrevButtonWidth, NextPrevButtonHeight, class_2561.method_43470(""),
                button -> nextClass(), Supplier::get, true);

        ImageButtonWidget prevButton = new ImageButtonWidget(PREV_BUTTON_TEXTURE, field_22789 / 2 - NextPrevButtonWidth / 2 - 100,
                field_22790 / 2 - 15, NextPrevButtonWidth, NextPrevButtonHeight, class_2561.method_43470(""),
                button -> previousClass(), Supplier::get, true);

        // 60 px wide with its left edge at w/2-32, so it is centred 2 px left of the middle.
        ImageButtonWidget selectButton = new ImageButtonWidget(SELECT_BUTTON_TEXTURE, field_22789 / 2 -30 - 2,
                field_22790 / 2 + 105, 60, 20, class_2561.method_43470(""),
                button -> {
                    // The packet is sent before method_25419 is called, and method_25419 runs even
                    // when selectClass returned early and sent nothing.
                    selectClass();
                    method_25419();
        }, Supplier::get, true);

        method_37063(nextButton);
        method_37063(prevButton);
        method_37063(selectButton);
    }

    private void selectClass(){
        // Sends nothing when there is no client, no player or no class list yet.
        if (field_22787 == null || field_22787.field_1724 == null || ClientData.classes.isEmpty()) return;
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_10814(ClientData.classes.get(pointer).getID());
        buffer.method_10797(field_22787.field_1724.method_5667());
        ClientPlayNetworking.send(ModPackets.SET_INNATE_CLASS_ID, buffer);
    }

    private void nextClass(){
        pointer++;
        // Wraps past the end: with 3 classes, 2 becomes 3 and then 0; with none, 1 fails the test
        // and resets to 0.
        pointer = pointer < ClientData.classes.size() ? pointer : 0;
    }

    private void previousClass(){
        pointer--;
        // Wraps below zero to the last index: with 3 classes, 0 goes to 2; Math.max keeps an empty
        // list at 0 rather than -1.
        pointer = pointer < 0 ? Math.max(ClientData.classes.size() - 1, 0) : pointer;
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        // The background, class image and text are drawn before super, so the buttons are painted
        // on top.
        this.method_25434(drawContext);
        renderClassTexture(drawContext);
        renderClassText(drawContext);
        renderDescriptionText(drawContext);
        super.method_25394(drawContext, mouseX, mouseY, delta);
    }

    public void renderClassText(class_332 drawContext) {
        if (ClientData.classes.isEmpty()) return;
        if (field_22787 != null) {
            int x = field_22787.method_22683().method_4486() / 2 + 18;
            int y = field_22787.method_22683().method_4502() / 2 - 35 - 52;
            // Translating by 10% of the window size and then scaling by 0.8 maps the centre to
            // itself, since 0.1w + 0.8*(w/2) = w/2. Offsets from the centre shrink by 0.8, so the
            // +18 and -87 here end up 14.4 and -69.6 px from it.
            drawContext.method_51448().method_22903();
            float scaleFactor = 1F;
            float scaleX = field_22787.method_22683().method_4486() * 0.1f * scaleFactor;
            float scaleY = field_22787.method_22683().method_4502() * 0.1f * scaleFactor;
            drawContext.method_51448().method_46416(scaleX, scaleY, 0);
            float localScale = 0.8f;
            drawContext.method_51448().method_22905(localScale, localScale, 1.0f);
            drawContext.method_27534(field_22787.field_1772, ClientData.classes.get(pointer).getDISPLAY_NAME(), x, y, 0xFFFFFF);
        }
        drawContext.method_51448().method_22909();
    }

    public void renderDescriptionText(class_332 drawContext) {
        if (ClientData.classes.isEmpty()) return;
        if (field_22787 != null) {
            int x = field_22787.method_22683().method_4486() / 2 - 82;
            // Same translate-and-scale as renderClassText, so the -82 and -35 offsets from centre
            // land at -65.6 and -28 px.
            int y = field_22787.method_22683().method_4502() / 2 - 35;
            drawContext.method_51448().method_22903();
            float scaleFactor = 1F;
            float scaleX = field_22787.method_22683().method_4486() * 0.1f * scaleFactor;
            float scaleY = field_22787.method_22683().method_4502() * 0.1f * scaleFactor;
            drawContext.method_51448().method_46416(scaleX, scaleY, 0);
            float localScale = 0.8f;
            drawContext.method_51448().method_22905(localScale, localScale, 1.0f);
            drawContext.method_51440(field_22787.field_1772, ClientData.classes.get(pointer).getDESCRIPTION(), x, y, 170, 0xFFFFFF);
        }
        drawContext.method_51448().method_22909();
    }

    public void renderClassTexture(class_332 drawContext) {
        if (ClientData.classes.isEmpty()) return;
        // The 32x32 image is placed from this screen's own width and height, while the text uses
        // the window's dimensions.
        int x = this.field_22789 / 2 - 32 - 34;
        int y = this.field_22790 / 2 - 32 - 43;
        drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        drawContext.method_25290(ClientData.classes.get(pointer).getIMAGE(), x, y, 0, 0, 32, 32, 32, 32);
    }

    public void method_25434(class_332 drawContext) {
        if (field_22787 == null) return;
        // Centres the 195x195 texture in the window: a 427 by 240 window puts it at x=116, y=22.
        int x = (field_22787.method_22683().method_4486() - 195) / 2;
        int y = (field_22787.method_22683().method_4502() - 195) / 2;
        drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        drawContext.method_25290(BACKGROUND_TEXTURE, x, y, 0, 0, 195, 195, 195, 195);
    }

    public boolean method_25421() {
        return false;
    }

    public boolean method_25422() {
        return true;
    }

    //Fixes dark background at menu
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}
}
