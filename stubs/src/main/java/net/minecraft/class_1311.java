package net.minecraft;

/** Stand-in for Minecraft's SpawnGroup (yarn name), enough for the mod's code to run. */
public enum class_1311 {
    field_6302("monster", 70, false), // MONSTER
    field_6294("creature", 10, true), // CREATURE
    field_6303("ambient", 15, true), // AMBIENT
    field_17715("misc", -1, true); // MISC

    private final String name;
    private final int capacity;
    private final boolean peaceful;

    class_1311(String name, int capacity, boolean peaceful) {
        this.name = name;
        this.capacity = capacity;
        this.peaceful = peaceful;
    }

    public String method_6133() {
        return name;
    }

    public int method_6134() {
        return capacity;
    }

    public boolean method_6135() {
        return peaceful;
    }
}
