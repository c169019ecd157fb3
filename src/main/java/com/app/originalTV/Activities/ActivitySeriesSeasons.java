/*
 * Shows the seasons of one series as a grid of cards, or goes straight to the details screen when
 * there is nothing to choose. onCreate binds the views, colors them, reads the series fields from
 * the launching intent, builds the grid, then fetches the series from the API. The response
 * overwrites those fields, and its episodes are grouped by season number. With two or more seasons
 * a card per season appears, and tapping one opens details while this screen stays in the back
 * stack; with zero or one season, details opens at once and this screen finishes. The series
 * fields are shared state that openDetails forwards as extras, and the pending call is kept so
 * onDestroy can cancel it.
 */
package com.app.originalTV.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.originalTV.Adapters.AdapterSeasonSeries;
import com.app.originalTV.Callbacks.CallbackEpisodes;
import com.app.originalTV.R;
import com.app.originalTV.Rests.ApiInterface;
import com.app.originalTV.Rests.RestAdapter;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Episode;
import com.app.originalTV.models.Series;
import com.app.originalTV.utils.GridSpacingItemDecoration;
import com.app.originalTV.utils.ResponsiveGridHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.Tools;
import com.app.originalTV.utils.TvFocusHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySeriesSeasons extends AppCompatActivity {

    private SharedPref sharedPref;
    private RecyclerView recyclerView;
    private AdapterSeasonSeries adapter;
    /**
     * Final and refilled in place rather than replaced, because this same list object is handed to
     * the adapter in setupViews; every change is followed by notifyDataSetChanged.
     */
    private final List<AdapterSeasonSeries.SeasonItem> seasonItems = new ArrayList<>();
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView title;

    /**
     * Holds -1 when the intent carries no series_id, which loadSeasons treats as invalid and
     * answers by closing the screen.
     */
    private int seriesId;
    private String seriesTitle;
    private String seriesImage;
    private String seriesDescription;
    private int totalEpisodes;
    private Series loadedSeries;
    /**
     * Only the latest request is kept; a refresh overwrites it, so onDestroy cancels only the most
     * recent one.
     */
    private Call<CallbackEpisodes> seasonsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_seasons);
        sharedPref = new SharedPref(this);

        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // Pull-to-refresh clears the cards and fetches again through refreshSeasons.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setOnRefreshListener(this::refreshSeasons);
        title = findViewById(R.id.title);
        // Runs after the views are looked up because it colors recyclerView and swipeRefreshLayout
        // through these fields and skips any that are still null.
        applyThemeMode();
        TvFocusHelper.applyButtonFocusToClickableViews(this, findViewById(android.R.id.content));
        // Order matters: the intent data feeds the title in setupViews, and setupViews creates the
        // adapter that buildSeasonCards later notifies.
        readIntentData();
        setupViews();
        loadSeasons();
    }

    private void readIntentData() {
        seriesId = getIntent().getIntExtra("series_id", -1);
        seriesTitle = getIntent().getStringExtra("series_title");
        seriesImage = getIntent().getStringExtra("series_image");
        // Defaulting to an empty string keeps the image non-null, so updateSeriesData can fall
        // back to it when the API sends none.
        if (seriesImage == null) seriesImage = "";
        seriesDescription = getIntent().getStringExtra("series_description");
        totalEpisodes = getIntent().getIntExtra("total_episodes", 0);
        
        Log.d("ActivitySeriesSeasons", "Intent data - seriesId: " + seriesId);
        Log.d("ActivitySeriesSeasons", "Intent data - seriesImage: " + seriesImage);
    }

    private void setupViews() {
        // Falls back to the generic seasons label when the intent has no title or an empty one.
        title.setText(seriesTitle != null && !seriesTitle.isEmpty() ? seriesTitle : getString(R.string.series_nav_seasons));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // Despite its id, this button opens the player preference dialog.
        findViewById(R.id.btn_search).setOnClickListener(v -> Tools.showPlayerPreferenceDialog(this));

        GridLayoutManager layoutManager = ResponsiveGridHelper.setupLayoutManager(recyclerView, this, ResponsiveGridHelper.MIN_POSTER_CARD_WIDTH_DP);
        int spanCount = layoutManager.getSpanCount();
        recyclerView.setHasFixedSize(true);
        int spacing = ResponsiveGridHelper.spacingPx(this, 6);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
        // Passing true keeps this screen open under details, so back returns to the season grid.
        adapter = new AdapterSeasonSeries(this, seasonItems, season -> openDetails(season.seasonNumber, true));
        recyclerView.setAdapter(adapter);
    }

    private void loadSeasons() {
        if (seriesId == -1) {
            Toast.makeText(this, "Error: Invalid series ID", Toast.LENGTH_SHORT).show();
            // Stops the spinner when this path was reached from a pull-to-refresh.
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            finish();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        ApiInterface endPoint = RestAdapter.createAPI(sharedPref.getBaseUrl());
        Call<CallbackEpisodes> call = endPoint.getSeriesDetail(seriesId, "YOUR_API_KEY");
        seasonsCall = call;
        call.enqueue(new Callback<CallbackEpisodes>() {
            @Override
            public void onResponse(Call<CallbackEpisodes> call, Response<CallbackEpisodes> response) {
                // Hidden before the success check so the spinner also stops when the failure toast
                // is shown.
                progressBar.setVisibility(View.GONE);
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                // A body without a series object counts as a failure even when the HTTP call
                // succeeded.
                if (response.isSuccessful() && response.body() != null && response.body().series != null) {
                    CallbackEpisodes responseData = response.body();
                    loadedSeries = responseData.series;
                    // Must run before buildSeasonCards, since openDetails forwards the fields this
                    // method updates.
                    updateSeriesData(loadedSeries);
                    
                    // Extract episodes from series object or from response episodes list
                    List<Episode> episodes = loadedSeries.episodes;
                    // The series' own episode list wins; the top-level list is used only when the
                    // first is null or empty.
                    if ((episodes == null || episodes.isEmpty()) && responseData.episodes != null) {
                        episodes = responseData.episodes;
                    }
                    buildSeasonCards(episodes);
                } else {
                    Toast.makeText(ActivitySeriesSeasons.this, "Failed to load seasons", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CallbackEpisodes> call, Throwable t) {
                // Cancelled in onDestroy, when there is no screen left to tell.
                if (call.isCanceled()) return;
                // A failure the user did not cancel hides both spinners and shows the throwable's
                // message.
                progressBar.setVisibility(View.GONE);
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(ActivitySeriesSeasons.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateSeriesData(Series series) {
        seriesTitle = series.series_title;
        // Only the image keeps the intent value when the API sends none; the title, description
        // and episode total are overwritten unconditionally.
        if (series.series_image != null && !series.series_image.isEmpty()) {
            seriesImage = series.series_image;
            Log.d("ActivitySeriesSeasons", "Using API image: " + seriesImage);
        } else {
            Log.d("ActivitySeriesSeasons", "API image empty, using intent image: " + seriesImage);
        }
        seriesDescription = series.series_description;
        totalEpisodes = series.total_episodes;
        title.setText(seriesTitle);
    }

    private void buildSeasonCards(List<Episode> episodes) {
        if (seriesImage == null) seriesImage = "";
        
        Log.d("SeriesSeasons", "Building season cards - episodes: " + 
              (episodes != null ? episodes.size() : "null") + 
              ", seriesImage: " + seriesImage);
        
        // With no episodes the grid is skipped and details opens on season 1, closing this screen.
        if (episodes == null || episodes.isEmpty()) {
            // No episodes - open details with season 1
            Log.d("SeriesSeasons", "No episodes found, opening details with season 1");
            openDetails(1, false);
            return;
        }
        
        // A set removes repeated season numbers; for example, episodes in seasons 2, 1, 2, 3 give
        // {1, 2, 3}.
        Set<Integer> seasonSet = new HashSet<>();
        for (Episode ep : episodes) {
            // Null episodes are skipped here and in the counting loop below.
            if (ep != null) {
                seasonSet.add(ep.season);
            }
        }
        
        List<Integer> seasonList = new ArrayList<>(seasonSet);
        // Sorting makes the cards run in ascending season order, so the example above becomes [1,
        // 2, 3].
        Collections.sort(seasonList);
        
        Log.d("SeriesSeasons", "Found seasons: " + seasonList);
        
        // If no seasons found, default to season 1
        if (seasonList.isEmpty()) {
            // Reached only when a non-empty list holds nothing but null elements, since any
            // non-null episode adds its season.
            Log.e("SeriesSeasons", "No seasons found in episodes, defaulting to season 1");
            openDetails(1, false);
            return;
        }
        
        // If only one season, open details directly (don't show single season card)
        if (seasonList.size() == 1) {
            int singleSeason = seasonList.get(0);
            Log.d("SeriesSeasons", "Only one season found (" + singleSeason + "), opening details directly");
            // Passing false finishes this screen, so back from details does not land on a grid
            // with one card.
            openDetails(singleSeason, false);
            return;
        }

        // Cleared first so a second response never adds its cards after earlier ones.
        seasonItems.clear();
        for (int season : seasonList) {
            // Each season rescans the whole list; in the example, seasons 1, 2 and 3 get counts 1,
            // 2 and 1.
            int count = 0;
            // Every card uses the series image, as no per-season image is read from the episodes.
            String imgUrl = (seriesImage != null) ? seriesImage : "";
            for (Episode ep : episodes) {
                if (ep != null && ep.season == season) count++;
            }
            Log.d("SeriesSeasons", "Season " + season + " imageUrl: " + imgUrl);
            seasonItems.add(new AdapterSeasonSeries.SeasonItem(season, count, imgUrl));
        }

        // The whole list was rebuilt, so the adapter is told to rebind everything.
        adapter.notifyDataSetChanged();
    }

    private void openDetails(int seasonNumber, boolean keepSeasonsInBackStack) {
        Log.d("ActivitySeriesSeasons", "Opening details for season: " + seasonNumber);
        Log.d("ActivitySeriesSeasons", "Series data - id: " + seriesId + 
              ", title: " + seriesTitle + 
              ", image: " + seriesImage);
        
        Intent i = new Intent(ActivitySeriesSeasons.this, ActivitySeriesDetails.class);
        i.putExtra("series_id", seriesId);
        i.putExtra("series_title", seriesTitle);
        // Null image and description become empty strings in the extras; the title is passed as it
        // is.
        i.putExtra("series_image", seriesImage != null ? seriesImage : "");
        i.putExtra("series_description", seriesDescription != null ? seriesDescription : "");
        i.putExtra("total_episodes", totalEpisodes);
        i.putExtra("selected_season", seasonNumber);
        startActivity(i);
        // When false, this screen closes so back from details skips it.
        if (!keepSeasonsInBackStack) finish();
    }

    private void refreshSeasons() {
        // Clearing before the request makes the old cards disappear while the new ones load.
        seasonItems.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        loadSeasons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplying colors on resume picks up a theme mode changed on another screen.
        applyThemeMode();
        // The span count is recomputed on resume and on configuration change, using the same
        // minimum width passed at setup.
        ResponsiveGridHelper.refreshLayout(recyclerView, ResponsiveGridHelper.MIN_POSTER_CARD_WIDTH_DP);
        // Rebinds the cards so they take the refreshed layout and colors.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answer that came after this would open the details of a series the user has left.
        if (seasonsCall != null) seasonsCall.cancel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the activity declares it handles; any other change
        // recreates the activity and runs onCreate again.
        ResponsiveGridHelper.refreshLayout(recyclerView, ResponsiveGridHelper.MIN_POSTER_CARD_WIDTH_DP);
    }

    /**
     * Null checks let this run at any point in the lifecycle, including while views are still
     * missing from the layout.
     */
    private void applyThemeMode() {
        boolean darkMode = ThemeModeHelper.isDarkMode(this);
        int bg = ThemeModeHelper.getBackgroundColor(this, darkMode);
        int toolbarColor = ThemeModeHelper.getToolbarColor(this, darkMode);
        View mainContent = findViewById(R.id.main_content);
        View toolbarView = findViewById(R.id.toolbar);
        if (mainContent != null) mainContent.setBackgroundColor(bg);
        if (toolbarView != null) toolbarView.setBackgroundColor(toolbarColor);
        if (recyclerView != null) recyclerView.setBackgroundColor(bg);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setBackgroundColor(bg);
            swipeRefreshLayout.setColorSchemeColors(ThemeModeHelper.getAccentColor(this, darkMode));
        }
        // The back and search icons are tinted to contrast with the new toolbar color.
        ThemeModeHelper.tintToolbarIcon(this, R.id.btn_back);
        ThemeModeHelper.tintToolbarIcon(this, R.id.btn_search);
        ThemeModeHelper.tintProgress(progressBar, this, darkMode);
        // System bars follow the same mode, so they match the toolbar and background.
        ThemeModeHelper.applySystemBars(this, darkMode);
    }

}
