/*
 * Robolectric tests for the movie, series and season screens against the panel from PanelTestBase:
 * shown fields, play and share intents, Watchlist toggling checked in the Room database, error
 * toasts, and what happens when a screen is tapped or left before its background work is done.
 * Each test starts in player mode 1, so playback goes through the system chooser, whose wrapped
 * intent nextStarted reads. Database checks go through offMain because Room queries may not run on
 * the main thread.
 */
package com.app.originalTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.originalTV.Activities.ActivityMovieDetails;
import com.app.originalTV.Activities.ActivitySeriesDetails;
import com.app.originalTV.Activities.ActivitySeriesSeasons;
import com.app.originalTV.databases.AppDatabase;
import com.app.originalTV.databases.FavoriteDao;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Favorite;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DetailsTest extends PanelTestBase {

    /**
     * Reads Watchlist state straight from the database rather than from the screens.
     */
    private FavoriteDao favorites;

    @Before
    public void playInAnyVideoApp() {
        // Mode 1 sends playback to the system chooser instead of the player app.
        new SharedPref(context).setPlayerMode(1);
        favorites = AppDatabase.getInstance(context).favoriteDao();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started activity, expected to be a chooser, and returns the intent it wraps.
     */
    private static Intent nextStarted(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Taps a view and waits for the confirming toast, since the result arrives after the tap
     * returns.
     */
    private void click(Activity activity, int id, String toast) {
        activity.findViewById(id).performClick();
        waitFor(toast, () -> toast.equals(lastToast()));
    }

    /**
     * The title showing the expected text marks that the panel's details have been bound.
     */
    private <T extends Activity> T loaded(Class<T> type, Intent intent, int titleId, String title) {
        T activity = launch(type, intent);
        waitFor(title, () -> title.equals(text(activity, titleId)));
        return activity;
    }

    @Test
    public void movieLoadsPlaysSharesAndTogglesTheWatchlist() {
        ActivityMovieDetails movie = loaded(ActivityMovieDetails.class,
                intent(ActivityMovieDetails.class).putExtra("movie_id", 201), R.id.movie_title, "The Long Road");
        assertEquals("Drama", text(movie, R.id.movie_genre));
        assertEquals("1.5K", text(movie, R.id.movie_views));
        assertEquals("HD", text(movie, R.id.movie_duration));

        movie.findViewById(R.id.btn_play).performClick();
        // Play and share both open choosers; the play intent carries the movie's stream URL.
        assertEquals("https://stream.example/movies/201.mp4", nextStarted(movie).getDataString());
        movie.findViewById(R.id.btn_share).performClick();
        assertEquals("Check out this movie: The Long Road", nextStarted(movie).getStringExtra(Intent.EXTRA_TEXT));

        // The first tap adds and the second removes; each step is confirmed both by its toast and
        // in the database.
        click(movie, R.id.btn_favorite, "Added to Watchlist");
        assertTrue(offMain(() -> favorites.isFavorite(201, "movie")));
        click(movie, R.id.btn_favorite, "Removed from Watchlist");
        assertEquals(0, (int) offMain(() -> favorites.getAllFavorites().size()));
    }

    @Test
    public void movieErrorsAreShown() {
        // Without movie_id the error toast shows during launch itself, so no wait is needed; id
        // 999 gets a 404 answer, and 203 has details but no stream URL.
        launch(ActivityMovieDetails.class, intent(ActivityMovieDetails.class));
        assertEquals("Error: Invalid movie ID", lastToast());
        launch(ActivityMovieDetails.class, intent(ActivityMovieDetails.class).putExtra("movie_id", 999));
        waitFor("the failure toast", () -> "Failed to load movie details (404)".equals(lastToast()));
        ActivityMovieDetails noUrl = loaded(ActivityMovieDetails.class,
                intent(ActivityMovieDetails.class).putExtra("movie_id", 203), R.id.movie_title, "Coming Attraction");
        noUrl.findViewById(R.id.btn_play).performClick();
        assertEquals("Video URL not available", lastToast());
    }

    @Test
    public void aWatchlistTapBeforeTheSavedStateArrivesRemovesTheSavedItem() {
        // Seeds both items as saved before any screen opens; the null return only satisfies
        // offMain's result.
        offMain(() -> {
            favorites.addFavorite(new Favorite(201, "The Long Road", "long_road.jpg", "movie"));
            favorites.addFavorite(new Favorite(301, "Desert Kings", "desert_kings.jpg", "series"));
            return null;
        });
        ActivityMovieDetails movie;
        ActivitySeriesDetails series;
        // Holding the database's lock keeps each screen's saved-state check waiting on its executor
        // while the details load and the Watchlist button is tapped.
        synchronized (AppDatabase.class) {
            // Holding this lock works because getInstance is static synchronized on the same
            // class, so a screen's first call to it waits here; each tap thus comes before the
            // screen knows the item is saved, yet the item must still be removed.
            movie = loaded(ActivityMovieDetails.class,
                    intent(ActivityMovieDetails.class).putExtra("movie_id", 201), R.id.movie_title, "The Long Road");
            movie.findViewById(R.id.btn_favorite).performClick();
            series = loaded(ActivitySeriesDetails.class,
                    intent(ActivitySeriesDetails.class).putExtra("series_id", 301), R.id.series_title, "Desert Kings");
            series.findViewById(R.id.btn_add_list).performClick();
        }
        // Once the lock is released both queued checks run, and both saved items must end up
        // removed.
        waitFor("both removals", () -> offMain(() -> favorites.getAllFavorites().isEmpty()));
        waitFor("the toast", () -> "Removed from Watchlist".equals(lastToast()));
    }

    @Test
    public void leavingBeforeTheDetailsArriveCancelsTheRequestAndEndsTheWorker() throws Exception {
        // No panel answers go out until release, so all three screens are torn down with their
        // requests still in flight.
        panel.holdAnswers();
        ActivityController<ActivityMovieDetails> movie = Robolectric.buildActivity(ActivityMovieDetails.class,
                intent(ActivityMovieDetails.class).putExtra("movie_id", 201)).setup();
        ActivityController<ActivitySeriesDetails> series = Robolectric.buildActivity(ActivitySeriesDetails.class,
                intent(ActivitySeriesDetails.class).putExtra("series_id", 301)).setup();
        // One season: its answer would open the series' details.
        ActivityController<ActivitySeriesSeasons> seasons = Robolectric.buildActivity(ActivitySeriesSeasons.class,
                intent(ActivitySeriesSeasons.class).putExtra("series_id", 302)).setup();
        // Full pause, stop, destroy order, as when leaving a screen.
        movie.pause().stop().destroy();
        series.pause().stop().destroy();
        seasons.pause().stop().destroy();
        panel.releaseAnswers();
        // The panel answers in turn, so the held answers have come back by the time this one has.
        loaded(ActivityMovieDetails.class, intent(ActivityMovieDetails.class).putExtra("movie_id", 203), R.id.movie_title, "Coming Attraction");
        // The destroyed screens' workers must be shut down, and the seasons screen must not have
        // opened anything once its answer came.
        assertTrue(workerShutDown(movie.get()) && workerShutDown(series.get()));
        assertNull(shadowOf(seasons.get()).getNextStartedActivity());
    }

    /**
     * Season 2 is requested; its picker lists two episodes, the first playing with a "series -
     * episode" title and the second lacking a URL.
     */
    @Test
    public void seriesLoadsItsSeasonAndPlaysAnEpisodeFromThePicker() {
        ActivitySeriesDetails series = loaded(ActivitySeriesDetails.class,
                intent(ActivitySeriesDetails.class).putExtra("series_id", 301).putExtra("selected_season", 2),
                R.id.series_title, "Desert Kings");
        assertEquals("3 Seasons", text(series, R.id.season_count));
        assertEquals("5", text(series, R.id.episode_count));
        assertEquals("2.5M", text(series, R.id.series_views));

        series.findViewById(R.id.btn_play_first).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        assertEquals("Episode 1 - Sandstorm", picker.getListView().getAdapter().getItem(0));
        shadowOf(picker.getListView()).performItemClick(0);
        Intent play = nextStarted(series);
        assertEquals("https://stream.example/series/3020.mp4", play.getDataString());
        assertEquals("Desert Kings - Sandstorm", play.getStringExtra(Intent.EXTRA_TITLE));

        // A second press opens the picker again for the episode without a URL.
        series.findViewById(R.id.btn_play_first).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertEquals("Error: Episode URL not available", lastToast());
    }

    @Test
    public void seriesSharesItsLoadedTitleTogglesTheWatchlistAndOpensPlayerSettings() {
        ActivitySeriesDetails series = loaded(ActivitySeriesDetails.class,
                intent(ActivitySeriesDetails.class).putExtra("series_id", 302), R.id.series_title, "City Lights");
        series.findViewById(R.id.btn_share).performClick();
        assertEquals("Check out this series: City Lights", nextStarted(series).getStringExtra(Intent.EXTRA_TEXT));

        click(series, R.id.btn_add_list, "Added to Watchlist");
        assertTrue(offMain(() -> favorites.isFavorite(302, "series")));

        // This button opens the player choice dialog with its two rows.
        series.findViewById(R.id.btn_search_details).performClick();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
    }

    /**
     * Season 9 does not exist, so the screen falls back to its first season; the count shows 2
     * episodes while the picker lists 1, the null episode being left out.
     */
    @Test
    public void seriesFallsBackToItsFirstSeasonAndSkipsANullEpisode() {
        ActivitySeriesDetails series = loaded(ActivitySeriesDetails.class,
                intent(ActivitySeriesDetails.class).putExtra("series_id", 304).putExtra("selected_season", 9),
                R.id.series_title, "Patchy Archive");
        assertEquals("2 Seasons", text(series, R.id.season_count));
        assertEquals("2", text(series, R.id.episode_count));
        series.findViewById(R.id.btn_play_first).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, picker.getListView().getAdapter().getCount());
        assertEquals("Episode 1 - Reel One", picker.getListView().getAdapter().getItem(0));
    }

    @Test
    public void seriesErrorsAreShown() {
        launch(ActivitySeriesDetails.class, intent(ActivitySeriesDetails.class));
        assertEquals("Error: Invalid series ID", lastToast());
        launch(ActivitySeriesDetails.class, intent(ActivitySeriesDetails.class).putExtra("series_id", 999));
        waitFor("the failure toast", () -> "Failed to load series details (404)".equals(lastToast()));
        // Series 303 loads but has no episodes: the toast shows once on load and again when Play
        // is pressed.
        ActivitySeriesDetails empty = loaded(ActivitySeriesDetails.class,
                intent(ActivitySeriesDetails.class).putExtra("series_id", 303), R.id.series_title, "Upcoming Saga");
        assertEquals("No episodes available for this series", lastToast());
        empty.findViewById(R.id.btn_play_first).performClick();
        assertEquals("No episodes available for this series", lastToast());
    }
}
