/*
 * Shows the watchlist screen. On first creation it places a FavoriteFragment in
 * favorite_container, then wires the back, search and four tab buttons, and recolors the toolbar,
 * tabs and content for the current light or dark mode. The theme is applied again on every resume,
 * so a mode change made on another screen shows up on return, and the watchlist tab is marked
 * active each time. Every tab tap goes through AppTabNavigator with TAB_FAVORITE as the source
 * tab.
 */
package com.app.originalTV.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.originalTV.FavoriteFragment;
import com.app.originalTV.R;
import com.app.originalTV.utils.AppTabNavigator;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.Tools;
import com.app.originalTV.utils.TvFocusHelper;

/**
 * Watchlist screen that hosts FavoriteFragment and the shared tab bar.
 */
public class ActivityFavorite extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        applyThemeMode();
        // Runs after setContentView, so every clickable view in the inflated layout already exists
        // and gets the TV focus handling.
        TvFocusHelper.applyButtonFocusToClickableViews(this, findViewById(android.R.id.content));

        // Setup toolbar
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        // Search button - opens player preference dialog
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            Tools.showPlayerPreferenceDialog(this);
        });

        // Setup tab navigation from the watchlist page
        findViewById(R.id.tab_live_tv).setOnClickListener(v -> AppTabNavigator.openTab(this, AppTabNavigator.TAB_FAVORITE, AppTabNavigator.TAB_LIVE_TV));
        findViewById(R.id.tab_live_event).setOnClickListener(v -> AppTabNavigator.openTab(this, AppTabNavigator.TAB_FAVORITE, AppTabNavigator.TAB_EVENT));
        findViewById(R.id.tab_movies).setOnClickListener(v -> AppTabNavigator.openTab(this, AppTabNavigator.TAB_FAVORITE, AppTabNavigator.TAB_MOVIES));
        findViewById(R.id.tab_series).setOnClickListener(v -> AppTabNavigator.openTab(this, AppTabNavigator.TAB_FAVORITE, AppTabNavigator.TAB_SERIES));

        // Load fragment
        if (savedInstanceState == null) {
            // Only on a fresh start. After recreation the fragment manager restores the existing
            // FavoriteFragment, and replacing it here would throw away that restored fragment and
            // its state.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.favorite_container, new FavoriteFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyThemeMode();
        // Keep the watchlist tab visually active.
        AppTabNavigator.showActiveTab(this, AppTabNavigator.TAB_FAVORITE);
    }

    /**
     * Reads the mode once and passes the same flag to every color lookup, so all views take colors
     * from one mode. Each view is null-checked, so a layout without one of these ids is skipped
     * instead of crashing.
     */
    private void applyThemeMode() {
        boolean isDarkMode = ThemeModeHelper.isDarkMode(this);
        int background = ThemeModeHelper.getBackgroundColor(this, isDarkMode);
        int toolbarColor = ThemeModeHelper.getToolbarColor(this, isDarkMode);

        View mainContent = findViewById(R.id.main_content);
        View toolbar = findViewById(R.id.toolbar);
        View tabs = findViewById(R.id.tabs);
        View container = findViewById(R.id.favorite_container);

        if (mainContent != null) {
            mainContent.setBackgroundColor(background);
        }
        if (toolbar != null) {
            toolbar.setBackgroundColor(toolbarColor);
        }
        if (tabs != null) {
            tabs.setBackgroundColor(toolbarColor);
        }
        if (container != null) {
            container.setBackgroundColor(background);
        }

        ThemeModeHelper.tintToolbarIcon(this, R.id.btn_back);
        ThemeModeHelper.tintToolbarIcon(this, R.id.btn_search);
        ThemeModeHelper.applySystemBars(this, isDarkMode);
    }
}
