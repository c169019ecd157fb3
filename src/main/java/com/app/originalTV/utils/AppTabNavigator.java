/*
 * Switches between the app's five top-level screens, each identified by a tab index from 0 to 4.
 * Taps on the tab bar (bindTabs) and horizontal flings (attachSwipeNavigation) both go through
 * openTab. openTab builds the target screen's intent, brings a matching Activity already in the
 * task to the front and picks a transition by direction. showActiveTab recolours the bar so the
 * given tab is highlighted. The class keeps no state of its own; everything it touches belongs to
 * the calling Activity's views.
 */
package com.app.originalTV.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Activities.ActivityCategory;
import com.app.originalTV.Activities.ActivityEvent;
import com.app.originalTV.Activities.ActivityFavorite;
import com.app.originalTV.Activities.ActivitySeriesMovies;
import com.app.originalTV.R;

public final class AppTabNavigator {

    /**
     * Indices run left to right: bindTabs uses them to index its id array, and swipe handling and
     * transition direction compare them numerically.
     */
    public static final int TAB_LIVE_TV = 0;
    public static final int TAB_EVENT = 1;
    public static final int TAB_MOVIES = 2;
    public static final int TAB_SERIES = 3;
    public static final int TAB_FAVORITE = 4;

    /**
     * Fling thresholds in raw pixels, not scaled by screen density, so the distance a finger must
     * travel is physically shorter on denser screens.
     */
    private static final int SWIPE_DISTANCE_PX = 60;
    private static final int SWIPE_VELOCITY_PX = 100;

    private AppTabNavigator() {
    }

    public static void openTab(Activity activity, int currentTab, int targetTab) {
        // Returning early means tapping the tab that is already active neither restarts nor
        // animates the screen.
        if (currentTab == targetTab) {
            return;
        }

        Intent intent = createIntent(activity, targetTab);
        // REORDER_TO_FRONT brings a matching Activity already in the task to the front instead of
        // starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Direction follows tab order; for example, going from Movies (2) to Live TV (0) is
        // backward and slides the new screen in from the left.
        boolean forward = targetTab > currentTab;
        activity.startActivity(intent);
        // Must come after startActivity, because overridePendingTransition only affects the
        // transition that was just requested.
        applyTransition(activity, forward);
    }

    /**
     * Wires the five tab views of include_main_tabs to open their screens from currentTab.
     */
    public static void bindTabs(Activity activity, int currentTab) {
        // Ordered to match the TAB_ constants, so tabIds[tab] is the view for index tab; a layout
        // without one of these ids would throw when its listener is set.
        int[] tabIds = {R.id.tab_live_tv, R.id.tab_live_event, R.id.tab_movies, R.id.tab_series, R.id.tab_watchlist};
        for (int tab = TAB_LIVE_TV; tab <= TAB_FAVORITE; tab++) {
            // Copied into a local so that each lambda captures its own index rather than the loop
            // variable.
            int targetTab = tab;
            activity.findViewById(tabIds[tab]).setOnClickListener(v -> openTab(activity, currentTab, targetTab));
        }
    }

    public static void attachSwipeNavigation(
            Activity activity,
            int currentTab,
            @Nullable DrawerLayout drawerLayout,
            @Nullable RecyclerView recyclerView,
            @Nullable View... touchTargets) {
        GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
                // The framework can pass a null start event, and such flings are ignored.
                if (startEvent == null || endEvent == null) {
                    return false;
                }
                // While the side drawer is open, flings are left to the drawer and do not change
                // tabs.
                if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    return false;
                }

                float diffX = endEvent.getX() - startEvent.getX();
                float diffY = endEvent.getY() - startEvent.getY();
                // A fling counts only if it is mostly horizontal, spans at least 60 px and moves
                // at least 100 px/s; for example, dx=-80 and dy=20 at 500 px/s passes.
                if (Math.abs(diffX) <= Math.abs(diffY)
                        || Math.abs(diffX) < SWIPE_DISTANCE_PX
                        || Math.abs(velocityX) < SWIPE_VELOCITY_PX) {
                    return false;
                }

                // A left swipe (negative dx) goes to the next tab and a right swipe to the
                // previous one; for example, a left swipe from Movies (2) gives Series (3).
                int nextTab = diffX < 0 ? currentTab + 1 : currentTab - 1;
                // There is no wrap-around, so swiping past Live TV or Favorite is ignored.
                if (nextTab < TAB_LIVE_TV || nextTab > TAB_FAVORITE) {
                    return false;
                }

                openTab(activity, currentTab, nextTab);
                return true;
            }
        });

        // Returning the detector's result lets a fling it handled consume the event; otherwise the
        // view's own touch handling carries on.
        View.OnTouchListener listener = (view, event) -> detector.onTouchEvent(event);
        if (touchTargets != null) {
            for (View touchTarget : touchTargets) {
                if (touchTarget != null) {
                    touchTarget.setOnTouchListener(listener);
                }
            }
        }
        if (recyclerView != null) {
            // An item touch listener sees events before the RecyclerView's children do; it feeds
            // them to the detector but returns false, so scrolling and item clicks keep working.
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
                    detector.onTouchEvent(event);
                    return false;
                }
            });
        }
    }

    public static void showActiveTab(Activity activity, int activeTab) {
        // Each row is {tab container, icon, label, indicator, tab index}; this method never reads
        // the container id in position 0.
        int[][] tabs = new int[][]{
                {R.id.tab_live_tv, R.id.icon_live_tv, R.id.live_tv, R.id.indicator_live_tv, TAB_LIVE_TV},
                {R.id.tab_live_event, R.id.icon_live_event, R.id.live_event, R.id.indicator_live_event, TAB_EVENT},
                {R.id.tab_movies, R.id.icon_movies, R.id.movies, R.id.indicator_movies, TAB_MOVIES},
                {R.id.tab_series, R.id.icon_series, R.id.series, R.id.indicator_series, TAB_SERIES},
                {R.id.tab_watchlist, R.id.icon_watchlist, R.id.watchlist, R.id.indicator_watchlist, TAB_FAVORITE}
        };

        int activeColor = ContextCompat.getColor(activity, R.color.color_tab_active);
        int inactiveColor = ContextCompat.getColor(activity, R.color.color_tab_inactive);

        // Every tab is restyled on each call, not just the active one, so a tab that was active
        // before is reset to the inactive look.
        for (int[] item : tabs) {
            boolean active = item[4] == activeTab;
            ImageView icon = activity.findViewById(item[1]);
            // The null checks let a layout that lacks some of these views still have the rest
            // styled.
            if (icon != null) {
                icon.setImageTintList(ColorStateList.valueOf(active ? activeColor : inactiveColor));
            }
            TextView label = activity.findViewById(item[2]);
            if (label != null) {
                label.setTextColor(active ? activeColor : inactiveColor);
            }
            View indicator = activity.findViewById(item[3]);
            if (indicator != null) {
                // INVISIBLE keeps the indicator's space, unlike GONE, so labels do not shift when
                // the active tab changes.
                indicator.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Movies and Series share ActivitySeriesMovies and differ only in the "type" extra; any other
     * index, TAB_LIVE_TV included, opens ActivityCategory.
     */
    private static Intent createIntent(Activity activity, int targetTab) {
        if (targetTab == TAB_EVENT) {
            return new Intent(activity, ActivityEvent.class);
        } else if (targetTab == TAB_MOVIES) {
            Intent intent = new Intent(activity, ActivitySeriesMovies.class);
            intent.putExtra("type", "movies");
            return intent;
        } else if (targetTab == TAB_SERIES) {
            Intent intent = new Intent(activity, ActivitySeriesMovies.class);
            intent.putExtra("type", "series");
            return intent;
        } else if (targetTab == TAB_FAVORITE) {
            return new Intent(activity, ActivityFavorite.class);
        }
        return new Intent(activity, ActivityCategory.class);
    }

    private static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private static void applyTransition(Activity activity, boolean forward) {
        // TV devices get a fade in either direction; other devices slide the new screen in from
        // the right when moving forward and from the left when moving back.
        if (isTv(activity)) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (forward) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
