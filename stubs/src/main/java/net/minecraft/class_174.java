/*
 * Keeps criteria in a plain map by id, not in a registry.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's Criteria (yarn name): the advancement criteria by id. */
public class class_174 {
    private static final Map<String, class_179<?>> VALUES = new LinkedHashMap<>();

    /** register: fails when the id is taken. */
    public static <T extends class_179<?>> T method_767(String id, T criterion) {
        if (VALUES.putIfAbsent(id, criterion) != null) {
            throw new IllegalArgumentException("Duplicate criterion id " + id);
        }
        return criterion;
    }
}
