/*
 * Keeps a dark-mode flag in private shared preferences and maps it to color resources for each
 * part of a screen. The color getters take the flag as an argument rather than reading it
 * themselves, so one preference read can drive many lookups. applyScreenTheme reads the flag once,
 * paints the common views in the activity, tints toolbar icons and the progress bar, and colors
 * the status and navigation bars.
 */
package com.app.originalTV.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.app.originalTV.R;

public final class ThemeModeHelper {

    /**
     * These are the preference file and key. The default is false, so a fresh install starts in
     * light mode.
     */
    private static final String PREFS_NAME = "app_theme_mode";
    private static final String KEY_DARK_MODE = "dark_mode";

    private ThemeModeHelper() {
    }

    public static boolean isDarkMode(Context context) {
        return getPrefs(context).getBoolean(KEY_DARK_MODE, false);
    }

    public static void setDarkMode(Context context, boolean darkMode) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next isDarkMode call already sees the new value.
        getPrefs(context).edit().putBoolean(KEY_DARK_MODE, darkMode).apply();
    }

    public static int getBackgroundColor(Context context, boolean darkMode) {
        return ContextCompat.getColor(context, darkMode ? R.color.color_app_dark_background : R.color.color_app_light_background);
    }

    public static int getToolbarColor(Context context, boolean darkMode) {
        return ContextCompat.getColor(context, darkMode ? R.color.color_app_dark_primary : R.color.color_light_primary);
    }

    public static int getStatusBarColor(Context context, boolean darkMode) {
        return ContextCompat.getColor(context, darkMode ? R.color.color_app_dark_status_bar : R.color.color_light_status_bar);
    }

    public static int getNavigationBarColor(Context context, boolean darkMode) {
        // In dark mode the navigation bar is black. In light mode it reuses the status-bar color.
        return ContextCompat.getColor(context, darkMode ? R.color.color_black : R.color.color_light_status_bar);
    }

    public static int getActiveTabColor(Context context, boolean darkMode) {
        // In light mode the active tab also takes the status-bar color.
        return ContextCompat.getColor(context, darkMode ? R.color.color_app_dark_surface_alt : R.color.color_light_status_bar);
    }

    public static int getAccentColor(Context context, boolean darkMode) {
        return ContextCompat.getColor(context, darkMode ? R.color.color_app_dark_accent : R.color.color_light_primary);
    }

    public static int getCardColor(Context context, boolean darkMode) {
        return ContextCompat.getColor(context, darkMode ? R.color.color_app_dark_surface : R.color.color_app_light_card);
    }

    public static int getCardStrokeColor(Context context, boolean darkMode) {
        return ContextCompat.getColor(context, darkMode ? R.color.color_app_dark_outline : R.color.color_app_light_card_stroke);
    }

    /**
     * Primary text is white in both modes; the darkMode argument does not change it.
     */
    public static int getPrimaryTextColor(Context context, boolean darkMode) {
        return ContextCompat.getColor(context, R.color.color_white);
    }

    public static int getSecondaryTextColor(Context context, boolean darkMode) {
        // In light mode secondary text is white as well.
        return ContextCompat.getColor(context, darkMode ? R.color.color_app_dark_text_secondary : R.color.color_white);
    }

    /**
     * The id must name an ImageView or be absent, because any other view type would fail the cast.
     * SRC_IN keeps the icon's shape and alpha and replaces its color with white in both modes.
     */
    public static void tintToolbarIcon(Activity activity, int viewId) {
        ImageView imageView = activity.findViewById(viewId);
        if (imageView != null) {
            imageView.setColorFilter(ContextCompat.getColor(activity, R.color.color_white), PorterDuff.Mode.SRC_IN);
        }
    }

    public static void tintProgress(ProgressBar progressBar, Context context, boolean darkMode) {
        // A missing bar or missing indeterminate drawable is skipped. Otherwise the spinner takes
        // the accent color for the mode.
        if (progressBar != null && progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().setTint(getAccentColor(context, darkMode));
        }
    }

    public static void applySystemBars(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        window.setStatusBarColor(getStatusBarColor(activity, darkMode));
        window.setNavigationBarColor(getNavigationBarColor(activity, darkMode));
    }

    /**
     * Themes the views that the tab and list screens share (main_content, toolbar, tabs,
     * recycler_view, the toolbar icons, the progress bar and the system bars); views a layout
     * lacks are skipped.
     */
    public static void applyScreenTheme(Activity activity) {
        // The flag is read once here and passed to every color lookup below.
        boolean darkMode = isDarkMode(activity);
        int background = getBackgroundColor(activity, darkMode);
        int toolbarColor = getToolbarColor(activity, darkMode);
        // Example: in dark mode main_content and recycler_view get the dark background, and
        // toolbar and tabs get the dark primary color. Ids the layout lacks are skipped.
        for (int id : new int[]{R.id.main_content, R.id.recycler_view}) {
            View view = activity.findViewById(id);
            if (view != null) {
                view.setBackgroundColor(background);
            }
        }
        for (int id : new int[]{R.id.toolbar, R.id.tabs}) {
            View view = activity.findViewById(id);
            if (view != null) {
                view.setBackgroundColor(toolbarColor);
            }
        }
        // These icons are tinted white whatever the mode.
        for (int id : new int[]{R.id.btn_back, R.id.btn_search, R.id.btn_menu, R.id.btn_theme_toggle}) {
            tintToolbarIcon(activity, id);
        }
        tintProgress(activity.findViewById(R.id.progress_bar), activity, darkMode);
        applySystemBars(activity, darkMode);
    }

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the preference file readable only by this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
