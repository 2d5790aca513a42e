package net.minecraft;

/** Stand-in for Minecraft's ParticleTextureSheet (yarn name): how a particle is drawn; only the constants exist. */
public interface class_3999 {
    /** PARTICLE_SHEET_LIT */
    class_3999 field_17830 = named("PARTICLE_SHEET_LIT");

    private static class_3999 named(String name) {
        return new class_3999() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
