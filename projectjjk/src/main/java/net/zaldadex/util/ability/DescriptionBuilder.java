/*
 * Collects styled text lines for an ability description, one list entry per add call. Every add
 * method appends to the same list and returns this, so calls chain and the lines end up in call
 * order. build hands back that list.
 */
package net.zaldadex.util.ability;

import java.util.ArrayList;
import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;

public class DescriptionBuilder {

    /**
     * Returned as is by build, so anything appended to the builder after build also shows up in
     * the list already handed out.
     */
    private final List<class_2561> description = new ArrayList<>();

    public DescriptionBuilder addTitle(String title, class_124 color, Ability.AbilityType flare, boolean addFlare) {
        // LEARNED selects one glyph and every other AbilityType selects the other. The glyph is
        // attached, after a single space, only when addFlare is true.
        String flareUnicode = flare == Ability.AbilityType.LEARNED ? "\ue001" : "\ue002";

        if (addFlare) {
            description.add(
                    class_2561.method_43470(title)
                            .method_10862(class_2583.field_24360.method_10977(color))
                            .method_10852(class_2561.method_43470(" " + flareUnicode).method_10862(class_2583.field_24360.method_10977(class_124.field_1068)))
            );
        } else {
            description.add(class_2561.method_43470(title).method_10862(class_2583.field_24360.method_10977(color)));
        }

        return this;
    }

    public DescriptionBuilder addDamage(float damage) {
        // Formats with the default locale, so the decimal separator can vary; 12.5 renders as
        // 12.50.
        String formattedDamage = String.format("%.2f", damage);
        description.add(
                class_2561.method_43470("Damage: ").method_10862(class_2583.field_24360.method_10977(class_124.field_1080))
                        .method_10852(class_2561.method_43470(formattedDamage).method_10862(class_2583.field_24360.method_36139(0xFFFFFF)))
        );

        return this;
    }

    public DescriptionBuilder addDescription(String desc) {
        description.add(
                class_2561.method_43470(desc).method_10862(class_2583.field_24360.method_10977(class_124.field_1080))
        );
        return this;
    }

    public DescriptionBuilder addDescription(class_2561 desc) {
        description.add(desc);
        return this;
    }

    /**
     * The cast truncates toward zero, so a cost of 7.9 shows as 7 followed by a glyph.
     */
    public DescriptionBuilder addCost(float cost) {
        description.add(
                class_2561.method_43470("Cost: ").method_10862(class_2583.field_24360.method_10977(class_124.field_1063))
                        .method_10852(class_2561.method_43470(((int) cost) + "\ue005").method_10862(class_2583.field_24360.method_10977(class_124.field_1062)))
        );
        return this;
    }

    public DescriptionBuilder addEffect(String effectTitle, String effectdesc) {
        description.add(
                class_2561.method_43470(effectTitle).method_10862(class_2583.field_24360.method_10977(class_124.field_1065).method_10982(true))
                        .method_10852(class_2561.method_43470(" " + effectdesc).method_10862(class_2583.field_24360.method_10977(class_124.field_1054).method_10982(false)))
        );

        return this;
    }

    /**
     * Also truncated to whole seconds: 3.75 shows as 3s plus a glyph.
     */
    public DescriptionBuilder addCooldown(float cooldown) {
        description.add(
                class_2561.method_43470("Cooldown: ").method_10862(class_2583.field_24360.method_10977(class_124.field_1063))
                        .method_10852(class_2561.method_43470(((int) cooldown) + "s\ue004").method_10862(class_2583.field_24360.method_10977(class_124.field_1060)))
        );

        return this;
    }

    public DescriptionBuilder addEmptyLine() {
        // Adds an empty literal entry, usable as a blank line between sections.
        description.add(class_2561.method_43470(""));
        return this;
    }

    public List<class_2561> build() {
        return description;
    }

}
