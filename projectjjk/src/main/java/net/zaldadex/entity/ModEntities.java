/*
 * Creates the mod's entity types and registers each one under the "projectjjk" namespace, with one
 * public static final field per type. Each field builds its type with FabricEntityTypeBuilder from
 * a spawn group and the entity class's constructor reference. It can also set a collision box
 * given as width, then height. It then passes the type and its id string to
 * class_2378.method_10226 on the class_7923.field_41177 registry and keeps the returned type. All
 * of this runs in the static initializer in declaration order, so nothing is registered until
 * ModEntities is first loaded.
 */
package net.zaldadex.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.zaldadex.entity.custom.DummyEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_1.Grade1CursedSpirit1Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit1Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit2Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit1Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit2Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit3Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedCowEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedPigEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedSheepEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Entity;
import net.zaldadex.entity.custom.npcs.ChosoEntity;
import net.zaldadex.entity.custom.npcs.GojoSatoruTeenEntity;
import net.zaldadex.entity.custom.npcs.KentoNanamiEntity;
import net.zaldadex.entity.custom.npcs.NobaraKugisakiEntity;
import net.zaldadex.entity.custom.npcs.TodoAoiEntity;
import net.zaldadex.entity.custom.npcs.TogeInumakiEntity;
import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.zaldadex.entity.custom.other.CEAuraEntity;
import net.zaldadex.entity.custom.other.DollEntity;
import net.zaldadex.entity.custom.other.WingKingEntity;
import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.zaldadex.entity.custom.projectile.CrimsonBindingBloodEntity;
import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.zaldadex.entity.custom.projectile.HomingBloodEntity;
import net.zaldadex.entity.custom.projectile.LimitlessBlueEntity;
import net.zaldadex.entity.custom.projectile.LimitlessPurpleEntity;
import net.zaldadex.entity.custom.projectile.LimitlessRedEntity;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.entity.custom.vfx.absorb_effect.Absorb32VFX;
import net.zaldadex.entity.custom.vfx.bf_lightning_effect.BFLightningVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlareVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlashVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSpiralVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSplashVFX;
import net.zaldadex.entity.custom.vfx.ce_aura_effect.CEAuraVFX;
import net.zaldadex.entity.custom.vfx.cursed_energy_effect.CursedEnergyVFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.impact_effect.Impact64VFX;
import net.zaldadex.entity.custom.vfx.laser_effect.LaserBeamVFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayAbsorbLines32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayCircle32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayRepelLines32VFX;
import net.zaldadex.entity.custom.vfx.slash_effect.ImpactSlash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.entity.custom.vfx.vortex_effect.Vortex64VFX;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/**
 * Loading this class is the registration step itself: the first access to any field runs every
 * register call below at once, so a field must be touched during mod initialization, while the
 * registry still accepts new entries. Each id string must stay unique, because two fields with one
 * id would both claim the same registry key.
 */
public class ModEntities {
    /**
     * Built with spawn group field_6294, which the six NPC types at the end also use. Its box is 1
     * block wide and 1.76 tall, so it reaches 0.5 blocks to each side of the entity's position.
     */
    public static final class_1299<DummyEntity> DUMMY_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:dummy_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6294, DummyEntity::new).dimensions(class_4048.method_18385(1f, 1.76f)).build()
    );

    /**
     * Spawn group field_17715 is shared by every helper, projectile and effect type from here
     * through the crimson binding blood type; the box is a 0.5 block cube.
     */
    public static final class_1299<BodyPartEntity> BODY_PART_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:body_part_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, BodyPartEntity::new).dimensions(class_4048.method_18385(0.5f, 0.5f)).build()
    );

    /**
     * A 1 by 1 box, twice the width of the body part type above, so it spans 0.5 blocks on each
     * side horizontally and one block up.
     */
    public static final class_1299<DollEntity> DOLL_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:doll_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, DollEntity::new).dimensions(class_4048.method_18385(1f, 1f)).build()
    );

    /**
     * Shares the 0.5 by 0.5 box and the field_17715 group with the body part type.
     */
    public static final class_1299<NailEntity> NAIL_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:nail_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, NailEntity::new).dimensions(class_4048.method_18385(0.5f, 0.5f)).build()
    );

    /**
     * The first of the effect types built without a dimensions call, so its size comes from the
     * builder's default rather than from a value here. Adding a dimensions call would give it an
     * explicit box like the gameplay entities above.
     */
    public static final class_1299<Flash32VFX> FLASH32_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:flash32_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, Flash32VFX::new).build()
    );

    /**
     * Same pattern as the flash type above: field_17715 group, default size, and its own id,
     * because each registered type is tied to exactly one constructor reference.
     */
    public static final class_1299<BloodFlashVFX> BLOOD_FLASH_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:blood_flash_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, BloodFlashVFX::new).build()
    );

    /**
     * Its own registry entry for BloodFlareVFX; the id string, not the field name, is what saved
     * entities and commands refer to, so a changed id no longer matches those.
     */
    public static final class_1299<BloodFlareVFX> BLOOD_FLARE_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:blood_flare_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, BloodFlareVFX::new).build()
    );

    /**
     * Registered like the other blood effects, with no size set and the field_17715 group.
     */
    public static final class_1299<BloodSpiralVFX> BLOOD_SPIRAL_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:blood_spiral_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, BloodSpiralVFX::new).build()
    );

    /**
     * The last of the four blood effect types, again with default size.
     */
    public static final class_1299<BloodSplashVFX> BLOOD_SPLASH_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:blood_splash_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, BloodSplashVFX::new).build()
    );

    /**
     * Default-sized effect type; the projectile type CURSE_ENERGY_ENTITY further down is a
     * separate registration with its own 1 by 1 box.
     */
    public static final class_1299<CursedEnergyVFX> CURSED_ENERGY_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:cursed_energy_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, CursedEnergyVFX::new).build()
    );

    /**
     * One of two flash strike types; FlashStrike64VFX and FlashStrike64VFX2 are different classes,
     * so each needs its own type and id.
     */
    public static final class_1299<FlashStrike64VFX> FLASH_STRIKE64_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:flash_strike64_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, FlashStrike64VFX::new).build()
    );

    /**
     * Its id ends in "vfx2" to keep it distinct from the previous entry's id.
     */
    public static final class_1299<FlashStrike64VFX2> FLASH_STRIKE64_VFX2 = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:flash_strike64_vfx2",
            FabricEntityTypeBuilder.create(class_1311.field_17715, FlashStrike64VFX2::new).build()
    );

    /**
     * Default-sized effect type in the field_17715 group.
     */
    public static final class_1299<Absorb32VFX> ABSORB32_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:absorb32_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, Absorb32VFX::new).build()
    );

    /**
     * Default-sized effect type; the id is kept lowercase with underscores, like every other id in
     * this file.
     */
    public static final class_1299<BFLightningVFX> BF_LIGHTNING_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:bf_lightning_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, BFLightningVFX::new).build()
    );

    /**
     * The effect half of a pair: this type has no size set, while CE_AURA_ENTITY right below gets
     * a 0.5 block box, so the two are separate types even though they share a name stem.
     */
    public static final class_1299<CEAuraVFX> CE_AURA_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:ce_aura_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, CEAuraVFX::new).build()
    );

    /**
     * A sized counterpart to the aura effect: a 0.5 by 0.5 box that spans 0.25 blocks on each side
     * of its position.
     */
    public static final class_1299<CEAuraEntity> CE_AURA_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:ce_aura_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, CEAuraEntity::new).dimensions(class_4048.method_18385(0.5f, 0.5f)).build()
    );

    /**
     * Same 0.5 block cube and field_17715 group as the aura entity.
     */
    public static final class_1299<WingKingEntity> WING_KING_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:wing_king_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, WingKingEntity::new).dimensions(class_4048.method_18385(0.5f, 0.5f)).build()
    );

    /**
     * The integer arguments 1, 1 widen to float, giving a box one block wide and one tall.
     */
    public static final class_1299<LimitlessRedEntity> LIMITLESS_RED_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:limitless_red_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, LimitlessRedEntity::new).dimensions(class_4048.method_18385(1, 1)).build()
    );

    /**
     * Same 1 by 1 box as the red projectile.
     */
    public static final class_1299<LimitlessBlueEntity> LIMITLESS_BLUE_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:limitless_blue_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, LimitlessBlueEntity::new).dimensions(class_4048.method_18385(1, 1)).build()
    );

    /**
     * A separate type from LIMITLESS_BLUE_ENTITY, built from BlueEntity::new, with the same 1 by 1
     * box.
     */
    public static final class_1299<BlueEntity> BLUE_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:blue_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, BlueEntity::new).dimensions(class_4048.method_18385(1, 1)).build()
    );

    /**
     * The widest box in this file, 4 by 4, so it reaches 2 blocks to each side of its position and
     * 4 blocks up. That gives it 64 times the volume of the 1 by 1 projectiles above.
     */
    public static final class_1299<LimitlessPurpleEntity> LIMITLESS_PURPLE_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:limitless_purple_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, LimitlessPurpleEntity::new).dimensions(class_4048.method_18385(4, 4)).build()
    );

    /**
     * A 1 by 1 box in the field_17715 group; its id reads "curse_energy_entity", which differs
     * from the "cursed_energy_vfx" id used by the effect type.
     */
    public static final class_1299<CurseEnergyEntity> CURSE_ENERGY_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:curse_energy_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, CurseEnergyEntity::new).dimensions(class_4048.method_18385(1, 1)).build()
    );

    /**
     * The id "red_flash_vfx" does not follow the field and class name; renaming the field alone
     * leaves the id, and so every lookup by id, unchanged.
     */
    public static final class_1299<Flash64VFX> FLASH64_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:red_flash_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, Flash64VFX::new).build()
    );

    /**
     * Default-sized effect type.
     */
    public static final class_1299<SparkVFX> SPARK_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:spark_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, SparkVFX::new).build()
    );

    /**
     * Default-sized effect type registered as "vortex64_vfx".
     */
    public static final class_1299<Vortex64VFX> VORTEX64_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:vortex64_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, Vortex64VFX::new).build()
    );

    /**
     * Default-sized effect type registered as "impact64_vfx".
     */
    public static final class_1299<Impact64VFX> IMPACT64_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:impact64_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, Impact64VFX::new).build()
    );

    /**
     * A beam effect with no size set, so any reach the beam has comes from the entity class, not
     * from a box here.
     */
    public static final class_1299<LaserBeamVFX> LASER_BEAM_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:laser_beam_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, LaserBeamVFX::new).build()
    );

    /**
     * Default-sized effect type registered as "impact_slash64_vfx".
     */
    public static final class_1299<ImpactSlash64VFX> IMPACT_SLASH64_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:impact_slash64_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, ImpactSlash64VFX::new).build()
    );

    /**
     * The first of three ray effect types, each registered separately with default size.
     */
    public static final class_1299<RayRepelLines32VFX> RAY_REPEL_LINES32_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:ray_repel_lines32_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, RayRepelLines32VFX::new).build()
    );

    /**
     * The second ray effect type, with the same settings as its neighbours.
     */
    public static final class_1299<RayCircle32VFX> RAY_CIRCLE32_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:ray_circle32_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, RayCircle32VFX::new).build()
    );

    /**
     * The third ray effect type, the last effect type without dimensions in this file.
     */
    public static final class_1299<RayAbsorbLines32VFX> RAY_ABSORB_LINES32_VFX = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:ray_absorb_lines32_vfx",
            FabricEntityTypeBuilder.create(class_1311.field_17715, RayAbsorbLines32VFX::new).build()
    );

    /**
     * Builds its 1 by 1 box with method_18384 instead of method_18385. The four blood projectiles,
     * the three cursed animals and the first grade 3 spirit use method_18384; every other sized
     * type here uses method_18385.
     */
    public static final class_1299<BloodEntity> BLOOD_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:blood_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, BloodEntity::new).dimensions(class_4048.method_18384(1, 1)).build()
    );

    /**
     * Same 1 by 1 box and factory as the plain blood projectile.
     */
    public static final class_1299<HomingBloodEntity> HOMING_BLOOD_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:homing_blood_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, HomingBloodEntity::new).dimensions(class_4048.method_18384(1, 1)).build()
    );

    /**
     * A flat box, 2 wide but only 0.5 tall, so it reaches 1 block to each side of its position and
     * half a block up.
     */
    public static final class_1299<BloodChakramEntity> BLOOD_CHAKRAM_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:blood_chakram_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, BloodChakramEntity::new).dimensions(class_4048.method_18384(2, 0.5f)).build()
    );

    /**
     * The smallest blood projectile box, a 0.5 block cube; it is the last type here in the
     * field_17715 group.
     */
    public static final class_1299<CrimsonBindingBloodEntity> CRIMSON_BINDING_BLOOD_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:crimson_binding_blood_entity",
            FabricEntityTypeBuilder.create(class_1311.field_17715, CrimsonBindingBloodEntity::new).dimensions(class_4048.method_18384(0.5f, 0.5f)).build()
    );

    /**
     * Switches to spawn group field_6302, which every cursed spirit type below uses.
     * spawnableFarFromPlayer lets natural spawning place it beyond the usual distance limit from
     * players. Only the three grade 4 animals set this; the box is a 1.5 block cube.
     */
    public static final class_1299<CursedSheepEntity> CURSED_SHEEP_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:cursed_sheep_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, CursedSheepEntity::new).dimensions(class_4048.method_18384(1.5f, 1.5f)).spawnableFarFromPlayer().build()
    );

    /**
     * Same group, 1.5 block cube and far-from-player spawning as the cursed sheep.
     */
    public static final class_1299<CursedCowEntity> CURSED_COW_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:cursed_cow_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, CursedCowEntity::new).dimensions(class_4048.method_18384(1.5f, 1.5f)).spawnableFarFromPlayer().build()
    );

    /**
     * The last type to call spawnableFarFromPlayer; it has the same settings as the sheep and cow.
     */
    public static final class_1299<CursedPigEntity> CURSED_PIG_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:cursed_pig_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, CursedPigEntity::new).dimensions(class_4048.method_18384(1.5f, 1.5f)).spawnableFarFromPlayer().build()
    );

    /**
     * A tall box, 1.5 wide and 4 high, so it spans 0.75 blocks on each side and four blocks up; it
     * is built with method_18384.
     */
    public static final class_1299<Grade3CursedSpirit1Entity> GRADE_3_CURSED_SPIRIT_1_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:grade_3_cursed_spirit_1_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, Grade3CursedSpirit1Entity::new).dimensions(class_4048.method_18384(1.5f, 4.0f)).build()
    );

    /**
     * The same 1.5 by 4 size as the first grade 3 spirit, built with method_18385.
     */
    public static final class_1299<Grade3CursedSpirit2Entity> GRADE_3_CURSED_SPIRIT_2_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:grade_3_cursed_spirit_2_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, Grade3CursedSpirit2Entity::new).dimensions(class_4048.method_18385(1.5f, 4.0f)).build()
    );

    /**
     * The same 1.5 by 4 box and factory as the second grade 3 spirit.
     */
    public static final class_1299<Grade3CursedSpirit3Entity> GRADE_3_CURSED_SPIRIT_3_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:grade_3_cursed_spirit_3_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, Grade3CursedSpirit3Entity::new).dimensions(class_4048.method_18385(1.5f, 4.0f)).build()
    );

    /**
     * Narrower than the grade 3 spirits at 1.0 wide, so it reaches only 0.5 blocks to each side,
     * but it keeps the 4 block height.
     */
    public static final class_1299<Grade2CursedSpirit1Entity> GRADE_2_CURSED_SPIRIT_1_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:grade_2_cursed_spirit_1_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, Grade2CursedSpirit1Entity::new).dimensions(class_4048.method_18385(1.0f, 4.0f)).build()
    );

    /**
     * Back to the 1.5 by 4 box used by the grade 3 spirits.
     */
    public static final class_1299<Grade2CursedSpirit2Entity> GRADE_2_CURSED_SPIRIT_2_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:grade_2_cursed_spirit_2_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, Grade2CursedSpirit2Entity::new).dimensions(class_4048.method_18385(1.5f, 4.0f)).build()
    );

    /**
     * The widest cursed spirit box, 2 wide and 3 high, so it spans 1 block to each side and is a
     * block shorter than the grade 2 and 3 spirits.
     */
    public static final class_1299<Grade1CursedSpirit1Entity> GRADE_1_CURSED_SPIRIT_1_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:grade_1_cursed_spirit_1_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, Grade1CursedSpirit1Entity::new).dimensions(class_4048.method_18385(2.0f, 3.0f)).build()
    );

    /**
     * The slimmest spirit box, 0.75 by 2.75, which spans 0.375 blocks to each side of its
     * position.
     */
    public static final class_1299<GradeSpecialCursedSpirit1Entity> GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:grade_special_cursed_spirit_1_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6302, GradeSpecialCursedSpirit1Entity::new).dimensions(class_4048.method_18385(0.75f, 2.75f)).build()
    );

    /**
     * Each of the six NPC types from here on uses spawn group field_6294 and a 0.6 by 1.8 box, the
     * size of a player, which spans 0.3 blocks to each side.
     */
    public static final class_1299<TodoAoiEntity> TODO_AOI_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:todo_aoi_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6294, TodoAoiEntity::new).dimensions(class_4048.method_18385(0.6f, 1.8f)).build()
    );

    /**
     * Same group and player-sized box as the other NPC types.
     */
    public static final class_1299<GojoSatoruTeenEntity> GOJO_SATORU_TEEN_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:gojo_satoru_teen_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6294, GojoSatoruTeenEntity::new).dimensions(class_4048.method_18385(0.6f, 1.8f)).build()
    );

    /**
     * Same group and 0.6 by 1.8 box as the other NPC types.
     */
    public static final class_1299<KentoNanamiEntity> KENTO_NANAMI_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:kento_nanami_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6294, KentoNanamiEntity::new).dimensions(class_4048.method_18385(0.6f, 1.8f)).build()
    );

    /**
     * Same group and 0.6 by 1.8 box as the other NPC types.
     */
    public static final class_1299<NobaraKugisakiEntity> NOBARA_KUGISAKI_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:nobara_kugisaki_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6294, NobaraKugisakiEntity::new).dimensions(class_4048.method_18385(0.6f, 1.8f)).build()
    );

    /**
     * Same group and 0.6 by 1.8 box as the other NPC types.
     */
    public static final class_1299<ChosoEntity> CHOSO_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:choso_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6294, ChosoEntity::new).dimensions(class_4048.method_18385(0.6f, 1.8f)).build()
    );

    /**
     * The last registration; because fields are set up in declaration order, this type is added to
     * the registry after every other one in the class.
     */
    public static final class_1299<TogeInumakiEntity> TOGE_INUMAKI_ENTITY = class_2378.method_10226(
            class_7923.field_41177,
            "projectjjk:toge_inumaki_entity",
            FabricEntityTypeBuilder.create(class_1311.field_6294, TogeInumakiEntity::new).dimensions(class_4048.method_18385(0.6f, 1.8f)).build()
    );
}
