package com.app.originalTV;

/**
 * Keys the app is built with; each is a placeholder to be replaced by the owner's own value.
 */
public final class GFX {

    /**
     * Replace with the owner's own server key before building.
     */
    public static final String SERVER_KEY = "YOUR_SERVER_KEY";

    private GFX() {
    }
}
