/*
 * Static helpers that build and combine class_2561 values. The five styling methods each copy
 * their argument with method_27661 and apply a style derived from class_2583.field_24360 with one
 * setter passed true. colorString builds a value from a String with a color style, and both concat
 * overloads fold their inputs through consolidateArray.
 */
package net.zenbeno;

import java.util.ArrayList;

import net.minecraft.class_2561;
import net.minecraft.class_2583;

public class SimpleText {
    public static class_2561 colorString(int color, String text)
    {
        return class_2561.method_43470(text).method_27696(class_2583.field_24360.method_36139(color));
    }
    public static class_2561 consolidateArray(class_2561... textArray)
    {
        // Starts from method_43473() and, for each element in order, replaces output with a copy
        // joined to it via method_10852. An empty array returns the starting value.
        class_2561 output = class_2561.method_43473();
        for (class_2561 text : textArray) {
            output = output.method_27661().method_10852(text);
        }
        return output;
    }

    public static class_2561 boldenText(class_2561 text)
    {
        return text.method_27661().method_27696(class_2583.field_24360.method_10982(true));
    }
    public static class_2561 italiciseText(class_2561 text)
    {
        return text.method_27661().method_27696(class_2583.field_24360.method_10978(true));
    }
    public static class_2561 obfuscateText(class_2561 text)
    {
        return text.method_27661().method_27696(class_2583.field_24360.method_36141(true));
    }
    public static class_2561 strikeText(class_2561 text)
    {
        return text.method_27661().method_27696(class_2583.field_24360.method_36140(true));
    }
    public static class_2561 underlineText(class_2561 text)
    {
        return text.method_27661().method_27696(class_2583.field_24360.method_30938(true));
    }

    public static class_2561 concat(class_2561 first, class_2561 second)
    {
        class_2561[] texts = new class_2561[2];
        texts[0] = first;
        texts[1] = second;
        return consolidateArray(texts);
    }
    public static class_2561 concat(ArrayList<class_2561> text)
    {
        // Each step goes through the two-argument concat, so an empty list yields this
        // method_43470("") value.
        class_2561 return_val = class_2561.method_43470("");
        for (class_2561 t : text) {
            return_val = concat(return_val, t);
        }
        return return_val;
    }

}
