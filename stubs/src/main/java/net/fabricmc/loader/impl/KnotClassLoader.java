package net.fabricmc.loader.impl;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's game class loader: it defines every class of the class path itself, after Mixin has
 * transformed its bytes, except the JDK, ASM, Mixin (but the classes Mixin generates) and the loader's own package,
 * which come from the parent. A class whose bytes the class path does not serve also comes from the parent.
 */
public final class KnotClassLoader extends ClassLoader {
    private static final String[] PARENT_PREFIXES = {
        "java.", "javax.", "jdk.", "sun.", "org.objectweb.asm.", "org.spongepowered.", "net.fabricmc.loader.impl."
    };
    private static final String MIXIN_SYNTHETIC = "org.spongepowered.asm.synthetic.";

    static {
        registerAsParallelCapable();
    }

    private final IMixinTransformer transformer;

    KnotClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("knot", parent);
        this.transformer = transformer;
    }

    /** Whether this loader defines the class (rather than its parent). */
    public static boolean definesItself(String name) {
        if (name.startsWith(MIXIN_SYNTHETIC)) {
            return true;
        }
        for (String prefix : PARENT_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!definesItself(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                loaded = defineTransformed(name, resolve);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    private Class<?> defineTransformed(String name, boolean resolve) throws ClassNotFoundException {
        byte[] bytes = Knot.readClassBytes(name);
        // No bytes: Mixin may generate the class (its synthetics, a mixin's anonymous classes copied to the target).
        byte[] transformed = transformer.transformClassBytes(name, name, bytes);
        if (transformed == null && bytes == null && !name.startsWith(MIXIN_SYNTHETIC)) {
            return super.loadClass(name, resolve);
        }
        if (transformed == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, transformed, 0, transformed.length);
    }
}
