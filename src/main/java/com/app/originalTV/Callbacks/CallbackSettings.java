/*
 * Gson body of the settings request; settings stays null until set.
 */
package com.app.originalTV.Callbacks;

import com.app.originalTV.models.Settings;

public class CallbackSettings {

    public String status = "";
    public Settings settings;
}
