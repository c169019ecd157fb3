/*
 * Drives the watchlist screen under Robolectric. It saves one movie and one series through the
 * favourites DAO, then checks the rows and the details screens their clicks start. The movie is
 * removed from its details screen and the series directly through the DAO, and the list must
 * shrink each time the watchlist comes back, ending on its empty message. Last, it checks that
 * workerShutDown reports true for the watchlist's fragment after the activity is destroyed.
 */
package com.app.originalTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Activities.ActivityFavorite;
import com.app.originalTV.Activities.ActivityMovieDetails;
import com.app.originalTV.Activities.ActivitySeriesDetails;
import com.app.originalTV.databases.AppDatabase;
import com.app.originalTV.databases.FavoriteDao;
import com.app.originalTV.models.Favorite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class WatchlistTest extends PanelTestBase {

    @Test
    public void savedItemsOpenTheirDetailsAndOneRemovedThereIsGoneOnReturn() throws Exception {
        FavoriteDao favorites = AppDatabase.getInstance(context).favoriteDao();
        // The DAO writes run inside offMain rather than directly on the test thread. The lambda
        // returns null only because it has to yield a value.
        offMain(() -> {
            favorites.addFavorite(new Favorite(201, "The Long Road", "long_road.jpg", "movie"));
            favorites.addFavorite(new Favorite(302, "City Lights", "city_lights.jpg", "series"));
            return null;
        });
        ActivityController<ActivityFavorite> controller = Robolectric.buildActivity(ActivityFavorite.class, intent(ActivityFavorite.class)).setup();
        ActivityFavorite watchlist = controller.get();
        // City Lights, saved second, is expected in the first row. Each category label is the
        // stored type with a capital first letter, for example "series" becomes "Series".
        RecyclerView list = loadedList(watchlist, R.id.recyclerViewFavorite, 2);
        assertEquals(Arrays.asList("City Lights", "The Long Road"), texts(list, R.id.channel_name));
        assertEquals(Arrays.asList("Series", "Movie"), texts(list, R.id.channel_category));

        // Row 0 is the series and row 1 the movie, matching the order checked above. Each click
        // must start the details screen for its type, with the id in a type-specific extra
        // (series_id or movie_id).
        list.getChildAt(0).performClick();
        Intent series = shadowOf(watchlist).getNextStartedActivity();
        assertEquals(ActivitySeriesDetails.class.getName(), series.getComponent().getClassName());
        assertEquals(302, series.getIntExtra("series_id", -1));
        list.getChildAt(1).performClick();
        Intent movie = shadowOf(watchlist).getNextStartedActivity();
        assertEquals(ActivityMovieDetails.class.getName(), movie.getComponent().getClassName());
        assertEquals(201, movie.getIntExtra("movie_id", -1));

        // The watchlist is paused and stopped before the details screen opens, as it would be when
        // covered. Its later restart then exercises the reload on return.
        controller.pause().stop();
        ActivityMovieDetails details = launch(ActivityMovieDetails.class, movie);
        // The genre reaching Drama shows the movie's details have loaded before the favourite
        // button is pressed. The movie is saved, so the press is expected to remove it.
        waitFor("the movie", () -> "Drama".equals(((TextView) details.findViewById(R.id.movie_genre)).getText().toString()));
        details.findViewById(R.id.btn_favorite).performClick();
        waitFor("the removal", () -> "Removed from Watchlist".equals(lastToast()));
        controller.restart().resume();
        // Back on the watchlist, only the series may remain. So the list must reread the saved
        // items when the screen returns, rather than keep its old rows.
        waitFor("one item left", () -> list.getAdapter().getItemCount() == 1);

        offMain(() -> {
            favorites.removeFavorite(302, "series");
            return null;
        });
        // Here only a pause and resume follows the series being removed behind the screen. That
        // alone must refresh the list and show the empty message.
        controller.pause().resume();
        waitFor("the empty message", () -> watchlist.findViewById(R.id.no_item_message).getVisibility() == View.VISIBLE);
        // The fragment is taken while the activity is still alive, so it can be checked with
        // workerShutDown after the destroy.
        Object fragment = watchlist.getSupportFragmentManager().findFragmentById(R.id.favorite_container);
        controller.pause().stop().destroy();
        assertTrue(workerShutDown(fragment));
    }
}
