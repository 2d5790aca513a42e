/*
 * Draws a clickable button as one texture scaled to the widget's width and height, with an
 * optional translucent overlay while it is hovered. Click and narration behaviour come from the
 * parent button; this class only replaces how the body is drawn and adds a tooltip supplier that
 * subclasses may swap. Tooltips are not drawn automatically: callers or subclasses call
 * renderTooltip when they want one shown.
 */
package net.zaldadex.gui.widgets;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * Button drawn as a texture stretched to its size instead of the vanilla button frame. The
 * tooltip lines are read from the supplier each time renderTooltip is called.
 */
public class ImageButtonWidget extends class_4185 {

    private final class_2960 texture;
    private final boolean highlightOnHover;
    /**
     * Protected and not final so subclasses can replace it; SlotButtonWidget installs a new
     * supplier whenever its slot is refreshed.
     */
    protected Supplier<List<class_2561>> tooltip;

    public ImageButtonWidget(class_2960 texture, int x, int y, int width, int height, class_2561 message,
                             class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier, boolean highlightOnHover) {
        // Without a tooltip argument the supplier returns an empty list, which renderTooltip
        // treats as nothing to draw.
        this(texture, x, y, width, height, message, onPress, narrationSupplier, highlightOnHover, List::of);
    }

    public ImageButtonWidget(class_2960 texture, int x, int y, int width, int height, class_2561 message,
                             class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier, boolean highlightOnHover,
                             Supplier<List<class_2561>> tooltip) {
        super(x, y, width, height, message, onPress, narrationSupplier);
        this.texture = texture;
        this.highlightOnHover = highlightOnHover;
        this.tooltip = tooltip;
    }

    @Override
    protected void method_48579(class_332 drawContext, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        // Resets the shader colour to opaque white so a tint left by earlier drawing does not
        // colour the texture.
        drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        // The drawn region and the texture size are both the widget size, so the whole image is
        // stretched over the button; a 20x20 button shows the full texture at 20x20.
        drawContext.method_25290(texture, x, y, 0, 0, method_25368(), method_25364(), method_25368(), method_25364());
        // A translucent white layer marks the hovered button.
        if (highlightOnHover && method_49606()) {
            drawContext.method_25294(x, y, x + method_25368(), y + method_25364(), 0x40FFFFFF);
        }
    }

    public void renderTooltip(class_332 drawContext, int mouseX, int mouseY) {
        List<class_2561> lines = tooltip.get();
        // A null or empty list draws nothing, so a supplier may return either to show no tooltip.
        if (lines != null && !lines.isEmpty()) {
            drawContext.method_51434(class_310.method_1551().field_1772, lines, mouseX, mouseY);
        }
    }
}
