package net.minecraft;

/** Stand-in for Minecraft's ParticleTextureSheet (yarn name): how a particle is drawn; only the constants exist. */
public interface class_3999 {
    /** TERRAIN_SHEET */
    class_3999 field_17827 = named("TERRAIN_SHEET");
    /** PARTICLE_SHEET_OPAQUE */
    class_3999 field_17828 = named("PARTICLE_SHEET_OPAQUE");
    /** PARTICLE_SHEET_TRANSLUCENT */
    class_3999 field_17829 = named("PARTICLE_SHEET_TRANSLUCENT");
    /** PARTICLE_SHEET_LIT */
    class_3999 field_17830 = named("PARTICLE_SHEET_LIT");
    /** CUSTOM */
    class_3999 field_17831 = named("CUSTOM");
    /** NO_RENDER */
    class_3999 field_17832 = named("NO_RENDER");

    private static class_3999 named(String name) {
        return new class_3999() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
