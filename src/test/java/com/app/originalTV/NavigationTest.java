/*
 * Checks the bottom tab bar, swipes between neighbouring tabs, the side drawer menu, reuse of the
 * movies/series screen for a new intent, and the light/dark toggle. Tabs are indexed 0 to 4 as
 * live TV, live events, movies, series and watchlist. assertActiveTab relies on that order for
 * both the indicators and the labels. Intents a screen starts are read from Robolectric's shadow
 * of that screen, and some are relaunched so the target screen itself can be checked. Swipes are
 * synthesised as three touch events on a laid-out RecyclerView.
 */
package com.app.originalTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Activities.ActivityCategory;
import com.app.originalTV.Activities.ActivityEvent;
import com.app.originalTV.Activities.ActivityFavorite;
import com.app.originalTV.Activities.ActivityPrivacyPolicy;
import com.app.originalTV.Activities.ActivitySeriesMovies;
import com.app.originalTV.utils.ThemeModeHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NavigationTest extends PanelTestBase {

    /**
     * Ordered by tab index; the labels array in assertActiveTab must keep the same order.
     */
    private static final int[] INDICATORS = {R.id.indicator_live_tv, R.id.indicator_live_event,
            R.id.indicator_movies, R.id.indicator_series, R.id.indicator_watchlist};

    /**
     * Passes only if the indicator at index tab is visible and every other indicator is not, and
     * that tab's label uses the active colour. The other labels' colours are not checked.
     */
    private static void assertActiveTab(Activity activity, int tab) {
        for (int i = 0; i < INDICATORS.length; i++) {
            assertEquals(i == tab, activity.findViewById(INDICATORS[i]).getVisibility() == View.VISIBLE);
        }
        int[] labels = {R.id.live_tv, R.id.live_event, R.id.movies, R.id.series, R.id.watchlist};
        assertEquals(ContextCompat.getColor(activity, R.color.color_tab_active), ((TextView) activity.findViewById(labels[tab])).getCurrentTextColor());
    }

    /**
     * Sends down, move and up events 20 ms apart, with y drifting only from 500 to 510, so the
     * gesture is almost purely horizontal. From 900 to 200 is a 700 px right-to-left swipe, which
     * the tests expect to open the next tab; 200 to 900 opens the previous one. The list is laid
     * out first so it has a size to take touches.
     */
    private static void fling(RecyclerView list, float fromX, float toX) {
        layOut(list);
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 505, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, 510, 0));
    }

    @Test
    public void everyTabOpensItsScreenAndEachScreenMarksItsTab() {
        // Starting on the watchlist (index 4) makes each of the other four tabs a change of
        // screen.
        ActivityFavorite watchlist = launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        assertActiveTab(watchlist, 4);
        int[] tabs = {R.id.tab_live_tv, R.id.tab_live_event, R.id.tab_movies, R.id.tab_series};
        Class<?>[] screens = {ActivityCategory.class, ActivityEvent.class, ActivitySeriesMovies.class, ActivitySeriesMovies.class};
        // Live TV and live events carry no type extra, so getStringExtra returns null for them.
        String[] types = {null, null, "movies", "series"};
        for (int i = 0; i < tabs.length; i++) {
            watchlist.findViewById(tabs[i]).performClick();
            Intent opened = shadowOf(watchlist).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(types[i], opened.getStringExtra("type"));
            // The flags must be exactly REORDER_TO_FRONT, which brings an existing instance of the
            // screen forward instead of stacking a new one. The pending enter animation must be
            // slide_in_left.
            assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, opened.getFlags());
            assertEquals(R.anim.slide_in_left, shadowOf(watchlist).getPendingTransitionEnterAnimationResourceId());
            // Each target is launched from the captured intent to prove it marks its own tab.
            assertActiveTab(launch(screens[i].asSubclass(Activity.class), opened), i);
        }
        // Tapping the tab already shown starts nothing.
        watchlist.findViewById(R.id.tab_watchlist).performClick();
        assertNull(shadowOf(watchlist).getNextStartedActivity());
    }

    @Test
    public void flingsMoveToTheNeighbourTabButNotPastTheEndsOrWithTheDrawerOpen() {
        ActivitySeriesMovies movies = launch(ActivitySeriesMovies.class, intent(ActivitySeriesMovies.class).putExtra("type", "movies"));
        // Right-to-left on movies (tab 2) must open series (tab 3) with slide_in_right.
        fling(movies.findViewById(R.id.recycler_view), 900, 200);
        Intent next = shadowOf(movies).getNextStartedActivity();
        assertEquals("series", next.getStringExtra("type"));
        assertEquals(R.anim.slide_in_right, shadowOf(movies).getPendingTransitionEnterAnimationResourceId());
        // Left-to-right from movies must go back to live events (tab 1).
        fling(movies.findViewById(R.id.recycler_view), 200, 900);
        assertEquals(ActivityEvent.class.getName(), shadowOf(movies).getNextStartedActivity().getComponent().getClassName());

        ActivityCategory liveTv = launch(ActivityCategory.class, intent(ActivityCategory.class));
        // Live TV is the first tab, so a swipe toward the previous tab starts nothing.
        fling(liveTv.findViewById(R.id.recycler_view), 200, 900);
        assertNull(shadowOf(liveTv).getNextStartedActivity());
        DrawerLayout drawer = liveTv.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation. With it open, even a swipe toward an existing
        // neighbour must be ignored.
        drawer.openDrawer(GravityCompat.START, false);
        fling(liveTv.findViewById(R.id.recycler_view), 900, 200);
        assertNull(shadowOf(liveTv).getNextStartedActivity());

        ActivityFavorite watchlist = launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        // The watchlist is the last tab and uses its own list id, so a right-to-left swipe starts
        // nothing.
        fling(watchlist.findViewById(R.id.recyclerViewFavorite), 900, 200);
        assertNull(shadowOf(watchlist).getNextStartedActivity());
    }

    @Test
    public void theReusedMoviesScreenSwitchesToSeries() {
        // setup() brings the screen fully up, so newIntent reaches a resumed screen, as happens
        // when a REORDER_TO_FRONT tab switch reuses it.
        ActivityController<ActivitySeriesMovies> controller = Robolectric.buildActivity(ActivitySeriesMovies.class,
                intent(ActivitySeriesMovies.class).putExtra("type", "movies")).setup();
        controller.newIntent(intent(ActivitySeriesMovies.class).putExtra("type", "series"));
        // A type change is expected to finish this instance and start a fresh one. That fresh
        // intent is launched to check the series rows, the title and active tab 3.
        assertTrue(controller.get().isFinishing());
        ActivitySeriesMovies screen = launch(ActivitySeriesMovies.class, shadowOf(controller.get()).getNextStartedActivity());
        RecyclerView list = loadedList(screen, R.id.recycler_view, 4);
        assertEquals("Desert Kings", texts(list, R.id.channel_name).get(0));
        assertEquals("Series", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertActiveTab(screen, 3);
    }

    @Test
    public void sideMenuItemsDoWhatTheySay() {
        ActivityCategory home = launch(ActivityCategory.class, intent(ActivityCategory.class));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.btn_menu).performClick();
        waitFor("the open drawer", () -> {
            drawer.computeScroll(); // Robolectric draws nothing, so the drawer's slide is stepped here
            return drawer.isDrawerOpen(GravityCompat.START);
        });

        // Each menu item is tapped with the drawer open. getNextStartedActivity also removes the
        // intent it returns, so each check sees only what the latest tap started.
        home.findViewById(R.id.nav_tv_settings).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.nav_watchlist).performClick();
        assertEquals(ActivityFavorite.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // This item is expected only to toast.
        home.findViewById(R.id.nav_facebook).performClick();
        assertEquals("Not available", lastToast());
        home.findViewById(R.id.nav_contact).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        home.findViewById(R.id.nav_telegram).performClick();
        assertEquals("https://t.me/sample_channel", shadowOf(home).getNextStartedActivity().getDataString());
        // Share goes through a chooser, so the ACTION_SEND intent is the one wrapped in the
        // started intent's EXTRA_INTENT.
        home.findViewById(R.id.nav_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        home.findViewById(R.id.nav_policy).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        ActivityPrivacyPolicy policyScreen = launch(ActivityPrivacyPolicy.class, policy);
        // The policy text arrives after launch, so its content is polled.
        waitFor("the policy", () -> ((TextView) policyScreen.findViewById(R.id.tv_description)).getText().toString()
                .contains("Original TV keeps your Watchlist on this device only."));

        assertFalse(home.isFinishing());
        // Exit must finish the home screen and also close the drawer, which is stepped shut the
        // same way it was opened.
        home.findViewById(R.id.nav_exit).performClick();
        assertTrue(home.isFinishing());
        waitFor("the closed drawer", () -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void themeToggleSwitchesToDarkAndOtherScreensFollowOnResume() {
        // The event screen is built through a controller so it can be paused and resumed later. It
        // starts out on the light background.
        ActivityController<ActivityEvent> events = Robolectric.buildActivity(ActivityEvent.class, intent(ActivityEvent.class)).setup();
        int light = ContextCompat.getColor(context, R.color.color_app_light_background);
        int dark = ContextCompat.getColor(context, R.color.color_app_dark_background);
        assertEquals(light, ((ColorDrawable) events.get().findViewById(R.id.main_content).getBackground()).getColor());

        ActivityCategory home = launch(ActivityCategory.class, intent(ActivityCategory.class));
        // Toggling on the home screen stores dark mode and recolours home's content and toolbar at
        // once.
        home.findViewById(R.id.btn_theme_toggle).performClick();
        assertTrue(ThemeModeHelper.isDarkMode(home));
        assertEquals(dark, ((ColorDrawable) home.findViewById(R.id.main_content).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(context, R.color.color_app_dark_primary),
                ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor());

        // The event screen, created while light, picks up the dark background only when it
        // resumes.
        events.pause().resume();
        assertEquals(dark, ((ColorDrawable) events.get().findViewById(R.id.main_content).getBackground()).getColor());
    }
}
