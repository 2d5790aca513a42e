package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's SpriteProvider (yarn name): the frames of an animated particle. */
public interface class_4002 {

    /** getSprite: the frame for this point of the particle's life. */
    class_1058 method_18138(int age, int maxAge);

    /** getSprite: a frame picked at random. */
    class_1058 method_18139(class_5819 random);

    /** A provider over these frames, in order (at least one). */
    static class_4002 of(List<class_1058> sprites) {
        List<class_1058> frames = List.copyOf(sprites);
        return new class_4002() {
            @Override
            public class_1058 method_18138(int age, int maxAge) {
                return frames.get(maxAge <= 0 ? 0 : Math.min(frames.size() - 1, age * (frames.size() - 1) / maxAge));
            }

            @Override
            public class_1058 method_18139(class_5819 random) {
                return frames.get(0);
            }
        };
    }
}
