/*
 * Decides whether the external player app may be launched and reports the decision through a
 * callback. It first looks up the installed version code of the player package. If the package is
 * missing, it shows an install dialog and answers false at once. Otherwise it starts a background
 * task that fetches the server's version info as JSON. Back on the UI thread, the task compares
 * version codes: a newer server version shows an update dialog and answers false, while an equal
 * or older version, or any failure to get the info, answers true. The callback sits in a field
 * shared with the task, and the task drops its result unanswered if the activity is gone.
 */
package com.app.originalTV.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.app.originalTV.BuildConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper class to check for external player updates before launching playback.
 */
public class ExternalPlayerUpdateChecker {
    
    private static final String TAG = "ExtPlayerUpdate";
    /**
     * The endpoint must answer with JSON that holds a boolean "success" and an "app_info" object,
     * as parsed in doInBackground.
     */
    private static final String UPDATE_URL = "https://updates.example/api/app-update.php?app=external_player";
    private static final String EXTERNAL_PLAYER_PACKAGE = "com.original.player";
    
    /**
     * This is used for package lookups, dialogs and Toasts. The UI paths check it for null or
     * finishing before touching it.
     */
    private Activity activity;
    /**
     * It is written on each check and read later by CheckUpdateTask.onPostExecute. A second check
     * started while a task runs therefore replaces the callback that the earlier task will call.
     */
    private ExternalPlayerLaunchCallback launchCallback;
    
    /**
     * It is called at most once per check: false when the player is missing or outdated, true when
     * it is current or unverifiable. It is not called at all if the activity is finishing when the
     * server check completes.
     */
    public interface ExternalPlayerLaunchCallback {
        void onShouldLaunchPlayer(boolean shouldLaunch);
    }
    
    public ExternalPlayerUpdateChecker(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * Check if external player needs update before launching.
     * If update is needed or player not installed, show dialog instead of launching.
     * 
     * @param callback Callback to inform whether player should be launched
     */
    public void checkForUpdateBeforeLaunch(ExternalPlayerLaunchCallback callback) {
        // The callback is stored before branching so that both the immediate path and the
        // asynchronous task answer the same callback.
        this.launchCallback = callback;
        
        // First check if external player is installed
        int installedVersion = getInstalledExternalPlayerVersion();
        Log.d(TAG, "Installed External Player version code: " + installedVersion);
        
        // 0 is the value getInstalledExternalPlayerVersion returns when the package lookup throws,
        // so it is treated as not installed.
        if (installedVersion == 0) {
            // External player NOT installed - show install dialog
            Log.d(TAG, "External Player NOT installed - showing install dialog");
            showInstallRequiredDialog();
            if (launchCallback != null) {
                launchCallback.onShouldLaunchPlayer(false);
            }
            return;
        }
        
        // External player is installed - check for updates
        Log.d(TAG, "External Player installed (version " + installedVersion + ") - checking for updates");
        // The method returns before any decision is made. The network call runs on a background
        // thread, and the answer comes later from onPostExecute on the main thread.
        new CheckUpdateTask(installedVersion).execute();
    }
    
    /**
     * Returns the package's versionCode. Any exception from getPackageInfo, including the
     * not-found case, is caught and turned into 0.
     */
    private int getInstalledExternalPlayerVersion() {
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(EXTERNAL_PLAYER_PACKAGE, 0);
            return pInfo.versionCode;
        } catch (Exception e) {
            Log.d(TAG, "External Player not installed: " + e.getMessage());
            return 0;
        }
    }
    
    /**
     * This is the same lookup as above, but for the display name. "Not installed" only ever
     * appears as dialog text.
     */
    private String getInstalledExternalPlayerVersionName() {
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(EXTERNAL_PLAYER_PACKAGE, 0);
            return pInfo.versionName;
        } catch (Exception e) {
            return "Not installed";
        }
    }
    
    /**
     * Show install required dialog for external player.
     */
    private void showInstallRequiredDialog() {
        // Dialogs cannot be shown on a missing or finishing activity, so the dialog is skipped.
        // The caller still answers false.
        if (activity == null || activity.isFinishing()) return;
        
        String title = "External Player Required";
        String message = "The external player app is required to play this content.\n\n" +
                        "Please install it using one of the options below:";
        
        Tools.showPlayerInstallDialog(activity, EXTERNAL_PLAYER_PACKAGE, title, message);
    }
    
    /**
     * Show update required dialog for external player.
     */
    private void showUpdateRequiredDialog(UpdateInfo updateInfo, int currentVersion, String currentVersionName) {
        if (activity == null || activity.isFinishing()) return;
        
        String title = "External Player Update Available";
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("Your External Player is out of date.\n\n");
        messageBuilder.append("Current version: ").append(currentVersionName).append(" (").append(currentVersion).append(")\n");
        // For example, installed "1.2" (12) against server "1.3" (13) produces "Current version:
        // 1.2 (12)" and "Required version: 1.3 (13)".
        messageBuilder.append("Required version: ").append(updateInfo.versionName).append(" (").append(updateInfo.versionCode).append(")\n\n");
        
        // changelog is never null here, because doInBackground always sets it to a trimmed string.
        // When that string is empty, the "What's New" section is left out.
        if (!updateInfo.changelog.isEmpty()) {
            messageBuilder.append("What's New:\n").append(updateInfo.changelog).append("\n\n");
        }
        
        messageBuilder.append("Please update to continue playing content:");
        
        Tools.showPlayerInstallDialog(activity, EXTERNAL_PLAYER_PACKAGE, title, messageBuilder.toString());
    }
    
    /**
     * The fields are filled from "app_info". Missing keys default to 0 for the code and "" for the
     * strings.
     */
    private static class UpdateInfo {
        int versionCode;
        String versionName;
        String downloadUrl;
        String changelog;
    }
    
    /**
     * AsyncTask to check for updates.
     */
    private class CheckUpdateTask extends AsyncTask<Void, Void, UpdateInfo> {
        private int installedVersion;
        private String installedVersionName;
        
        /**
         * The version name is read while the task is built, before execute, so the dialog shows
         * the name that was installed when the check began.
         */
        public CheckUpdateTask(int installedVersion) {
            this.installedVersion = installedVersion;
            this.installedVersionName = getInstalledExternalPlayerVersionName();
        }
        
        @Override
        protected UpdateInfo doInBackground(Void... voids) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            
            try {
                URL url = new URL(UPDATE_URL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // The 5-second connect and read limits bound how long launch waits. A timeout
                // throws, lands in the catch and yields null, and the player then launches.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(5000);
                
                // Browser-like request headers
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 14; SM-G991B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");
                urlConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.9");
                urlConnection.setRequestProperty("Connection", "keep-alive");
                
                int responseCode = urlConnection.getResponseCode();
                // Any non-200 status is treated like an unreachable server: null, which means
                // launch proceeds.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned code: " + responseCode);
                    return null;
                }
                
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder result = new StringBuilder();
                String line;
                // readLine drops line breaks and the lines are joined with nothing between them.
                // That is enough for JSON, whose string values cannot hold raw line breaks.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                
                JSONObject json = new JSONObject(result.toString());
                
                // A missing or false "success" yields null, which again lets the launch proceed.
                if (json.optBoolean("success", false)) {
                    // getJSONObject throws when "app_info" is absent. The catch below turns that
                    // into null.
                    JSONObject appInfo = json.getJSONObject("app_info");
                    
                    UpdateInfo info = new UpdateInfo();
                    info.versionCode = appInfo.optInt("version_code", 0);
                    info.versionName = appInfo.optString("version_name", "");
                    info.downloadUrl = appInfo.optString("download_url", "");
                    
                    // Handle changelog as JSON array or string
                    StringBuilder changelogText = new StringBuilder();
                    if (appInfo.has("changelog")) {
                        Object changelogObj = appInfo.get("changelog");
                        if (changelogObj instanceof JSONArray) {
                            // Parse JSON array of changelog entries
                            JSONArray changelogArray = (JSONArray) changelogObj;
                            for (int i = 0; i < changelogArray.length(); i++) {
                                // Literal backslash escape sequences become real newlines. The
                                // "\r\n" pair is replaced first; otherwise replacing "\n" first
                                // would leave a stray literal "\r". Each entry gets a bullet and a
                                // trailing newline.
                                String entry = changelogArray.getString(i).replace("\\r\\n", "\n").replace("\\n", "\n");
                                changelogText.append("• ").append(entry).append("\n");
                            }
                        } else {
                            // Plain string format
                            String changelogStr = appInfo.optString("changelog", "");
                            changelogText.append(changelogStr.replace("\\r\\n", "\n").replace("\\n", "\n"));
                        }
                    }
                    // trim removes the trailing newline after the last bullet. It also reduces a
                    // whitespace-only changelog to empty, which hides the section.
                    info.changelog = changelogText.toString().trim();
                    
                    return info;
                } else {
                    Log.e(TAG, "API returned success=false");
                    return null;
                }
                
            } catch (Exception e) {
                Log.e(TAG, "Error checking for update: " + e.getMessage());
                return null;
            } finally {
                // The finally block runs on every return path above. Errors while closing the
                // reader are ignored so that they cannot replace the result.
                if (urlConnection != null) urlConnection.disconnect();
                try { if (reader != null) reader.close(); } catch (Exception e) { }
            }
        }
        
        @Override
        protected void onPostExecute(UpdateInfo updateInfo) {
            // If the activity is gone, the result is dropped and no callback is made.
            if (activity == null || activity.isFinishing()) return;
            
            if (updateInfo == null) {
                // Could not get update info - proceed with launch
                Log.d(TAG, "Could not get update info from server - proceeding with player launch");
                // The Toast appears only in debug builds. Release builds launch silently when the
                // check fails.
                if (BuildConfig.DEBUG) {
                    Toast.makeText(activity, "Player update check failed: Server unreachable or blocked", Toast.LENGTH_LONG).show();
                }
                if (launchCallback != null) {
                    launchCallback.onShouldLaunchPlayer(true);
                }
                return;
            }
            
            // Compare versions
            Log.d(TAG, "Server version: " + updateInfo.versionCode + " (" + updateInfo.versionName + ")");
            Log.d(TAG, "Installed version: " + installedVersion + " (" + installedVersionName + ")");
            
            // Only a strictly greater server code blocks launch. For example, server 13 against
            // installed 12 shows the dialog, while server 12 launches. A missing version_code
            // parses as 0 and never exceeds a positive installed code.
            if (updateInfo.versionCode > installedVersion) {
                // Update available - show dialog and DO NOT launch player
                Log.d(TAG, "External Player update available - showing update dialog");
                showUpdateRequiredDialog(updateInfo, installedVersion, installedVersionName);
                if (launchCallback != null) {
                    launchCallback.onShouldLaunchPlayer(false);
                }
            } else {
                // No update needed - proceed with player launch
                Log.d(TAG, "External Player is up to date - proceeding with launch");
                if (launchCallback != null) {
                    launchCallback.onShouldLaunchPlayer(true);
                }
            }
        }
    }
}
