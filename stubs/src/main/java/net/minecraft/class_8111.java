package net.minecraft;

/** Stand-in for Minecraft's DamageTypes (yarn name): the keys of the vanilla damage types the code names. */
public interface class_8111 {
    class_5321<class_8110> field_42320 = of("player_attack");
    class_5321<class_8110> field_42345 = of("fall");
    class_5321<class_8110> field_42360 = of("mob_attack");

    private static class_5321<class_8110> of(String path) {
        return class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", path));
    }
}
