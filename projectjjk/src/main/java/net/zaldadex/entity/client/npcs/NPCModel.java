/*
 * Resolves an NPC's geometry and texture from values the NPC itself reports. One renderer can
 * therefore draw differently dressed NPCs, while all of them play the one npc animation file.
 */
package net.zaldadex.entity.client.npcs;

import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Each NPC names its own model and texture; all NPCs share one animation file.
 */
public class NPCModel extends GeoModel<NPCEntity> {
    @Override
    public class_2960 getModelResource(NPCEntity npc) {
        // Paths are taken relative to the projectjjk namespace, so a getModelPath of
        // geo/x.geo.json resolves to projectjjk:geo/x.geo.json.
        return new class_2960("projectjjk", npc.getModelPath());
    }

    @Override
    public class_2960 getTextureResource(NPCEntity npc) {
        // Re-read on every call, so a change in the NPC's texture shows on the next frame.
        return new class_2960("projectjjk", npc.getTexture());
    }

    @Override
    public class_2960 getAnimationResource(NPCEntity npc) {
        return new class_2960("projectjjk", "animations/npc.animation.json");
    }
}
