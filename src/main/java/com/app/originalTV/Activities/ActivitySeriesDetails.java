/*
 * Shows one series: the intent extras fill in the title, description, episode count and images at
 * once, and a detail request to the server then replaces them and supplies the episode list.
 * Episodes are grouped by season, and the chosen season's episodes, sorted by number, feed a
 * picker that passes the selected episode's URL to Tools.openPlayerApp. Watchlist state is read
 * and toggled on a single worker thread, and button refreshes are posted back to the main looper.
 * Theme colours are applied on create and again on every resume, and onDestroy cancels the request
 * and stops the worker.
 */
package com.app.originalTV.Activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.originalTV.Callbacks.CallbackEpisodes;
import com.app.originalTV.R;
import com.app.originalTV.Rests.ApiInterface;
import com.app.originalTV.Rests.RestAdapter;
import com.app.originalTV.databases.AppDatabase;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Episode;
import com.app.originalTV.models.Favorite;
import com.app.originalTV.models.Series;
import com.app.originalTV.utils.ImageUrlHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.Tools;
import com.app.originalTV.utils.TvFocusHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySeriesDetails extends AppCompatActivity {

    private AppBarLayout appBar;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private ImageView backdropImage;
    private ImageView seriesPoster;
    private TextView seriesTitle;
    private TextView seriesGenre;
    private TextView seriesDescription;
    private TextView seriesViews;
    private TextView episodeCount;
    private TextView seasonCount;
    private TextView qualityBadge;
    private MaterialButton btnPlayFirst;
    private MaterialButton btnShare;
    private MaterialButton btnAddList;
    private FrameLayout loadingContainer;
    private ProgressBar progressBar;

    private Series currentSeries;
    /**
     * Kept so that onDestroy can cancel the detail request while it is still in flight.
     */
    private Call<CallbackEpisodes> detailCall;
    /**
     * Every episode from the response in server order, null entries included; it is replaced as a
     * whole on each successful response.
     */
    private List<Episode> allEpisodes = new ArrayList<>();
    /**
     * The non-null episodes of currentSeason, sorted by episode_number; the picker's item index
     * points straight into this list.
     */
    private List<Episode> filteredEpisodes = new ArrayList<>();
    /**
     * -1 means the intent carried no id, and loadSeriesDetails then stops before any request.
     */
    private int seriesId;
    /**
     * Starts as the intent's title and is overwritten by the response title, so sharing and the
     * player title use whichever is newest.
     */
    private String seriesName;
    private String seriesImage;
    private SharedPref sharedPref;
    /**
     * Written on the executor by checkIsFavorite and toggleFavorite, and read on the main thread
     * by updateFavoriteButton.
     */
    private boolean isFavorite = false;
    /**
     * A single thread runs its tasks one at a time in submission order, so the favourite check
     * queued in onCreate ends before any later toggle starts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts from the intent's selected_season; updateUI moves it to the lowest season present
     * when the requested one is missing.
     */
    private int currentSeason = 1;
    private Set<Integer> availableSeasons = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_details);

        sharedPref = new SharedPref(this);

        // Views must be bound first, because getIntentData, applyThemeMode and setupToolbar all
        // write to these fields.
        initViews();
        applyThemeMode();
        getIntentData();
        setupToolbar();
        setupListeners();
        TvFocusHelper.applyButtonFocusToClickableViews(this, findViewById(android.R.id.content));

        checkIsFavorite();
        loadSeriesDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on each resume, so a theme change made on another screen shows when the user
        // comes back here.
        applyThemeMode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answer that came after this would load images into a gone screen. Queued Watchlist
        // work still finishes before the worker thread ends.
        if (detailCall != null) detailCall.cancel();
        executor.shutdown();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        appBar = findViewById(R.id.appBar);
        backdropImage = findViewById(R.id.backdrop_image);
        seriesPoster = findViewById(R.id.series_poster);
        seriesTitle = findViewById(R.id.series_title);
        seriesGenre = findViewById(R.id.series_genre);
        seriesDescription = findViewById(R.id.series_description);
        seriesViews = findViewById(R.id.series_views);
        episodeCount = findViewById(R.id.episode_count);
        seasonCount = findViewById(R.id.season_count);
        qualityBadge = findViewById(R.id.quality_badge);
        btnPlayFirst = findViewById(R.id.btn_play_first);
        btnShare = findViewById(R.id.btn_share);
        btnAddList = findViewById(R.id.btn_add_list);
        loadingContainer = findViewById(R.id.loading_container);
        progressBar = findViewById(R.id.progress_bar);
    }

    private void getIntentData() {
        // The defaults (-1 for the id, 0 episodes, season 1) apply when the caller left an extra
        // out.
        seriesId = getIntent().getIntExtra("series_id", -1);
        seriesName = getIntent().getStringExtra("series_title");
        seriesImage = getIntent().getStringExtra("series_image");
        String description = getIntent().getStringExtra("series_description");
        int totalEpisodes = getIntent().getIntExtra("total_episodes", 0);
        currentSeason = getIntent().getIntExtra("selected_season", 1);

        // These intent values are placeholders shown while loading; updateUI overwrites them when
        // the response arrives.
        seriesTitle.setText(seriesName);
        seriesDescription.setText(description);
        episodeCount.setText(String.valueOf(totalEpisodes));

        // A null URL skips both image loads, so the views keep whatever drawable the layout gives
        // them.
        String fullImageUrl = getFullImageUrl(seriesImage);
        if (fullImageUrl != null) {
            Glide.with(this)
                .load(fullImageUrl)
                .placeholder(R.drawable.ic_messenger)
                .error(R.drawable.ic_messenger)
                .into(seriesPoster);

            Glide.with(this)
                .load(fullImageUrl)
                .placeholder(R.drawable.ic_messenger)
                .error(R.drawable.ic_messenger)
                .into(backdropImage);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        // The listener fires at every scroll offset and forces full opacity, so the poster and
        // title never fade while the bar collapses.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                seriesPoster.setAlpha(1.0f);
                seriesTitle.setAlpha(1.0f);
            }
        });
    }

    private void applyThemeMode() {
        boolean darkMode = ThemeModeHelper.isDarkMode(this);
        int background = ThemeModeHelper.getBackgroundColor(this, darkMode);
        int toolbarColor = ThemeModeHelper.getToolbarColor(this, darkMode);

        // Each view is null-checked because findViewById returns null when the layout has no view
        // with that id.
        View root = findViewById(R.id.main_content);
        View contentScroll = findViewById(R.id.content_scroll);

        if (root != null) {
            root.setBackgroundColor(background);
            tintCards(root, darkMode);
        }
        if (contentScroll != null) {
            contentScroll.setBackgroundColor(background);
        }
        if (appBar != null) {
            appBar.setBackgroundColor(toolbarColor);
        }
        if (collapsingToolbar != null) {
            collapsingToolbar.setContentScrimColor(toolbarColor);
        }
        if (loadingContainer != null) {
            loadingContainer.setBackgroundColor(background);
        }
        if (toolbar != null && toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_white));
        }

        // Both secondary buttons take the card colour, so they match the cards that tintCards
        // colours.
        ColorStateList cardTint = ColorStateList.valueOf(ThemeModeHelper.getCardColor(this, darkMode));
        if (btnAddList != null) {
            btnAddList.setBackgroundTintList(cardTint);
        }
        if (btnShare != null) {
            btnShare.setBackgroundTintList(cardTint);
        }
        ThemeModeHelper.tintToolbarIcon(this, R.id.btn_notify_details);
        ThemeModeHelper.tintToolbarIcon(this, R.id.btn_search_details);
        ThemeModeHelper.tintProgress(progressBar, this, darkMode);
        ThemeModeHelper.applySystemBars(this, darkMode);
    }

    /**
     * Walks the whole view tree depth first; a card is tinted and then its own children are
     * visited too, so nested cards are coloured as well.
     */
    private void tintCards(View view, boolean darkMode) {
        if (view instanceof MaterialCardView) {
            MaterialCardView card = (MaterialCardView) view;
            card.setCardBackgroundColor(ThemeModeHelper.getCardColor(this, darkMode));
            card.setStrokeColor(ThemeModeHelper.getCardStrokeColor(this, darkMode));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintCards(group.getChildAt(i), darkMode);
            }
        }
    }

    private void setupListeners() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Three outcomes: episodes for the current season open the picker, an empty list overall
        // gives the series message, and episodes that exist only in other seasons give the season
        // message.
        btnPlayFirst.setOnClickListener(v -> {
            Log.d("SeriesDetails", "Play button clicked. filteredEpisodes size: " + filteredEpisodes.size());
            if (!filteredEpisodes.isEmpty()) {
                showEpisodePicker();
            } else {
                if (allEpisodes.isEmpty()) {
                    Toast.makeText(this, "No episodes available for this series", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "No episodes available for season " + currentSeason, Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnShare.setOnClickListener(v -> shareSeries());

        btnAddList.setOnClickListener(v -> toggleFavorite());

        findViewById(R.id.btn_search_details).setOnClickListener(v ->
                Tools.showPlayerPreferenceDialog(this)
        );
    }

    private void toggleFavorite() {
        // currentSeries is set only by a successful response, so the button does nothing until
        // then or after a failed load.
        if (currentSeries == null) return;
        executor.execute(() -> {
            if (isFavorite) {
                AppDatabase.getInstance(this).favoriteDao().removeFavorite(seriesId, "series");
                isFavorite = false;
                mainHandler.post(() -> {
                    Toast.makeText(this, "Removed from Watchlist", Toast.LENGTH_SHORT).show();
                    updateFavoriteButton();
                });
            } else {
                // The type key "series" is the same one used by removeFavorite and isFavorite, so
                // the three calls refer to the same row.
                Favorite favorite = new Favorite(seriesId, currentSeries.series_title, currentSeries.series_image, "series");
                AppDatabase.getInstance(this).favoriteDao().addFavorite(favorite);
                isFavorite = true;
                mainHandler.post(() -> {
                    Toast.makeText(this, "Added to Watchlist", Toast.LENGTH_SHORT).show();
                    updateFavoriteButton();
                });
            }
        });
    }

    /**
     * Only the icon tells the two states apart; the label is cleared in both.
     */
    private void updateFavoriteButton() {
        if (isFavorite) {
            btnAddList.setIconResource(R.drawable.ic_watchlist);
            btnAddList.setText("");
        } else {
            btnAddList.setIconResource(R.drawable.ic_add);
            btnAddList.setText("");
        }
    }

    private void checkIsFavorite() {
        executor.execute(() -> {
            // The database query runs off the main thread. Only the button refresh is posted back
            // to it.
            // The flag is set here, on the executor, so a toggle queued behind this check reads it.
            isFavorite = AppDatabase.getInstance(this).favoriteDao().isFavorite(seriesId, "series");
            mainHandler.post(this::updateFavoriteButton);
        });
    }

    private void loadSeriesDetails() {
        // The overlay goes up before the id check, so the invalid-id branch must hide it again.
        showLoading(true);
        Log.d("SeriesDetails", "Loading series ID: " + seriesId);
        Log.d("SeriesDetails", "Base URL: " + sharedPref.getBaseUrl());

        if (seriesId == -1) {
            Log.e("SeriesDetails", "ERROR: Invalid series ID (-1)");
            Toast.makeText(this, "Error: Invalid series ID", Toast.LENGTH_SHORT).show();
            showLoading(false);
            return;
        }
        ApiInterface apiService = RestAdapter.createAPI(sharedPref.getBaseUrl());
        Call<CallbackEpisodes> call = apiService.getSeriesDetail(seriesId, "YOUR_API_KEY");
        detailCall = call;

        Log.d("SeriesDetails", "API Call URL: " + call.request().url());

        // Retrofit on Android delivers these callbacks on the main thread, so they touch views
        // directly.
        call.enqueue(new Callback<CallbackEpisodes>() {
            @Override
            public void onResponse(Call<CallbackEpisodes> call, Response<CallbackEpisodes> response) {
                showLoading(false);
                Log.d("SeriesDetails", "Response code: " + response.code());

                // A 2xx status with a body that could not be read as an object, or that is null,
                // is handled as a failure here.
                if (response.isSuccessful() && response.body() != null) {
                    CallbackEpisodes data = response.body();
                    Log.d("SeriesDetails", "Response status: " + data.status);
                    Log.d("SeriesDetails", "Series is: " + (data.series != null ? "not null" : "null"));
                    Log.d("SeriesDetails", "Episodes count: " + ((data.series != null && data.series.episodes != null) ? data.series.episodes.size() : 0));

                    if (data.series != null) {
                        Log.d("SeriesDetails", "Series title: " + data.series.series_title);
                        Log.d("SeriesDetails", "Series image: " + data.series.series_image);
                    }

                    updateUI(data);
                } else {
                    Log.e("SeriesDetails", "Response failed: code=" + response.code() + ", message=" + response.message());
                    try {
                        // Reading the error body can throw an IOException, which is why the read
                        // sits in its own try block and only logs.
                        String errorBody = response.errorBody() != null ? response.errorBody().string() : "null";
                        Log.e("SeriesDetails", "Error body: " + errorBody);
                    } catch (Exception e) {
                        Log.e("SeriesDetails", "Could not read error body: " + e.getMessage());
                    }
                    // The toast shows the HTTP status, for example "Failed to load series details
                    // (404)".
                    Toast.makeText(ActivitySeriesDetails.this, "Failed to load series details (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CallbackEpisodes> call, Throwable t) {
                // Cancelled in onDestroy, when there is no screen left to tell.
                if (call.isCanceled()) return;
                showLoading(false);
                Log.e("SeriesDetails", "API call failed: " + t.getClass().getName() + " - " + t.getMessage());
                t.printStackTrace();
                Toast.makeText(ActivitySeriesDetails.this, "Network Error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void updateUI(CallbackEpisodes data) {
        if (data.series != null) {
            // Every text and image from the response replaces the intent placeholders; seriesName
            // is updated as well, so later shares and player titles use the server's title.
            currentSeries = data.series;
            seriesName = data.series.series_title;
            seriesTitle.setText(data.series.series_title);
            seriesDescription.setText(data.series.series_description);
            seriesViews.setText(formatViews(data.series.total_views));

            // A null or empty genre hides the label instead of leaving an empty row.
            if (data.series.genre_name != null && !data.series.genre_name.isEmpty()) {
                seriesGenre.setText(data.series.genre_name);
                seriesGenre.setVisibility(View.VISIBLE);
            } else {
                seriesGenre.setVisibility(View.GONE);
            }

            String fullImageUrl = getFullImageUrl(data.series.series_image);
            Log.d("SeriesDetails", "Loading image from: " + fullImageUrl);
            if (fullImageUrl != null) {
                Glide.with(this)
                    .load(fullImageUrl)
                    .placeholder(R.drawable.ic_messenger)
                    .error(R.drawable.ic_messenger)
                    .into(seriesPoster);

                Glide.with(this)
                    .load(fullImageUrl)
                    .placeholder(R.drawable.ic_messenger)
                    .error(R.drawable.ic_messenger)
                    .into(backdropImage);
            }
        }

        List<Episode> episodes = null;
        // The list nested in the series is preferred; the top-level list is used only when the
        // nested one is null or empty.
        if (data.series != null && data.series.episodes != null && !data.series.episodes.isEmpty()) {
            episodes = data.series.episodes;
        } else if (data.episodes != null && !data.episodes.isEmpty()) {
            episodes = data.episodes;
        }

        // When both lists are empty, allEpisodes and filteredEpisodes keep their earlier contents,
        // which are empty on the first load.
        if (episodes != null && !episodes.isEmpty()) {
            allEpisodes.clear();
            allEpisodes.addAll(episodes);

            availableSeasons.clear();
            // Null entries are skipped when collecting seasons, counting and filtering, but they stay
            // in allEpisodes.
            for (Episode ep : allEpisodes) {
                if (ep != null) {
                    availableSeasons.add(ep.season);
                }
            }

            // A HashSet has no order, so the seasons are copied and sorted; for seasons {3, 1, 2}
            // and a requested season of 5 the sorted list is [1, 2, 3] and season 1 is chosen.
            List<Integer> seasonsList = new ArrayList<>(availableSeasons);
            Collections.sort(seasonsList);
            Log.d("SeriesDetails", "Available seasons: " + seasonsList);
            Log.d("SeriesDetails", "Requested season: " + currentSeason);
            if (!seasonsList.isEmpty() && !seasonsList.contains(currentSeason)) {
                currentSeason = seasonsList.get(0);
                Log.d("SeriesDetails", "Adjusted to season: " + currentSeason);
            }

            // One season gives "1 Season" and three give "3 Seasons".
            seasonCount.setText(availableSeasons.size() + " Season" + (availableSeasons.size() > 1 ? "s" : ""));
            // The intent's total_episodes value shown earlier is replaced here by the count of real
            // episodes actually returned.
            episodeCount.setText(String.valueOf(allEpisodes.size() - Collections.frequency(allEpisodes, null)));

            filterEpisodesBySeason(currentSeason);
            Log.d("SeriesDetails", "Filtered episodes for season " + currentSeason + ": " + filteredEpisodes.size());
        } else {
            Log.e("SeriesDetails", "No episodes found in API response");
            Toast.makeText(this, "No episodes available for this series", Toast.LENGTH_LONG).show();
        }
    }

    private void filterEpisodesBySeason(int season) {
        // Also stores the season, so the play button's messages and a later picker use the same
        // value.
        currentSeason = season;
        filteredEpisodes.clear();
        for (Episode ep : allEpisodes) {
            if (ep != null && ep.season == season) {
                filteredEpisodes.add(ep);
            }
        }
        // Integer.compare orders by episode_number from low to high, and also works for negative
        // numbers.
        Collections.sort(filteredEpisodes, (e1, e2) -> Integer.compare(e1.episode_number, e2.episode_number));
    }

    private String getFullImageUrl(String imageUrl) {
        Log.d("SeriesDetails", "getFullImageUrl input: " + imageUrl);
        // Builds the image URL from the current base URL and the "upload/series" folder; callers
        // skip Glide when the result is null.
        String fullUrl = ImageUrlHelper.getFullImageUrl(sharedPref.getBaseUrl(), imageUrl, "upload/series");
        Log.d("SeriesDetails", "Constructed full image URL: " + fullUrl);
        return fullUrl;
    }

    private String formatViews(int views) {
        // The cut-offs are inclusive: 1,500,000 gives "1.5M", 2,400 gives "2.4K" and 999 stays
        // "999"; String.format uses the default locale, so the decimal point can be a comma.
        if (views >= 1000000) {
            return String.format("%.1fM", views / 1000000.0);
        } else if (views >= 1000) {
            return String.format("%.1fK", views / 1000.0);
        }
        return String.valueOf(views);
    }

    private void shareSeries() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The share text uses the title from the response once it has loaded, and the intent's
        // name before that.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch " + seriesName);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this series: " + seriesName);
        // The chooser is shown on every share, even if the user has set a default app for text.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * The overlay and the spinner are always shown or hidden together.
     */
    private void showLoading(boolean show) {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void showEpisodePicker() {
        if (filteredEpisodes.isEmpty()) {
            Toast.makeText(this, "No episodes available for this season", Toast.LENGTH_SHORT).show();
            return;
        }

        // The labels are built from filteredEpisodes in list order, so the index passed to the
        // click handler selects the matching episode, for example "Episode 2 - Title" at index 1.
        String[] episodeOptions = new String[filteredEpisodes.size()];
        for (int i = 0; i < filteredEpisodes.size(); i++) {
            Episode episode = filteredEpisodes.get(i);
            episodeOptions[i] = "Episode " + episode.episode_number + " - " + episode.episode_title;
        }

        new AlertDialog.Builder(this)
            .setTitle("Select Episode")
            .setItems(episodeOptions, (dialog, which) -> {
                Episode selectedEpisode = filteredEpisodes.get(which);
                playEpisode(selectedEpisode);
            })
            .setNegativeButton("Cancel", null)
            .show();
    }

    private void playEpisode(Episode episode) {
        // A null or empty URL gives a toast and the player is never opened.
        if (episode.episode_url != null && !episode.episode_url.isEmpty()) {
            // The player title combines the series title from the response with the episode
            // title, for example "Name - Pilot".
            String episodeTitle = seriesName + " - " + episode.episode_title;
            // The episode id is passed as a string, and the episode's user_agent is passed as it
            // is, even when it is null.
            Tools.openPlayerApp(
                this,
                episodeTitle,
                episode.episode_url,
                String.valueOf(episode.episode_id),
                episode.user_agent
            );
        } else {
            Toast.makeText(this, "Error: Episode URL not available", Toast.LENGTH_SHORT).show();
        }
    }
}
