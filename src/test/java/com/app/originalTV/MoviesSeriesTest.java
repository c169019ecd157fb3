/*
 * Drives the movies, series and seasons screens against the panel started by PanelTestBase. Each
 * screen is launched with the extras it reads: "type" for the tab screen and "series_id" for
 * seasons. Each test then checks the rows it loads and the screen a tap opens. Every list is read
 * only after loadedList has waited for the adapter to reach the expected size, because the rows
 * fill in after launch. The seasons cases cover a normal series, a series whose seasons must count
 * one episode each, series that skip straight to details, and a missing or unknown id.
 */
package com.app.originalTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.originalTV.Activities.ActivityMovieDetails;
import com.app.originalTV.Activities.ActivitySeriesDetails;
import com.app.originalTV.Activities.ActivitySeriesMovies;
import com.app.originalTV.Activities.ActivitySeriesSeasons;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

public class MoviesSeriesTest extends PanelTestBase {

    /**
     * The "type" extra picks which list ActivitySeriesMovies loads; these tests use "movies" and
     * "series".
     */
    private Intent tab(String type) {
        return intent(ActivitySeriesMovies.class).putExtra("type", type);
    }

    private Intent seasons(int seriesId) {
        return intent(ActivitySeriesSeasons.class).putExtra("series_id", seriesId);
    }

    @Test
    public void moviesTabListsMoviesAndATapOpensItsDetails() {
        // Three movies are expected. loadedList blocks until the adapter holds at least that many,
        // then lays the list out so every row has a child view to read and click.
        ActivitySeriesMovies activity = launch(ActivitySeriesMovies.class, tab("movies"));
        RecyclerView list = loadedList(activity, R.id.recycler_view, 3);
        assertEquals(Arrays.asList("The Long Road", "Night Shift", "Coming Attraction"), texts(list, R.id.channel_name));
        // Tapping the second row (index 1) must open movie details carrying that movie's id, 202,
        // and its stream URL.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMovieDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals(202, opened.getIntExtra("movie_id", -1));
        assertEquals("https://stream.example/movies/202.mp4", opened.getStringExtra("movie_url"));
    }

    @Test
    public void seriesTabListsSeriesAndATapOpensItsSeasons() {
        ActivitySeriesMovies activity = launch(ActivitySeriesMovies.class, tab("series"));
        RecyclerView list = loadedList(activity, R.id.recycler_view, 4);
        assertEquals(Arrays.asList("Desert Kings", "City Lights", "Upcoming Saga", "Patchy Archive"), texts(list, R.id.channel_name));
        // The first series has id 301, which is the same id the seasons test below opens.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySeriesSeasons.class.getName(), opened.getComponent().getClassName());
        assertEquals(301, opened.getIntExtra("series_id", -1));
    }

    @Test
    public void seasonsShowOneCardPerSeasonThatOpensItsDetailsAndRefresh() throws Exception {
        ActivitySeriesSeasons activity = launch(ActivitySeriesSeasons.class, seasons(301));
        RecyclerView list = loadedList(activity, R.id.recycler_view, 3);
        assertEquals(Arrays.asList("Season 1", "Season 2", "Season 3"), texts(list, R.id.channel_name));
        // Counts read "1 episode" for one and "N episodes" otherwise.
        assertEquals(Arrays.asList("2 episodes", "2 episodes", "1 episode"), texts(list, R.id.channel_category));

        // Index 1 is Season 2, so the details intent carries selected_season 2 and the seasons
        // screen stays open beneath it.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySeriesDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("selected_season", -1));
        assertFalse(activity.isFinishing());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout has no getter for its refresh listener, so it is read from the
        // private field and called directly, as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh empties the adapter at once, so a count of 0 proves a reload ran. The list
        // must then refill to three rows with the spinner turned off.
        assertEquals(0, list.getAdapter().getItemCount());
        loadedList(activity, R.id.recycler_view, 3);
        assertFalse(swipe.isRefreshing());

        // Search opens a dialog, and back finishes the screen.
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seasonsCountPastANullEpisode() {
        // For series 304 the test expects two seasons, each counted as one episode.
        ActivitySeriesSeasons activity = launch(ActivitySeriesSeasons.class, seasons(304));
        RecyclerView list = loadedList(activity, R.id.recycler_view, 2);
        assertEquals(Arrays.asList("1 episode", "1 episode"), texts(list, R.id.channel_category));
    }

    @Test
    public void seasonsGoStraightToDetailsForOneOrNoSeason() {
        // 302 and 303 are the one-or-no-season cases. The screen starts details with
        // selected_season 1 and finishes itself, so the test waits for isFinishing rather than for
        // a list.
        for (int seriesId : new int[]{302, 303}) {
            ActivitySeriesSeasons activity = launch(ActivitySeriesSeasons.class, seasons(seriesId));
            waitFor("details of " + seriesId, activity::isFinishing);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivitySeriesDetails.class.getName(), opened.getComponent().getClassName());
            assertEquals(seriesId, opened.getIntExtra("series_id", -1));
            assertEquals(1, opened.getIntExtra("selected_season", -1));
        }
    }

    @Test
    public void seasonsReportAMissingOrUnknownSeries() {
        // With no series_id extra at all, the screen toasts the error and finishes during launch,
        // so no waiting is needed.
        Activity missing = launch(ActivitySeriesSeasons.class, intent(ActivitySeriesSeasons.class));
        assertEquals("Error: Invalid series ID", lastToast());
        assertTrue(missing.isFinishing());

        // 999 is an id the panel is expected not to know. The failure toast only appears after the
        // request returns, so it is polled.
        launch(ActivitySeriesSeasons.class, seasons(999));
        waitFor("the failure toast", () -> "Failed to load seasons".equals(lastToast()));
    }
}
