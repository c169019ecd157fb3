package com.app.originalTV.models;

import java.io.Serializable;

/**
 * Holds app settings as plain Serializable public fields; every field except privacy_policy starts
 * with a non-null default, so privacy_policy alone is null until it is set.
 */
public class Settings implements Serializable {

    public String privacy_policy;
    public String youtube_api_key = "";
    public String fcm_notification_topic = "";
    public String onesignal_app_id = "YOUR_ONESIGNAL_APP_ID";
    public String external_player = "";
    public String external_player_id = "";
    public String more_apps_url = "";

    public Settings() {
        // Empty constructor
    }

}
