package com.app.originalTV.config;

/**
 * Switches for the TV-specific features.
 */
public final class TvFeatureConfig {

    /**
     * No instances; each switch is a static method.
     */
    private TvFeatureConfig() {
    }

    /**
     * When true the side menu offers the player settings entry.
     */
    public static boolean isTvSettingsEnabled() {
        // A fixed value with no stored setting behind it, so changing it needs a new build.
        return true;
    }
}
