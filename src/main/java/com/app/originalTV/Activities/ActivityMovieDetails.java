/*
 * Shows the detail screen for one movie. It first fills the title and poster from the launching
 * Intent's extras, then fetches the full record from the API and overwrites those values with the
 * response. A single-thread executor runs every watchlist database read and write in submission
 * order, so the favorite check started in onCreate finishes before any toggle, and results return
 * to the main thread through mainHandler. Play, share and favorite actions read the fields that
 * updateUI last set. onDestroy cancels the pending request and shuts the executor down.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.originalTV.Callbacks.CallbackMovies;
import com.app.originalTV.R;
import com.app.originalTV.Rests.ApiInterface;
import com.app.originalTV.Rests.RestAdapter;
import com.app.originalTV.databases.AppDatabase;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Favorite;
import com.app.originalTV.models.Movie;
import com.app.originalTV.utils.ImageUrlHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.Tools;
import com.app.originalTV.utils.TvFocusHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMovieDetails extends AppCompatActivity {

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView backdropImage, moviePoster;
    private TextView movieTitle, movieGenre, movieDescription, movieDuration, movieYear, movieViews, qualityBadge, ratingText;
    private MaterialButton btnPlay, btnShare, btnDownload, btnFavorite;
    private FrameLayout loadingContainer;
    private ProgressBar progressBar;
    private SharedPref sharedPref;

    /**
     * Holds -1 when the Intent has no "movie_id" extra, and loadMovieDetails then makes no
     * request.
     */
    private int movieId;
    /**
     * Seeded from Intent extras in getIntentData, then overwritten by updateUI once details
     * arrive. playMovie, startMoviePlayer and shareMovie read whatever values are current.
     */
    private String movieName, movieImage, videoUrl, movieType, videoId, userAgent;
    /**
     * Written only on the executor thread. The main thread reads it in updateFavoriteButton, which
     * is posted after each write.
     */
    private boolean isFavorite = false;
    /**
     * A single thread runs tasks one at a time in the order they were submitted, and that order is
     * what the favorite check and the toggles rely on.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays null until a detail response is applied. toggleFavorite takes the stored title and
     * image from it and returns early while it is null.
     */
    private Movie currentMovie;
    /**
     * Kept so onDestroy can cancel the request if it is still in flight.
     */
    private Call<CallbackMovies> detailCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);

        sharedPref = new SharedPref(this);

        // initViews must come first because applyThemeMode, getIntentData, setupToolbar and
        // setupListeners all use the view fields it fills. checkIsFavorite is queued before any
        // tap can queue a toggle.
        initViews();
        applyThemeMode();
        getIntentData();
        setupToolbar();
        setupListeners();
        TvFocusHelper.applyButtonFocusToClickableViews(this, findViewById(android.R.id.content));
        checkIsFavorite();
        loadMovieDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        backdropImage = findViewById(R.id.backdrop_image);
        moviePoster = findViewById(R.id.movie_poster);
        movieTitle = findViewById(R.id.movie_title);
        movieGenre = findViewById(R.id.movie_genre);
        movieDescription = findViewById(R.id.movie_description);
        movieDuration = findViewById(R.id.movie_duration);
        movieYear = findViewById(R.id.movie_year);
        movieViews = findViewById(R.id.movie_views);
        qualityBadge = findViewById(R.id.quality_badge);
        btnPlay = findViewById(R.id.btn_play);
        btnShare = findViewById(R.id.btn_share);
        btnDownload = findViewById(R.id.btn_download);
        btnFavorite = findViewById(R.id.btn_favorite);
        loadingContainer = findViewById(R.id.loading_container);
        progressBar = findViewById(R.id.progress_bar);
    }

    /**
     * String extras that are missing come back null, and setText(null) shows empty text. The
     * poster and backdrop load only when ImageUrlHelper returns a non-null URL.
     */
    private void getIntentData() {
        movieId = getIntent().getIntExtra("movie_id", -1);
        movieName = getIntent().getStringExtra("movie_title");
        movieImage = getIntent().getStringExtra("movie_image");
        videoUrl = getIntent().getStringExtra("movie_url");
        movieType = getIntent().getStringExtra("movie_type");
        videoId = getIntent().getStringExtra("video_id");
        userAgent = getIntent().getStringExtra("user_agent");

        // Set initial movie title
        movieTitle.setText(movieName);

        // Load image
        String fullImage = getFullImageUrl(movieImage);
        if (fullImage != null) {
            Glide.with(this).load(fullImage)
                    .placeholder(R.drawable.ic_messenger)
                    .error(R.drawable.ic_messenger)
                    .into(moviePoster);

            Glide.with(this).load(fullImage)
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

        // Keep poster and title fully visible while the app bar scrolls
        AppBarLayout appBar = findViewById(R.id.appBar);
        // The cast picks the OnOffsetChangedListener overload. On every scroll offset the listener
        // resets the poster and title alpha to 1, so they stay fully visible.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (moviePoster != null) {
                moviePoster.setAlpha(1.0f);
            }
            if (movieTitle != null) {
                movieTitle.setAlpha(1.0f);
            }
        });
    }

    /**
     * Called from onCreate and every onResume. It recolors the root, scroll area, app bar,
     * collapsing scrim, loading overlay and every card, and tints the favorite, share and download
     * buttons with the card color. The play button keeps its own color.
     */
    private void applyThemeMode() {
        boolean isDarkMode = ThemeModeHelper.isDarkMode(this);
        int background = ThemeModeHelper.getBackgroundColor(this, isDarkMode);
        int toolbarColor = ThemeModeHelper.getToolbarColor(this, isDarkMode);

        View root = findViewById(R.id.main_content);
        View contentScroll = findViewById(R.id.content_scroll);
        AppBarLayout appBar = findViewById(R.id.appBar);

        if (root != null) {
            root.setBackgroundColor(background);
            tintCards(root, isDarkMode);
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

        // Tinted white in both modes, and only when the toolbar has an icon at that moment. The
        // onResume call runs after setupToolbar, so it repeats this step.
        if (toolbar != null && toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_white));
        }

        ColorStateList surfaceTint = ColorStateList.valueOf(ThemeModeHelper.getCardColor(this, isDarkMode));
        if (btnFavorite != null) {
            btnFavorite.setBackgroundTintList(surfaceTint);
        }
        if (btnShare != null) {
            btnShare.setBackgroundTintList(surfaceTint);
        }
        if (btnDownload != null) {
            btnDownload.setBackgroundTintList(surfaceTint);
        }

        ThemeModeHelper.tintProgress(progressBar, this, isDarkMode);
        ThemeModeHelper.applySystemBars(this, isDarkMode);
    }

    /**
     * Walks the whole view tree depth-first from the given view. A MaterialCardView is also a
     * ViewGroup, so cards nested inside cards are tinted too.
     */
    private void tintCards(View view, boolean isDarkMode) {
        if (view instanceof MaterialCardView) {
            MaterialCardView card = (MaterialCardView) view;
            card.setCardBackgroundColor(ThemeModeHelper.getCardColor(this, isDarkMode));
            card.setStrokeColor(ThemeModeHelper.getCardStrokeColor(this, isDarkMode));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintCards(group.getChildAt(i), isDarkMode);
            }
        }
    }

    private void setupListeners() {
        // The toolbar arrow goes through onBackPressed, so it behaves the same as the system back
        // action.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        btnPlay.setOnClickListener(v -> playMovie());

        btnShare.setOnClickListener(v -> shareMovie());

        btnFavorite.setOnClickListener(v -> toggleFavorite());
    }

    /**
     * Flips the stored state on the executor, then posts the toast and the button update to the
     * main thread. For example, two quick taps on an unsaved movie queue two tasks: the first adds
     * the row and sets true, and the second sees true and removes it again.
     */
    private void toggleFavorite() {
        if (currentMovie == null) return;

        executor.execute(() -> {
            // isFavorite is read and written on the executor thread, where checkIsFavorite also
            // sets it, so a tap before that check finishes acts on the stored state.
            if (isFavorite) {
                AppDatabase.getInstance(this).favoriteDao().removeFavorite(movieId, "movie");
                isFavorite = false;
                mainHandler.post(() -> {
                    Toast.makeText(this, "Removed from Watchlist", Toast.LENGTH_SHORT).show();
                    updateFavoriteButton();
                });
            } else {
                Favorite favorite = new Favorite(movieId, currentMovie.movie_title, currentMovie.movie_image, "movie");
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
     * Both branches clear the text, so only the icon changes: ic_watchlist when saved, ic_add
     * otherwise.
     */
    private void updateFavoriteButton() {
        if (isFavorite) {
            btnFavorite.setIconResource(R.drawable.ic_watchlist);
            btnFavorite.setText("");
        } else {
            btnFavorite.setIconResource(R.drawable.ic_add);
            btnFavorite.setText("");
        }
    }

    /**
     * Looks up the pair (movieId, "movie"), the same key that toggleFavorite adds and removes.
     */
    private void checkIsFavorite() {
        executor.execute(() -> {
            // Set on the executor, so a toggle queued behind this check reads the stored state.
            isFavorite = AppDatabase.getInstance(this).favoriteDao().isFavorite(movieId, "movie");
            mainHandler.post(this::updateFavoriteButton);
        });
    }

    /**
     * Shows the loading overlay and builds the API client from the stored base URL on each call.
     * Retrofit on Android delivers enqueue callbacks on the main thread, so both callbacks update
     * views directly. Every path hides the overlay again, except a cancelled failure.
     */
    private void loadMovieDetails() {
        showLoading(true);

        Log.d("MovieDetails", "Loading movie ID: " + movieId);
        Log.d("MovieDetails", "Base URL: " + sharedPref.getBaseUrl());

        // Check if movieId is valid
        if (movieId == -1) {
            Log.e("MovieDetails", "ERROR: Invalid movie ID (-1)");
            Toast.makeText(this, "Error: Invalid movie ID", Toast.LENGTH_SHORT).show();
            showLoading(false);
            return;
        }

        ApiInterface apiService = RestAdapter.createAPI(sharedPref.getBaseUrl());
        String apiKey = "YOUR_API_KEY";
        Call<CallbackMovies> call = apiService.getMovieDetail(movieId, apiKey);
        // Stored before enqueue so onDestroy can cancel it even if no answer has arrived yet.
        detailCall = call;

        // Log the full API call URL
        Log.d("MovieDetails", "API Call URL: " + call.request().url());

        call.enqueue(new Callback<CallbackMovies>() {
            @Override
            public void onResponse(Call<CallbackMovies> call, Response<CallbackMovies> response) {
                showLoading(false);

                Log.d("MovieDetails", "Response code: " + response.code());

                // A non-2xx code or an empty body goes to the else branch, which logs the error
                // body and puts the code in the toast, for example "Failed to load movie details
                // (404)".
                if (response.isSuccessful() && response.body() != null) {
                    CallbackMovies body = response.body();
                    Log.d("MovieDetails", "Response status: " + body.status);
                    Log.d("MovieDetails", "Response movies count: " + (body.movies != null ? body.movies.size() : 0));
                    Log.d("MovieDetails", "Post is: " + (body.post != null ? "not null" : "null"));

                    // Log raw response for debugging
                    try {
                        String rawResponse = response.body().toString();
                        Log.d("MovieDetails", "Raw response: " + rawResponse);
                    } catch (Exception ex) {
                        Log.e("MovieDetails", "Error logging raw body: " + ex.getMessage());
                    }

                    // Prefers the single post object, then falls back to the first entry of the
                    // movies list. If neither is present, the screen keeps the values that came
                    // from the Intent.
                    if (body.post != null) {
                        Log.d("MovieDetails", "Movie title: " + body.post.movie_title);
                        Log.d("MovieDetails", "Movie image: " + body.post.movie_image);
                        updateUI(body.post);
                    } else if (body.movies != null && !body.movies.isEmpty()) {
                        // Fallback: use first movie from list
                        Log.d("MovieDetails", "Using fallback from movies list");
                        updateUI(body.movies.get(0));
                    } else {
                        Log.e("MovieDetails", "No movie data in response");
                        Toast.makeText(ActivityMovieDetails.this, "No movie data available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("MovieDetails", "Response failed: code=" + response.code() + ", message=" + response.message());
                    try {
                        String errorBody = response.errorBody() != null ? response.errorBody().string() : "null";
                        Log.e("MovieDetails", "Error body: " + errorBody);
                    } catch (Exception ex) {
                        Log.e("MovieDetails", "Could not read error body: " + ex.getMessage());
                    }
                    Toast.makeText(ActivityMovieDetails.this, "Failed to load movie details (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CallbackMovies> call, Throwable t) {
                // Cancelled in onDestroy, when there is no screen left to tell.
                if (call.isCanceled()) return;
                showLoading(false);
                Log.e("MovieDetails", "API call failed: " + t.getClass().getName() + " - " + t.getMessage());
                t.printStackTrace();
                Toast.makeText(ActivityMovieDetails.this, "Network Error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Becomes the source for all later actions by replacing currentMovie and the play fields. The
     * year view always shows the fixed text "Movie". The duration view shows movie_type, or
     * "Stream" when that is null or empty. The genre view is hidden when the genre is blank.
     */
    private void updateUI(Movie movie) {
        currentMovie = movie;

        movieTitle.setText(movie.movie_title);
        movieDescription.setText(movie.movie_description);
        movieYear.setText("Movie");

        // Use movie type or generic label
        movieDuration.setText(movie.movie_type != null && !movie.movie_type.isEmpty() ? movie.movie_type : "Stream");

        // Show views count
        movieViews.setText(formatViews(movie.total_views));

        // Show genre if available
        if (movie.genre_name != null && !movie.genre_name.isEmpty()) {
            movieGenre.setText(movie.genre_name);
            movieGenre.setVisibility(View.VISIBLE);
        } else {
            movieGenre.setVisibility(View.GONE);
        }

        videoUrl = movie.movie_url;
        movieType = movie.movie_type;
        videoId = movie.video_id;
        userAgent = movie.user_agent;
        movieName = movie.movie_title;

        // Same loading as in getIntentData, now using the image path from the response, which can
        // differ from the one in the Intent.
        String fullImage = getFullImageUrl(movie.movie_image);
        Log.d("MovieDetails", "Loading image from: " + fullImage);
        if (fullImage != null) {
            Glide.with(this).load(fullImage)
                    .placeholder(R.drawable.ic_messenger)
                    .error(R.drawable.ic_messenger)
                    .into(moviePoster);

            Glide.with(this).load(fullImage)
                    .placeholder(R.drawable.ic_messenger)
                    .error(R.drawable.ic_messenger)
                    .into(backdropImage);
        }
    }

    /**
     * Joins the stored base URL, the image path and the "upload/movies" folder through
     * ImageUrlHelper. Callers skip Glide when this returns null.
     */
    private String getFullImageUrl(String imageUrl) {
        Log.d("MovieDetails", "getFullImageUrl input: " + imageUrl);
        String baseUrl = sharedPref.getBaseUrl();
        String fullUrl = ImageUrlHelper.getFullImageUrl(baseUrl, imageUrl, "upload/movies");
        Log.d("MovieDetails", "Constructed full image URL: " + fullUrl);
        return fullUrl;
    }

    /**
     * Divides into millions or thousands with one decimal: 1,234,567 gives "1.2M", 1,500 gives
     * "1.5K", and 999 stays "999". String.format uses the default locale, so the decimal mark can
     * be a comma.
     */
    private String formatViews(int views) {
        if (views >= 1000000) {
            return String.format("%.1fM", views / 1000000.0);
        } else if (views >= 1000) {
            return String.format("%.1fK", views / 1000.0);
        }
        return String.valueOf(views);
    }

    /**
     * Stops with a toast when no URL is known, either from the Intent or from the response.
     * Otherwise the name, URL, id as text and user agent, which may be null, go to
     * Tools.openPlayerApp.
     */
    private void playMovie() {
        if (videoUrl == null || videoUrl.isEmpty()) {
            Toast.makeText(this, "Video URL not available", Toast.LENGTH_SHORT).show();
            return;
        }

        startMoviePlayer();
    }

    private void startMoviePlayer() {
        Tools.openPlayerApp(this, movieName, videoUrl, String.valueOf(movieId), userAgent);
    }

    /**
     * Shares plain text only, built from movieName, which is the Intent title until a response
     * replaces it.
     */
    private void shareMovie() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch " + movieName);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this movie: " + movieName);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Shows or hides the overlay and the spinner together. Each one is null-checked in case the
     * layout lacks it.
     */
    private void showLoading(boolean show) {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
