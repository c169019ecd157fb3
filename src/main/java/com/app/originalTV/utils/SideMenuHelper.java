/*
 * Wires the navigation drawer's items in an activity to their actions. Each item found in the
 * layout closes the drawer and then runs its action. Items missing from the layout are skipped.
 * The TV settings item is wired only when TvFeatureConfig enables it. Link items with an empty
 * address show a "Not available" Toast instead of opening anything.
 */
package com.app.originalTV.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.originalTV.Activities.ActivityFavorite;
import com.app.originalTV.Activities.ActivityPrivacyPolicy;
import com.app.originalTV.R;
import com.app.originalTV.config.TvFeatureConfig;

public final class SideMenuHelper {

    private SideMenuHelper() {
    }

    public static void setup(Activity activity, DrawerLayout drawerLayout) {
        // When this feature is off, no listener is set on the settings item by this class.
        if (TvFeatureConfig.isTvSettingsEnabled()) {
            setAction(activity, drawerLayout, R.id.nav_tv_settings, () ->
                    Tools.showPlayerPreferenceDialog(activity));
        }

        setAction(activity, drawerLayout, R.id.nav_watchlist, () ->
                activity.startActivity(new Intent(activity, ActivityFavorite.class)));

        setAction(activity, drawerLayout, R.id.nav_policy, () ->
                activity.startActivity(new Intent(activity, ActivityPrivacyPolicy.class)));

        // The address is empty, so tapping this item always shows the "Not available" Toast, and
        // the same goes for the next item.
        setAction(activity, drawerLayout, R.id.nav_facebook, () ->
                openLink(activity, ""));

        setAction(activity, drawerLayout, R.id.nav_instagram, () ->
            openLink(activity, ""));

        setAction(activity, drawerLayout, R.id.nav_contact, () ->
            Tools.sendFeedback(activity, "support@example.com"));

        setAction(activity, drawerLayout, R.id.nav_telegram, () ->
            openLink(activity, "https://t.me/sample_channel"));

        setAction(activity, drawerLayout, R.id.nav_share, () ->
            Tools.shareApp(activity));

        setAction(activity, drawerLayout, R.id.nav_report, () ->
            Tools.sendFeedback(activity, "support@example.com"));

        // This item finishes only the hosting activity, not the whole task.
        setAction(activity, drawerLayout, R.id.nav_exit, activity::finish);
    }

    private static void setAction(Activity activity, DrawerLayout drawerLayout, int id, Runnable action) {
        // A null result lets layouts without some of these items share the same setup call.
        View view = activity.findViewById(id);
        if (view == null) {
            return;
        }

        // The drawer is closed before the action runs, so the drawer is not left open when a new
        // activity starts or this one finishes.
        view.setOnClickListener(v -> {
            close(drawerLayout);
            action.run();
        });
    }

    private static void close(DrawerLayout drawerLayout) {
        // Closing is skipped for a null drawer or one that is already closed. START follows the
        // layout direction, so it is the left edge in left-to-right locales.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    private static void openLink(Activity activity, String url) {
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "Not available", Toast.LENGTH_SHORT).show();
            return;
        }
        Tools.setOpenLink(activity, url);
    }
}
