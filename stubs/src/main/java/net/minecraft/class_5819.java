package net.minecraft;

/** Stand-in for Minecraft's Random (yarn name): a random source over java.util.Random. */
public interface class_5819 {
    /** create: a new random source with a random seed. */
    static class_5819 method_43047() {
        // The numbers come from java.util.Random, not from the generator Minecraft's Random.create
        // builds, so sequences differ.
        return new Source(new java.util.Random());
    }

    /** nextInt in [0, bound). */
    int method_43048(int bound);

    /** nextBoolean. */
    boolean method_43056();

    /** nextDouble in [0, 1). */
    double method_43058();

    /** nextBetween: in [min, max], both inclusive. */
    default int method_39332(int min, int max) {
        return min + method_43048(max - min + 1);
    }

    /** The java.util.Random behind a class_5819. */
    final class Source implements class_5819 {
        private final java.util.Random random;

        Source(java.util.Random random) {
            this.random = random;
        }

        @Override
        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public boolean method_43056() {
            return random.nextBoolean();
        }

        @Override
        public double method_43058() {
            return random.nextDouble();
        }
    }
}
