/*
 * Stores an id, display name, image and description given once at construction, with getters for
 * the selection screen. It declares seven grade hooks that every subclass must fill. The id is
 * also the key under which InnateClassRegistry files the single shared instance.
 */
package net.zaldadex.game.system.class_selection;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * An innate technique a player can pick on the class selection screen. Each subclass teaches its
 * own abilities grade by grade; RankData calls the method of the grade the player is set to.
 */
public abstract class InnateClass {
    private final String ID;
    private final class_2561 DISPLAY_NAME;
    private final class_2960 IMAGE;
    private final class_2561 DESCRIPTION;

    public InnateClass(String id, class_2561 displayName, class_2960 image, class_2561 description) {
        this.ID = id;
        this.DISPLAY_NAME = displayName;
        this.IMAGE = image;
        this.DESCRIPTION = description;
    }

    /**
     * One hook per grade from Grade 4 up to Special, matching the methods of Learnable, which
     * covers the shared abilities.
     */
    public abstract void learnAbilitiesGrade4(class_3222 player);

    public abstract void learnAbilitiesGrade3(class_3222 player);

    public abstract void learnAbilitiesSemiGrade2(class_3222 player);

    public abstract void learnAbilitiesGrade2(class_3222 player);

    public abstract void learnAbilitiesSemiGrade1(class_3222 player);

    public abstract void learnAbilitiesGrade1(class_3222 player);

    public abstract void learnAbilitiesGradeSpecial(class_3222 player);

    /**
     * Must be unique across subclasses, since it is the registry key and the value stored for the
     * player.
     */
    public String getID() {
        return ID;
    }

    public class_2561 getDISPLAY_NAME() {
        return DISPLAY_NAME;
    }

    public class_2960 getIMAGE() {
        return IMAGE;
    }

    public class_2561 getDESCRIPTION() {
        return DESCRIPTION;
    }
}
