/*
 * Keeps, for each server player, a set of tagged living entities and switches a per-viewer glow on
 * and off for them through GlowingData. createITEVisualizer stores a visualizer in the static map
 * by player UUID, and tagEntity adds or replaces a TaggedEntity and appends the visualizer to the
 * static queue. update, called repeatedly, drains the queue, drops expired or dead entries and
 * re-queues visualizers that still hold entries. It then makes every entry glow, or only the
 * entries in view. The glow state itself is the viewer's GlowingData UUID list, which
 * applyGlowEffect, removeGlowEffect and hasGlowEffect read and write.
 */
package net.zaldadex.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.zaldadex.data.GlowingData;
import net.zaldadex.data.TaggedEntity;
import net.minecraft.class_1309;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

// An ITEVisualizer controls the glowing effect given to people
// This class is assigned to players

public class ITEVisualizer {
    /**
     * Entries are replaced by createITEVisualizer and removed only in update, for a dead player
     * who still has tagged entries.
     */
    public static final HashMap<UUID, ITEVisualizer> ITE_VISUALIZER_MAP = new HashMap<>();
    /**
     * This is update's work list; tagEntity appends on every call, so one visualizer may sit in it
     * more than once.
     */
    public static final Queue<ITEVisualizer> ITE_VISUALIZER_QUEUE = new LinkedList<>();


    public enum GlowType {
        DEFAULT, // Default behavior. Only affects entities in a radius and raycasts for line of sight.
        GLOBAL   // Set player glowing for entities
    }

    private final class_3222 player;
    private GlowType glowType = GlowType.DEFAULT;
    private int glowColor = 0xFFFFFF;
    private double distance = 20.0;
    private final Set<TaggedEntity> taggedEntities = new HashSet<>();


    /**
     * The constructor sets every setting, so the field initializers' defaults are always
     * overwritten.
     */
    public ITEVisualizer(class_3222 player, GlowType glowType, int glowColor, double distance) {
        this.player = player;
        this.glowType = glowType;
        this.glowColor = glowColor;
        this.distance = distance;
    }

    // Processes queued visualizers; those that still have tagged entities are queued again.
    public static void update() {
        if (ITE_VISUALIZER_QUEUE.isEmpty()) {
            return;
        }
        // Each pass polls one visualizer; the bound is read again on every pass, and both poll and
        // re-adding change it.
        for (int i = 0; i < ITE_VISUALIZER_QUEUE.size(); ++i) {
            ITEVisualizer visualizer = ITE_VISUALIZER_QUEUE.poll();
            // A visualizer whose player has no server is dropped from the queue without being
            // re-queued.
            if (visualizer == null || visualizer.player.method_5682() == null) continue;

            // Expire
            List<TaggedEntity> toRemove = new ArrayList<>();
            // A dead player (method_29504) loses the glow on every tagged entity, and its map
            // entry is removed. Removals are collected in toRemove because removing from the
            // HashSet while iterating it would throw ConcurrentModificationException.
            if (visualizer.player.method_29504()) {
                for (TaggedEntity taggedEntity : visualizer.taggedEntities) {
                    removeGlowEffect(visualizer.player, taggedEntity.getEntity());
                    ITE_VISUALIZER_MAP.remove(visualizer.player.method_5667());
                    toRemove.add(taggedEntity);
                }
            } else {
                for (TaggedEntity taggedEntity : visualizer.taggedEntities) {
                    // Otherwise only entries that TaggedEntity reports as expired, or whose entity
                    // is no longer alive, are dropped.
                    if ((taggedEntity.isExpired(visualizer.player.method_5682()) || !taggedEntity.getEntity().method_5805())) {
                        removeGlowEffect(visualizer.player, taggedEntity.getEntity());
                        toRemove.add(taggedEntity);
                    }
                }
            }

            toRemove.forEach(visualizer.taggedEntities::remove);

            // Only visualizers with entries left go back in the queue, so an emptied one is not
            // updated again until tagEntity queues it.
            if (!visualizer.taggedEntities.isEmpty()) {
                ITE_VISUALIZER_QUEUE.add(visualizer);
            }

            // Based on glow type, set glowing entities on the player
            if (visualizer.glowType == GlowType.GLOBAL) {
                // GLOBAL ignores view direction, distance and obstacles.
                for (TaggedEntity taggedEntity : visualizer.taggedEntities) {
                    if (!hasGlowEffect(visualizer.player, taggedEntity.getEntity())) {
                        applyGlowEffect(visualizer.player, taggedEntity.getEntity(), visualizer.glowColor);
                    }
                }
            } else if (visualizer.glowType == GlowType.DEFAULT) { // Default mode
                // Go through every tagged entity and if distance is within range, turn on glow on for the player
                for (TaggedEntity taggedEntity : visualizer.taggedEntities) {

                    class_243 playerPos = visualizer.player.method_33571();
                    class_243 entityPos = taggedEntity.getEntity().method_33571();

                    // Check that the entity is in front of the player
                    class_243 dirToEntity = taggedEntity.getEntity().method_19538().method_1020(visualizer.player.method_19538()).method_1029();
                    class_243 lookVec = visualizer.player.method_5828(1.0F);

                    // The dot product is positive only when the entity lies less than 90 degrees
                    // from the look direction. Comparing squared distances avoids a square root;
                    // for example, a distance of 20 compares against 400.
                    double dot = dirToEntity.method_1026(lookVec);
                    if (dot > 0 && visualizer.player.method_5707(entityPos) < visualizer.distance * visualizer.distance) {
                        // Raycast to check if the entity is behind an obstacle
                        class_3959 raycastContext = new class_3959(
                                playerPos,
                                entityPos,
                                class_3959.class_3960.field_17559,
                                class_3959.class_242.field_1348,
                                visualizer.player
                        );

                        // The ray runs between the two method_33571 positions. A result of type
                        // field_1333 counts as a clear line and lets the entity glow, while any
                        // other result clears an existing glow.
                        class_3965 blockHitResult = visualizer.player.method_37908().method_17742(raycastContext);
                        if (blockHitResult.method_17783() == class_239.class_240.field_1333) {
                            if (!hasGlowEffect(visualizer.player, taggedEntity.getEntity())) {
                                ITEVisualizer.applyGlowEffect(visualizer.player, taggedEntity.getEntity(), visualizer.glowColor);
                            } else {
                                // Removing and re-applying rewrites the list and resets the
                                // viewer's colour to the current glowColor on every update.
                                ITEVisualizer.removeGlowEffect(visualizer.player, taggedEntity.getEntity());
                                ITEVisualizer.applyGlowEffect(visualizer.player, taggedEntity.getEntity(), visualizer.glowColor);
                            }
                        } else if (hasGlowEffect(visualizer.player, taggedEntity.getEntity())) {
                            ITEVisualizer.removeGlowEffect(visualizer.player, taggedEntity.getEntity());
                        }
                    } else if (hasGlowEffect(visualizer.player, taggedEntity.getEntity())) {
                        // An entity behind the player or out of range loses its glow.
                        ITEVisualizer.removeGlowEffect(visualizer.player, taggedEntity.getEntity());
                    }
                }
            }
        }
    }

    // Creates an ITEVisualizer and associate it with a player
    public static void createITEVisualizer(class_3222 player, GlowType glowType, int glowColor, double distance) {
        // This replaces any visualizer already stored for the player, but an old one still in the
        // queue keeps being processed.
        ITE_VISUALIZER_MAP.put(player.method_5667(), new ITEVisualizer(player, glowType, glowColor, distance));
    }

    // get the ITEVisualizer from a player
    public static @Nullable ITEVisualizer getITEVisualizer(UUID playerUUID) {
        return ITE_VISUALIZER_MAP.get(playerUUID);
    }

    // This method adds an entity to get effected for a period of time
    public void tagEntity(class_1309 entity, int maxTicks) {
        // Without a server nothing is tagged or queued. An entity that is already tagged has its
        // entry replaced by a new TaggedEntity built with the new maxTicks, so each entity keeps
        // one entry.
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        if (taggedEntities.stream().noneMatch(taggedEntity -> taggedEntity.getEntity().equals(entity))) {
            taggedEntities.add(new TaggedEntity(maxTicks, entity, player.method_5682()));
        } else {
            taggedEntities.removeIf(taggedEntity -> taggedEntity.getEntity().equals(entity));
            taggedEntities.add(new TaggedEntity(maxTicks, entity, player.method_5682()));
        }
        ITE_VISUALIZER_QUEUE.add(this);
    }

    public class_3222 getPlayer() {
        return player;
    }

    // returns true if the entity is already processed by this ITEVisualizer
    public boolean taggedEntityExists(class_1309 entity) {
        // Returns false without a server, and also for an entry that TaggedEntity reports as
        // expired but that update has not yet dropped.
        MinecraftServer server = player.method_5682();
        if (server == null) return false;
        if (taggedEntities.isEmpty()) return false;

        return taggedEntities.stream().anyMatch(taggedEntity -> taggedEntity.getEntity().equals(entity) && !taggedEntity.isExpired(player.method_5682()));
    }

    // removes the effect
    public void removeTaggedEntity(class_1309 entity) {
        // Clears the glow and the entry at once; the visualizer stays queued, and update stops
        // re-queuing it once its set is empty.
        removeGlowEffect(player, entity);
        taggedEntities.removeIf(taggedEntity -> taggedEntity.getEntity().equals(entity));
    }

    // Setters
    public void setGlowType(GlowType glowType) {
        this.glowType = glowType;
    }

    public void setGlowColor(int glowColor) {
        this.glowColor = glowColor;
    }

    // Getters
    public GlowType getGlowType() {
        return glowType;
    }

    public int getGlowColor() {
        return glowColor;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    // The following methods below are used to apply the glow effect
    public static void applyGlowEffect(class_3222 viewer, class_1309 entity, int color) {
        // Step 1: Set the player's glowing color
        GlowingData.setGlowingColor((IEntityDataSaver) viewer, color);

        // Step 2: Add the entity to the player's glowing entities list
        if (!GlowingData.getGlowingEntities((IEntityDataSaver) viewer).contains(entity.method_5667())) {
            // The colour is stored once per viewer rather than per entity, so the last call's
            // colour is the one kept. The viewer must implement IEntityDataSaver, or the cast
            // throws ClassCastException.
            List<UUID> glowingEntities = GlowingData.getGlowingEntities((IEntityDataSaver) viewer);
            glowingEntities.add(entity.method_5667());
            GlowingData.setGlowing((IEntityDataSaver) viewer, glowingEntities);
        } else {
            // When the UUID is already listed, the unchanged list is sent again through
            // syncGlowing.
            GlowingData.syncGlowing(viewer, GlowingData.getGlowingEntities((IEntityDataSaver) viewer));
        }
    }

    /**
     * Mirrors applyGlowEffect without touching the colour: it removes the UUID through setGlowing
     * when the UUID is present, and otherwise resyncs the unchanged list.
     */
    public static void removeGlowEffect(class_3222 viewer, class_1309 entity) {
        // Remove the entity from the player's glowing entities list
        if (GlowingData.getGlowingEntities((IEntityDataSaver) viewer).contains(entity.method_5667())) {
            List<UUID> glowingEntities = GlowingData.getGlowingEntities((IEntityDataSaver) viewer);
            glowingEntities.remove(entity.method_5667());
            GlowingData.setGlowing((IEntityDataSaver) viewer, glowingEntities);
        } else {
            GlowingData.syncGlowing(viewer, GlowingData.getGlowingEntities((IEntityDataSaver) viewer));
        }
    }

    /**
     * Reads the viewer's stored UUID list, not this visualizer's tagged set.
     */
    public static boolean hasGlowEffect(class_3222 viewer, class_1309 entity) {
        return GlowingData.getGlowingEntities((IEntityDataSaver) viewer).contains(entity.method_5667());
    }
}
