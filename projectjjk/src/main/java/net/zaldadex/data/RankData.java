/*
 * Manages a player's rank along a fixed ladder from GRADE_4 to SPECIAL_GRADE, stored by enum name
 * under "rank" in persistent data. rankUp reads the current rank, picks the next one and hands it
 * to setRank(class_3222, Rank), which applies the stats and abilities tied to that rank before
 * rankUp informs the player. That method stores the rank through the IEntityDataSaver overload,
 * which writes the name and syncs it to the client. Cursed energy, damage multiplier and innate
 * class data are handled through the other data classes, so their sync packets go out as part of
 * each rank change.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.ProjectJJK;
import net.zaldadex.game.system.ability.Learnable;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zaldadex.game.system.class_selection.InnateClassRegistry;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5250;

public class RankData {
    public static void rankUp(class_3222 serverPlayer) {
        IEntityDataSaver player = (IEntityDataSaver) serverPlayer;
        // getRank also writes GRADE_4 into the compound when no rank is stored, so a fresh player
        // starts at the bottom of the ladder.
        var rank = getRank(player);


        var newRank = "";


        // Each case moves exactly one step up; SPECIAL_GRADE has no case, so at the top nothing
        // changes and newRank stays empty.
        switch (rank) {
            case GRADE_4 -> {
                setRank(serverPlayer, Rank.GRADE_3);
                newRank = "Grade 3";
            }
            case GRADE_3 -> {
                setRank(serverPlayer, Rank.SEMI_GRADE_2);
                newRank = "Semi-Grade 2";
            }
            case SEMI_GRADE_2 -> {
                setRank(serverPlayer, Rank.GRADE_2);
                newRank = "Grade 2";
            }
            case GRADE_2 -> {
                setRank(serverPlayer, Rank.SEMI_GRADE_1);
                newRank = "Semi-Grade 1";
            }
            case SEMI_GRADE_1 -> {
                setRank(serverPlayer, Rank.GRADE_1);
                newRank = "Grade 1";
            }
            case GRADE_1 -> {
                setRank(serverPlayer, Rank.SPECIAL_GRADE);
                newRank = "Special Grade";
            }
        }
        // The promotion message is only built when a step was taken, pairing a colored bullet with
        // the new rank's display name in brackets.
        if (!newRank.isEmpty()) {
            class_5250 message = (class_5250) SimpleText.colorString(0x2CE8F5, "\u25cf ");
            message.method_10852(class_2561.method_43470("You have been promoted to ").method_27692(class_124.field_1068));
            message.method_10852(class_2561.method_43470("[").method_27692(class_124.field_1075));
            message.method_10852(class_2561.method_43470(newRank).method_27692(class_124.field_1065));
            message.method_10852(class_2561.method_43470("]").method_27692(class_124.field_1075));
            message.method_10852(class_2561.method_43470("!").method_27692(class_124.field_1068));
            serverPlayer.method_7353(message, false);
        }


        // The sound plays on every call, including at SPECIAL_GRADE where no promotion happened.
        serverPlayer.method_37908().method_8396( // Play sound
                null,
                serverPlayer.method_24515(),
                class_3417.field_14709,
                serverPlayer.method_5634(),
                0.5f,
                2.0f
        );
    }

    /**
     * Applies a rank's full package: the criterion fires first, then each case stores the rank,
     * sets the energy cap, max health, the value passed to method_6033, innate-class and general
     * abilities, and the damage multiplier. Calling it with a lower rank works the same way, and a
     * smaller energy cap trims the current energy through setMaxEnergy.
     */
    public static void setRank(class_3222 serverPlayer, Rank rank) {
        IEntityDataSaver player = (IEntityDataSaver) serverPlayer;
        ProjectJJK.RANK_UP_CRITERION.trigger(serverPlayer, rank);

        switch (rank) {
            case GRADE_4 -> {
                // player has static type IEntityDataSaver, so this resolves to the storing
                // overload below rather than recursing into this method.
                setRank(player, Rank.GRADE_4);
                // Energy caps rise 250, 400, 700, 850, 1000, 1200, 1500 across the seven cases.
                CursedEnergyData.setMaxEnergy(player, 250);
                PlayerManager.setMaxHealth(serverPlayer, 10.0f);
                // The base regen rate is only set at GRADE_4 (1), GRADE_2 (2) and SPECIAL_GRADE
                // (5); the other ranks keep whatever rate was stored before.
                CursedEnergyData.setBaseRegenRate(player, 1);
                // In every case this value is twice the one passed to PlayerManager.setMaxHealth,
                // for example 10.0f and 20.0f here, 50.0f and 100.0f at SPECIAL_GRADE.
                serverPlayer.method_6033(20.0f);
                // When the registry returns null, the innate-class abilities are skipped but the
                // general Learnable abilities for the rank are still learned.
                String class_id = InnateClassData.getClass(player);
                InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(class_id);
                if (innateClass != null) {
                    innateClass.learnAbilitiesGrade4(serverPlayer);
                }
                Learnable.learnAbilitiesGrade4(serverPlayer); // learn abilities

                // Damage multipliers are 1.0 at both GRADE_4 and GRADE_3, then 1.15, 1.25, 1.35,
                // 1.45 and 1.50 up to SPECIAL_GRADE.
                DamageMultiplierData.setDamageMultiplier(serverPlayer, 1.0f);
            }
            case GRADE_3 -> {
                setRank(player, Rank.GRADE_3);
                CursedEnergyData.setMaxEnergy(player, 400);
                PlayerManager.setMaxHealth(serverPlayer, 15.0f);
                serverPlayer.method_6033(30.0f);

                String class_id = InnateClassData.getClass(player);
                InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(class_id);
                if (innateClass != null) {
                    innateClass.learnAbilitiesGrade3(serverPlayer);
                }

                Learnable.learnAbilitiesGrade3(serverPlayer); // learn abilities

                DamageMultiplierData.setDamageMultiplier(serverPlayer, 1.0f);
            }
            case SEMI_GRADE_2 -> {
                setRank(player, Rank.SEMI_GRADE_2);
                CursedEnergyData.setMaxEnergy(player, 700);
                PlayerManager.setMaxHealth(serverPlayer, 20.0f);
                serverPlayer.method_6033(40.0f);

                String class_id = InnateClassData.getClass(player);
                InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(class_id);
                if (innateClass != null) {
                    innateClass.learnAbilitiesSemiGrade2(serverPlayer);
                }

                Learnable.learnAbilitiesSemiGrade2(serverPlayer); // learn abilities

                DamageMultiplierData.setDamageMultiplier(serverPlayer, 1.15f);
            }
            case GRADE_2 -> {
                setRank(player, Rank.GRADE_2);
                CursedEnergyData.setMaxEnergy(player, 850);
                CursedEnergyData.setBaseRegenRate(player, 2);
                PlayerManager.setMaxHealth(serverPlayer, 25.0f);
                serverPlayer.method_6033(50.0f);

                String class_id = InnateClassData.getClass(player);
                InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(class_id);
                if (innateClass != null) {
                    innateClass.learnAbilitiesGrade2(serverPlayer);
                }

                Learnable.learnAbilitiesGrade2(serverPlayer); // learn abilities

                DamageMultiplierData.setDamageMultiplier(serverPlayer, 1.25f);
            }
            case SEMI_GRADE_1 -> {
                setRank(player, Rank.SEMI_GRADE_1);
                CursedEnergyData.setMaxEnergy(player, 1000);
                PlayerManager.setMaxHealth(serverPlayer, 30.0f);
                serverPlayer.method_6033(60.0f);

                String class_id = InnateClassData.getClass(player);
                InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(class_id);
                if (innateClass != null) {
                    innateClass.learnAbilitiesSemiGrade1(serverPlayer);
                }

                Learnable.learnAbilitiesSemiGrade1(serverPlayer); // learn abilities

                DamageMultiplierData.setDamageMultiplier(serverPlayer, 1.35f);
            }
            case GRADE_1 -> {
                setRank(player, Rank.GRADE_1);
                CursedEnergyData.setMaxEnergy(player, 1200);
                PlayerManager.setMaxHealth(serverPlayer, 40.0f);
                serverPlayer.method_6033(80.0f);

                String class_id = InnateClassData.getClass(player);
                InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(class_id);
                if (innateClass != null) {
                    innateClass.learnAbilitiesGrade1(serverPlayer);
                }

                Learnable.learnAbilitiesGrade1(serverPlayer); // learn abilities

                DamageMultiplierData.setDamageMultiplier(serverPlayer, 1.45f);
            }
            case SPECIAL_GRADE -> {
                setRank(player, Rank.SPECIAL_GRADE);
                CursedEnergyData.setMaxEnergy(player, 1500);
                CursedEnergyData.setBaseRegenRate(player, 5);
                PlayerManager.setMaxHealth(serverPlayer, 50.0f);
                serverPlayer.method_6033(100.0f);

                String class_id = InnateClassData.getClass(player);
                InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(class_id);
                if (innateClass != null) {
                    innateClass.learnAbilitiesGradeSpecial(serverPlayer);
                }

                Learnable.learnAbilitiesGradeSpecial(serverPlayer); // learn abilities

                DamageMultiplierData.setDamageMultiplier(serverPlayer, 1.50f);
            }
        }
    }

    /**
     * Stores the rank by its enum name and syncs it; it changes no stats, so callers wanting the
     * full effect use the class_3222 overload.
     */
    public static void setRank(IEntityDataSaver player, Rank rank) {
        class_2487 nbt = player.getPersistentData();
        nbt.method_10582("rank", rank.name());

        syncRank((class_3222) player, rank);
    }

    public static Rank getRank(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        // The default written here is not sent to the client; only setRank syncs.
        if (!nbt.method_10545("rank")) {
            nbt.method_10582("rank", Rank.GRADE_4.name());
        }

        // valueOf throws IllegalArgumentException if the stored string is not the exact name of a
        // Rank constant.
        return Rank.valueOf(nbt.method_10558("rank"));
    }

    public static void syncRank(class_3222 player, Rank rank) {
        class_2540 buf = PacketByteBufs.create();
        // The client receives the enum name as a string, so renaming a Rank constant changes what
        // is sent and what getRank can read back from saved data.
        buf.method_10814(rank.name());
        ServerPlayNetworking.send(player, ModPackets.RANK_SYNC_ID, buf);
    }
}
