package com.app.originalTV;

/**
 * Build constants that the Android Gradle plugin would generate; the Maven build keeps them here.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
