/*
 * Reports install and activity events by posting form-encoded fields to an analytics endpoint from
 * a background thread. The constructor loads or creates a device id in the analytics_prefs
 * preferences. Each track method passes an action name and an optional session length to
 * sendAnalyticsRequest, which builds the body from that id and from device and app details. The
 * endpoint comes from the stored base URL, or from the decoded server key when that base is the
 * default panel. A first-run flag in the same preferences makes only the first trackDownload call
 * send.
 */
package com.app.originalTV.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.app.originalTV.GFX;
import com.app.originalTV.databases.SharedPref;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class AnalyticsHelper {
    
    private static final String TAG = "Analytics";
    private static final String PREFS_NAME = "analytics_prefs";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_LAST_ACTIVE_DATE = "last_active_date";
    
    private Context context;
    private String deviceId;
    
    public AnalyticsHelper(Context context) {
        // The application context outlives any Activity, so the background threads started below
        // never hold on to one.
        this.context = context.getApplicationContext();
        // Resolved once here, so every request from this instance sends the same id.
        this.deviceId = getOrCreateDeviceId();
    }
    
    /**
     * Track new download/install - only fires once per app installation
     */
    public void trackDownload() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean isFirstRun = prefs.getBoolean(KEY_FIRST_RUN, true);
        
        if (isFirstRun) {
            Log.d(TAG, "Tracking new download...");
            // The flag is cleared as soon as the request thread has been started, without waiting
            // for its result, so a send that fails is not repeated on a later launch.
            sendAnalyticsRequest("track_download", 0);
            
            // Mark that download has been tracked
            prefs.edit().putBoolean(KEY_FIRST_RUN, false).apply();
        }
    }
    
    /**
     * Track active user session and remember today's date
     */
    public void trackActiveUser() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Formatted as year-month-day with zero padding and stored under last_active_date once the
        // request has been started.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        
        Log.d(TAG, "Tracking active user session for: " + today);
        // Passing 0 leaves session_time out of the body, because only positive values are
        // appended.
        sendAnalyticsRequest("track_active", 0);
        
        // Save today's date
        prefs.edit().putString(KEY_LAST_ACTIVE_DATE, today).apply();
    }
    
    /**
     * Track an active session with its duration in seconds
     */
    public void trackActiveUser(int sessionTimeSeconds) {
        // Unlike the no-arg overload, this leaves the stored last-active date unchanged; a value
        // of 0 or less sends no session_time field.
        sendAnalyticsRequest("track_active", sessionTimeSeconds);
    }
    
    private void sendAnalyticsRequest(final String action, final int sessionTime) {
        // Each call starts its own thread, so network work stays off the caller's thread and
        // separate events may finish in any order.
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(getApiUrl());
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setDoOutput(true);
                // The connect and read timeouts are each 10 seconds, which limits how long a
                // stalled server can keep this thread alive.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                
                // Each value is URL-encoded as UTF-8, giving a body such as
                // action=track_active&device_id=android_...; spaces in a model name become '+'
                // signs.
                StringBuilder data = new StringBuilder();
                data.append("action=").append(URLEncoder.encode(action, "UTF-8"));
                data.append("&device_id=").append(URLEncoder.encode(deviceId, "UTF-8"));
                data.append("&device_model=").append(URLEncoder.encode(Build.MODEL, "UTF-8"));
                data.append("&android_version=").append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
                // Add app version
                data.append("&app_version=").append(URLEncoder.encode(getAppVersion(), "UTF-8"));
                
                if (sessionTime > 0) {
                    data.append("&session_time=").append(sessionTime);
                }
                
                OutputStream os = conn.getOutputStream();
                os.write(data.toString().getBytes("UTF-8"));
                os.close();
                
                // Reading the response code completes the exchange; the response body is never
                // read, and the code is only logged.
                int responseCode = conn.getResponseCode();
                Log.d(TAG, "Analytics " + action + " response: " + responseCode);
                
            } catch (Exception e) {
                // Any failure, including a malformed URL from getApiUrl, is only logged and the
                // event is dropped.
                Log.e(TAG, "Analytics error: " + e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }
    
    /**
     * Returns the stored id if there is one; otherwise it builds "android_" plus the platform
     * ANDROID_ID and saves it, so later launches reuse the same id.
     */
    private String getOrCreateDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        
        if (id == null) {
            // Generate device ID
            String androidId = Settings.Secure.getString(
                context.getContentResolver(), 
                Settings.Secure.ANDROID_ID
            );
            
            // If Android ID is null or broken, use UUID
            if (androidId == null || androidId.equals("9774d56d682e549c") || androidId.isEmpty()) {
                // A random UUID is used when the platform id is null, empty or equal to the fixed
                // value listed above, so the saved id is still set.
                androidId = UUID.randomUUID().toString();
            }
            
            id = "android_" + androidId;
            // apply() writes to disk asynchronously, but the in-memory preferences already return
            // the new id to any later read.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
            Log.d(TAG, "Created new device ID: " + id);
        }
        
        return id;
    }
    
    private String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(
                context.getPackageName(), 
                0
            ).versionName;
        } catch (Exception e) {
            // Used when the package lookup throws, so the request body still has an app_version
            // field.
            return "1.0";
        }
    }
    
    private String getApiUrl() {
        // A new SharedPref is built on each call, so the URL reflects whatever base URL is stored
        // at send time.
        SharedPref sharedPref = new SharedPref(context);
        String baseUrl = sharedPref.getBaseUrl();
        
        // Use the URL from the decoded server key when the base URL is the default panel
        if (baseUrl.contains("panel.demo-host.example")) {
            try {
                // Only the text before the first "_applicationId_" separator is used as the base;
                // if decoding throws, the stored base URL is kept.
                String[] results = Tools.decode(GFX.SERVER_KEY).split("_applicationId_");
                if (results.length > 0) {
                    baseUrl = results[0];
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to decode SERVER_KEY: " + e.getMessage());
            }
        }
        
        // Avoid a double slash when appending the endpoint
        if (baseUrl.endsWith("/")) {
            // For example, "base/" becomes "base/api-analytics.php", while "base" gets its slash
            // added below.
            return baseUrl + "api-analytics.php";
        }
        return baseUrl + "/api-analytics.php";
    }
}
