/*
 * Serves two tabs from one screen, chosen once in onCreate from the "type" extra. "series" gives
 * the Series tab over AdapterSeries; any other value, or none, gives the Movies tab over a card
 * grid. Each branch creates its own list, hands it to its adapter and fills it from its own
 * request. currentTab records the choice and drives the tab highlight, the swipe navigation and
 * the comparison in onNewIntent. A movie tap opens ActivityMovieDetails with the movie's fields as
 * extras.
 */
package com.app.originalTV.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Adapters.AdapterCard;
import com.app.originalTV.Adapters.AdapterSeries;
import com.app.originalTV.R;
import com.app.originalTV.Rests.ApiInterface;
import com.app.originalTV.Rests.RestAdapter;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Movie;
import com.app.originalTV.models.Series;
import com.app.originalTV.utils.AppTabNavigator;
import com.app.originalTV.utils.GridSpacingItemDecoration;
import com.app.originalTV.utils.ImageUrlHelper;
import com.app.originalTV.utils.ResponsiveGridHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.Tools;
import com.app.originalTV.utils.TvFocusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Movies tab (extra type "movies", tab 2) and Series tab (type "series", tab 3) in one screen; a
 * tab switch that brings this screen back hands the new type to onNewIntent.
 */
public class ActivitySeriesMovies extends AppCompatActivity {

    /**
     * Typed loosely because it holds either an AdapterSeries or an AdapterCard of movies; only
     * notifyDataSetChanged is called on it.
     */
    private RecyclerView.Adapter<?> adapter;
    /**
     * TAB_SERIES or TAB_MOVIES, fixed for the life of this instance.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_movies);
        SharedPref sharedPref = new SharedPref(this);
        // Calling equals on the literal also turns a missing extra into false, so the Movies tab
        // is the default.
        boolean series = "series".equals(getIntent().getStringExtra("type"));
        currentTab = series ? AppTabNavigator.TAB_SERIES : AppTabNavigator.TAB_MOVIES;

        ((TextView) findViewById(R.id.title)).setText(series ? R.string.tab_series : R.string.tab_movies);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_search).setOnClickListener(v -> Tools.showPlayerPreferenceDialog(this));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = ResponsiveGridHelper.setupLayoutManager(recyclerView, this, ResponsiveGridHelper.MIN_POSTER_CARD_WIDTH_DP);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(layoutManager.getSpanCount(), ResponsiveGridHelper.spacingPx(this, 6), true));
        ApiInterface api = RestAdapter.createAPI(sharedPref.getBaseUrl());
        // Each branch sends only its own request; the list it creates lives on in the callback and
        // the adapter.
        if (series) {
            List<Series> seriesList = new ArrayList<>();
            adapter = new AdapterSeries(this, seriesList);
            RestAdapter.load(this, findViewById(R.id.progress_bar), api.getSeries("YOUR_API_KEY"), "series", body -> {
                seriesList.addAll(body.series);
                adapter.notifyDataSetChanged();
            });
        } else {
            List<Movie> movies = new ArrayList<>();
            adapter = new AdapterCard<>(this, movies, new AdapterCard.Binder<Movie>() {
                @Override
                public String title(Movie movie) {
                    return movie.movie_title;
                }

                @Override
                public String subtitle(Movie movie) {
                    return movie.genre_name;
                }

                @Override
                public String image(Movie movie) {
                    return ImageUrlHelper.getFullImageUrl(sharedPref.getBaseUrl(), movie.movie_image, "upload/movies");
                }
            }, this::openMovie);
            RestAdapter.load(this, findViewById(R.id.progress_bar), api.getMovies("YOUR_API_KEY"), "movies", body -> {
                movies.addAll(body.movies);
                adapter.notifyDataSetChanged();
            });
        }
        // Set after the branch, since both paths assign adapter.
        recyclerView.setAdapter(adapter);
        AppTabNavigator.bindTabs(this, currentTab);
        AppTabNavigator.attachSwipeNavigation(this, currentTab, null, recyclerView);
        ThemeModeHelper.applyScreenTheme(this);
        TvFocusHelper.applyButtonFocusToClickableViews(this, findViewById(android.R.id.content));
    }

    /**
     * The other of the two tabs reuses this screen; its list, tab and swipes are set up for one
     * type, so the new type gets a fresh screen in place of this one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean series = "series".equals(intent.getStringExtra("type"));
        // For example, with currentTab TAB_MOVIES and a new type "series", series is true while
        // the right side is false, so the screen is replaced; a matching type leaves this instance
        // and its loaded list as they are.
        if (series != (currentTab == AppTabNavigator.TAB_SERIES)) {
            finish();
            // The type string is passed on unchanged, so the new instance's onCreate makes the
            // matching choice.
            startActivity(new Intent(this, ActivitySeriesMovies.class).putExtra("type", intent.getStringExtra("type")));
            // Zero resources turn off the transition animation for this swap.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * FavoriteFragment opens the same screen with only id, title and image, so the URL, type,
     * video id and user agent extras are present only when the screen is opened from here.
     */
    private void openMovie(Movie movie) {
        Intent intent = new Intent(this, ActivityMovieDetails.class);
        intent.putExtra("movie_id", movie.movie_id);
        intent.putExtra("movie_title", movie.movie_title);
        intent.putExtra("movie_image", movie.movie_image);
        intent.putExtra("movie_url", movie.movie_url);
        intent.putExtra("movie_type", movie.movie_type);
        intent.putExtra("video_id", movie.video_id);
        intent.putExtra("user_agent", movie.user_agent);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThemeModeHelper.applyScreenTheme(this);
        AppTabNavigator.showActiveTab(this, currentTab);
        adapter.notifyDataSetChanged();
    }
}
