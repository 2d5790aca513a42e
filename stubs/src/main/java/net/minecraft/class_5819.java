package net.minecraft;

/** Stand-in for Minecraft's Random (yarn name): a random source over java.util.Random. */
public interface class_5819 {
    /** create: a new random source with a random seed. */
    static class_5819 method_43047() {
        return new Source(new java.util.Random());
    }

    /** create: a new random source with a fixed seed. */
    static class_5819 method_43049(long seed) {
        return new Source(new java.util.Random(seed));
    }

    /** setSeed. */
    void method_43052(long seed);

    /** nextInt. */
    int method_43054();

    /** nextInt in [0, bound). */
    int method_43048(int bound);

    /** nextLong. */
    long method_43055();

    /** nextBoolean. */
    boolean method_43056();

    /** nextFloat in [0, 1). */
    float method_43057();

    /** nextDouble in [0, 1). */
    double method_43058();

    /** nextGaussian. */
    double method_43059();

    /** nextBetween: in [min, max], both inclusive. */
    default int method_39332(int min, int max) {
        return min + method_43048(max - min + 1);
    }

    /** nextBetweenExclusive: in [min, max). */
    default int method_43051(int min, int max) {
        return min + method_43048(max - min);
    }

    /** The java.util.Random behind a class_5819. */
    final class Source implements class_5819 {
        private final java.util.Random random;

        Source(java.util.Random random) {
            this.random = random;
        }

        @Override
        public void method_43052(long seed) {
            random.setSeed(seed);
        }

        @Override
        public int method_43054() {
            return random.nextInt();
        }

        @Override
        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long method_43055() {
            return random.nextLong();
        }

        @Override
        public boolean method_43056() {
            return random.nextBoolean();
        }

        @Override
        public float method_43057() {
            return random.nextFloat();
        }

        @Override
        public double method_43058() {
            return random.nextDouble();
        }

        @Override
        public double method_43059() {
            return random.nextGaussian();
        }
    }
}
