package com.app.originalTV;

import com.app.originalTV.Activities.*;
import org.junit.Test;

public class SmokeTest extends PanelTestBase {
    @Test public void opens() {
        launch(ActivityCategory.class, intent(ActivityCategory.class));
        launch(ActivityChannel.class, intent(ActivityChannel.class).putExtra("category_id", 1));
        launch(ActivityEvent.class, intent(ActivityEvent.class));
        launch(ActivitySeriesMovies.class, intent(ActivitySeriesMovies.class).putExtra("type", "movies"));
        launch(ActivitySeriesMovies.class, intent(ActivitySeriesMovies.class).putExtra("type", "series"));
        launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        launch(ActivitySeriesSeasons.class, intent(ActivitySeriesSeasons.class).putExtra("series_id", 301));
        launch(ActivitySeriesDetails.class, intent(ActivitySeriesDetails.class).putExtra("series_id", 301));
        launch(ActivityMovieDetails.class, intent(ActivityMovieDetails.class).putExtra("movie_id", 201));
        launch(ActivityPrivacyPolicy.class, intent(ActivityPrivacyPolicy.class));
        waitFor("x", () -> false == false);
    }
}
