/*
 * Holds the fixed, ordered list of innate class ids offered to players and hands out copies of it.
 * The list is built once and never changes.
 */
package net.zaldadex.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Server-side counterpart of ClientData: what the server offers to its clients.
 */
public class ServerData {
    /**
     * Ids (InnateClassRegistry) of the innate classes a player may pick on the class selection
     * screen, in the order shown. Only the classes that teach abilities are offered.
     */
    private static final List<String> innateClasses = List.of(
            "cursed_speech",
            "limitless",
            "boogie_woogie",
            "straw_doll",
            "ratio",
            "blood_manipulation"
    );

    /**
     * A fresh copy on each call, so callers cannot change the offer.
     */
    public static ArrayList<String> getInnateClasses() {
        // The list built by List.of is unmodifiable and would throw on any change. Callers that
        // sort or filter the result work on their own ArrayList instead.
        return new ArrayList<>(innateClasses);
    }
}
