package com.app.originalTV.databases;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the panel's base URL and the chosen player.
 */
public class SharedPref {

    private static final String DEFAULT_BASE_URL = "https://panel.demo-host.example/";
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public String getBaseUrl() {
        // Until a base_url is stored, the bundled panel address is used.
        return sharedPreferences.getString("base_url", DEFAULT_BASE_URL);
    }

    /**
     * 0 is the player app, 1 any other video app, as ordered in R.array.dialog_player_mode.
     */
    public int getPlayerMode() {
        // With nothing stored this is 0, so the player app is the default.
        return sharedPreferences.getInt("player_mode", 0);
    }

    public void setPlayerMode(int playerMode) {
        // apply() writes to disk in the background, but getPlayerMode in this process sees the new
        // value at once.
        sharedPreferences.edit().putInt("player_mode", playerMode).apply();
    }
}
