/*
 * Sets up the client side of the mod: it builds the post-processing shader effects and the shared
 * client helpers as static fields, then wires them into the game's client events once at startup.
 * onInitializeClient first registers packet receivers, key handling, custom renders and join
 * handling. It then attaches per-tick work and shader rendering, adds the HUD overlays, and binds
 * each particle type and entity type to its factory or renderer. The static scheduler, animator
 * and pop-up menu overlay are single shared instances, so other client code can reach the same
 * state these callbacks drive.
 */
package net.zaldadex;

import ladysnake.satin.api.event.ShaderEffectRenderCallback;
import ladysnake.satin.api.managed.ManagedShaderEffect;
import ladysnake.satin.api.managed.ShaderEffectManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.block.entity.ModBlockEntities;
import net.zaldadex.block.entity.client.RitualBlockRenderer;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.client.DummyRenderer;
import net.zaldadex.entity.client.cursed_spirits.grade_1.Grade1CursedSpirit1Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_2.Grade2CursedSpirit1Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_2.Grade2CursedSpirit2Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_3.Grade3CursedSpirit1Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_3.Grade3CursedSpirit2Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_3.Grade3CursedSpirit3Renderer;
import net.zaldadex.entity.client.cursed_spirits.grade_4.CursedCowRenderer;
import net.zaldadex.entity.client.cursed_spirits.grade_4.CursedPigRenderer;
import net.zaldadex.entity.client.cursed_spirits.grade_4.CursedSheepRenderer;
import net.zaldadex.entity.client.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Renderer;
import net.zaldadex.entity.client.npcs.NPCRenderer;
import net.zaldadex.entity.client.other.BodyPartRenderer;
import net.zaldadex.entity.client.other.CEAuraRenderer;
import net.zaldadex.entity.client.other.DollRenderer;
import net.zaldadex.entity.client.other.WingKingRenderer;
import net.zaldadex.entity.client.projectile.BloodChakramRenderer;
import net.zaldadex.entity.client.projectile.BloodRenderer;
import net.zaldadex.entity.client.projectile.BlueRenderer;
import net.zaldadex.entity.client.projectile.CrimsonBindingBloodRenderer;
import net.zaldadex.entity.client.projectile.CurseEnergyRenderer;
import net.zaldadex.entity.client.projectile.HomingBloodRenderer;
import net.zaldadex.entity.client.projectile.LimitlessBlueRenderer;
import net.zaldadex.entity.client.projectile.LimitlessPurpleRenderer;
import net.zaldadex.entity.client.projectile.LimitlessRedRenderer;
import net.zaldadex.entity.client.projectile.NailRenderer;
import net.zaldadex.entity.client.vfx.VFXRenderer;
import net.zaldadex.event.KeyInputHandler;
import net.zaldadex.event.PlayerJoinEventHandler;
import net.zaldadex.hud.AbilityHudOverlay;
import net.zaldadex.hud.CombatHudOverlay;
import net.zaldadex.hud.CursedEnergyHudRenderer;
import net.zaldadex.hud.TooltipsHudOverlay;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameOverlay;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.zaldadex.network.ModPackets;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.particle.custom.BFSparkParticle;
import net.zaldadex.particle.custom.BloodSplashParticle;
import net.zaldadex.particle.custom.BloomParticle;
import net.zaldadex.particle.custom.BlueSparkParticle;
import net.zaldadex.particle.custom.CESparkParticle;
import net.zaldadex.particle.custom.PurpleBoomParticle;
import net.zaldadex.particle.custom.PurpleSparkParticle;
import net.zaldadex.particle.custom.RedBoomParticle;
import net.zaldadex.particle.custom.RedSparkParticle;
import net.zaldadex.particle.custom.SparkParticle;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.custom_renders.ModRenders;
import net.zaldadex.util.fpanim.FPAnimator;
import net.zaldadex.util.scheduler.client_scheduler.ClientScheduler;
import net.minecraft.class_2960;
import net.minecraft.class_5616;

/**
 * Fabric's loader calls onInitializeClient on the client only, so everything registered here stays
 * off a dedicated server.
 */
public class ProjectJJKClient implements ClientModInitializer {
    /**
     * Each managed effect is created once when this class loads and shared through a static
     * constant. Each one is keyed by the "projectjjk" namespace and a JSON path under
     * shaders/post, so renaming a file there means changing the matching path here.
     */
    public static final ManagedShaderEffect BLACK_AND_WHITE = ShaderEffectManager.getInstance()
            .manage(new class_2960("projectjjk", "shaders/post/black_and_white.json"));
    public static final ManagedShaderEffect ZOOM = ShaderEffectManager.getInstance()
            .manage(new class_2960("projectjjk", "shaders/post/zoom.json"));
    public static final ManagedShaderEffect FADE = ShaderEffectManager.getInstance()
            .manage(new class_2960("projectjjk", "shaders/post/fade.json"));
    public static final ManagedShaderEffect SCREEN_SHAKE = ShaderEffectManager.getInstance()
            .manage(new class_2960("projectjjk", "shaders/post/screen_shake.json"));
    public static final ManagedShaderEffect BLACK = ShaderEffectManager.getInstance()
            .manage(new class_2960("projectjjk", "shaders/post/black.json"));
    public static final ManagedShaderEffect TEST = ShaderEffectManager.getInstance()
            .manage(new class_2960("projectjjk", "shaders/post/test.json"));
    public static final ManagedShaderEffect CIRCLE_RAY = ShaderEffectManager.getInstance()
            .manage(new class_2960("projectjjk", "shaders/post/circle_ray.json"));
    public static final SatinUtil SATIN_UTIL = new SatinUtil();

    public static final ClientScheduler clientScheduler = new ClientScheduler();
    /**
     * Shared animator, initialized as the very first step of onInitializeClient.
     */
    public static final FPAnimator fpAnimator = new FPAnimator();
    public static final AbilityPopUpMenuOverlayClient abilityPopUpMenuOverlay = new AbilityPopUpMenuOverlayClient();

    /**
     * Runs each registration exactly once; calling it again would add duplicate listeners and
     * re-register the same particle and entity types.
     */
    @Override
    public void onInitializeClient() {
        // Runs before any event hooks are attached, so the animator is ready before the tick and
        // render callbacks below can fire.
        fpAnimator.initialize();
        // Server-to-client packet receivers are set up during client startup, so handlers are
        // already in place before the client joins a world and packets start to arrive.
        ModPackets.registerS2CPackets();
        KeyInputHandler.register();
        ModRenders.init();
        PlayerJoinEventHandler.registerPlayerJoinEventClient();

        // The listener runs at the start of each client tick. The scheduler advances before
        // SatinUtil, so effect state that SatinUtil updates in the same tick comes after any
        // scheduled task.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            clientScheduler.tick();
            SatinUtil.tick();
        });
        // Bound to the SATIN_UTIL instance. Satin invokes it when it renders shader effects, which
        // happens once per frame rather than once per tick.
        ShaderEffectRenderCallback.EVENT.register(SATIN_UTIL::run);

        //registers overlays
        abilityPopUpMenuOverlay.onInitialize();
        // Fabric invokes these listeners in registration order, so each overlay draws over the
        // ones registered before it.
        HudRenderCallback.EVENT.register(new CursedEnergyHudRenderer());
        // Registered after the cursed energy display, so it draws on top of it where the two
        // overlap.
        HudRenderCallback.EVENT.register(new AbilityHudOverlay());
        HudRenderCallback.EVENT.register(new TooltipsHudOverlay());
        HudRenderCallback.EVENT.register(new CombatHudOverlay());
        // The impact frame overlay comes after the gameplay overlays, so it covers them when it
        // draws.
        HudRenderCallback.EVENT.register(new ImpactFrameOverlay());
        // Registered last, so the pop-up menu draws above every other overlay. This is the same
        // static instance initialized just above, not a new object.
        HudRenderCallback.EVENT.register(abilityPopUpMenuOverlay);

        //registers particles
        ParticleFactoryRegistry.getInstance().register(ModParticles.BLOOM, BloomParticle.Factory::new);
        // Each factory constructor reference is stored against its particle type. The client uses
        // it to build particles of that type when one is spawned.
        ParticleFactoryRegistry.getInstance().register(ModParticles.SPARK, SparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.BF_SPARK, BFSparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.RED_BOOM, RedBoomParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.BLUE_SPARK, BlueSparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.RED_SPARK, RedSparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.PURPLE_BOOM, PurpleBoomParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.PURPLE_SPARK, PurpleSparkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.CE_SPARK, CESparkParticle.Factory::new);
        // The blood splash particle type is separate from the BLOOD_SPLASH_VFX entity type
        // registered with the renderers.
        ParticleFactoryRegistry.getInstance().register(ModParticles.BLOOD_SPLASH, BloodSplashParticle.Factory::new);

        //registers entity renderers
        EntityRendererRegistry.register(ModEntities.DUMMY_ENTITY, DummyRenderer::new);
        // Many VFX entity types share VFXRenderer. Each registration creates its own renderer
        // instance through the constructor reference, so any difference in how these types look
        // must come from the entity, not from the renderer binding.
        EntityRendererRegistry.register(ModEntities.FLASH32_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BF_LIGHTNING_VFX, VFXRenderer::new);
        // Each Limitless projectile type is given its own renderer class, unlike the generic VFX
        // types.
        EntityRendererRegistry.register(ModEntities.LIMITLESS_RED_ENTITY, LimitlessRedRenderer::new);
        EntityRendererRegistry.register(ModEntities.LIMITLESS_BLUE_ENTITY, LimitlessBlueRenderer::new);
        EntityRendererRegistry.register(ModEntities.FLASH64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.LIMITLESS_PURPLE_ENTITY, LimitlessPurpleRenderer::new);
        EntityRendererRegistry.register(ModEntities.SPARK_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.VORTEX64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.IMPACT64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.CURSE_ENERGY_ENTITY, CurseEnergyRenderer::new);
        EntityRendererRegistry.register(ModEntities.LASER_BEAM_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.IMPACT_SLASH64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.NAIL_ENTITY, NailRenderer::new);
        EntityRendererRegistry.register(ModEntities.CURSED_ENERGY_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.FLASH_STRIKE64_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.FLASH_STRIKE64_VFX2, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BODY_PART_ENTITY, BodyPartRenderer::new);
        EntityRendererRegistry.register(ModEntities.CE_AURA_VFX, VFXRenderer::new);
        // The aura appears twice: CE_AURA_VFX uses the generic VFX renderer and CE_AURA_ENTITY
        // uses CEAuraRenderer.
        EntityRendererRegistry.register(ModEntities.CE_AURA_ENTITY, CEAuraRenderer::new);
        EntityRendererRegistry.register(ModEntities.DOLL_ENTITY, DollRenderer::new);
        EntityRendererRegistry.register(ModEntities.ABSORB32_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLUE_ENTITY, BlueRenderer::new);
        EntityRendererRegistry.register(ModEntities.RAY_CIRCLE32_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.RAY_REPEL_LINES32_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.RAY_ABSORB_LINES32_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_FLASH_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_SPIRAL_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_SPLASH_VFX, VFXRenderer::new);
        // The blood projectile types each get their own renderer class, while the blood VFX types
        // around them share VFXRenderer.
        EntityRendererRegistry.register(ModEntities.BLOOD_ENTITY, BloodRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_FLARE_VFX, VFXRenderer::new);
        EntityRendererRegistry.register(ModEntities.WING_KING_ENTITY, WingKingRenderer::new);
        EntityRendererRegistry.register(ModEntities.HOMING_BLOOD_ENTITY, HomingBloodRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLOOD_CHAKRAM_ENTITY, BloodChakramRenderer::new);
        EntityRendererRegistry.register(ModEntities.CRIMSON_BINDING_BLOOD_ENTITY, CrimsonBindingBloodRenderer::new);
        // Six NPC entity types share NPCRenderer. Any per-character look has to come from each
        // entity, since they all receive the same renderer class.
        EntityRendererRegistry.register(ModEntities.TODO_AOI_ENTITY, NPCRenderer::new);
        EntityRendererRegistry.register(ModEntities.NOBARA_KUGISAKI_ENTITY, NPCRenderer::new);
        EntityRendererRegistry.register(ModEntities.KENTO_NANAMI_ENTITY, NPCRenderer::new);
        EntityRendererRegistry.register(ModEntities.TOGE_INUMAKI_ENTITY, NPCRenderer::new);
        EntityRendererRegistry.register(ModEntities.CHOSO_ENTITY, NPCRenderer::new);
        EntityRendererRegistry.register(ModEntities.GOJO_SATORU_TEEN_ENTITY, NPCRenderer::new);
        // Each cursed spirit type has a dedicated renderer, grouped in packages by grade. They are
        // registered here in no particular grade order.
        EntityRendererRegistry.register(ModEntities.CURSED_SHEEP_ENTITY, CursedSheepRenderer::new);
        EntityRendererRegistry.register(ModEntities.CURSED_COW_ENTITY, CursedCowRenderer::new);
        EntityRendererRegistry.register(ModEntities.CURSED_PIG_ENTITY, CursedPigRenderer::new);
        EntityRendererRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, Grade3CursedSpirit1Renderer::new);
        EntityRendererRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, Grade3CursedSpirit3Renderer::new);
        EntityRendererRegistry.register(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, Grade2CursedSpirit2Renderer::new);
        EntityRendererRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, Grade3CursedSpirit2Renderer::new);
        EntityRendererRegistry.register(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, Grade2CursedSpirit1Renderer::new);
        EntityRendererRegistry.register(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, Grade1CursedSpirit1Renderer::new);
        // The special-grade spirit is the last entity type bound. The ritual block entity renderer
        // registered after it is the only block renderer in this method.
        EntityRendererRegistry.register(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, GradeSpecialCursedSpirit1Renderer::new);

        //registers block renderers
        class_5616.method_32144(ModBlockEntities.RITUAL_BLOCK_ENTITY, RitualBlockRenderer::new);
    }
}
