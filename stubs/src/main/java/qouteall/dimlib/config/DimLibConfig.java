package qouteall.dimlib.config;

/** Stand-in for DimLib's DimLibConfig: the library's settings that a mod may set at start. */
public class DimLibConfig {
    /** When true, the warning about experimental world settings is not shown. */
    public static boolean suppressExperimentalWarning = false;
}
