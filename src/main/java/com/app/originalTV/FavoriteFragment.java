/*
 * Shows the saved movies and series as a poster grid. Each onResume reads every favorite from the
 * database on a single worker thread. It then posts the result to the main thread, where the
 * shared list is replaced, the adapter notified and the empty message shown or hidden. The worker
 * is shut down in onDestroy. A tap opens the movie or series detail screen, chosen by the
 * favorite's type.
 */
package com.app.originalTV;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Activities.ActivityMovieDetails;
import com.app.originalTV.Activities.ActivitySeriesDetails;
import com.app.originalTV.Adapters.AdapterCard;
import com.app.originalTV.databases.AppDatabase;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Favorite;
import com.app.originalTV.utils.AppTabNavigator;
import com.app.originalTV.utils.GridSpacingItemDecoration;
import com.app.originalTV.utils.ImageUrlHelper;
import com.app.originalTV.utils.ResponsiveGridHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Watchlist: saved movies and series from the database, read again on every resume so an item
 * removed on its detail screen is gone on return.
 */
public class FavoriteFragment extends Fragment {

    /**
     * Shared with the adapter and changed only in the runnable posted to the main thread.
     */
    private final List<Favorite> favorites = new ArrayList<>();
    /**
     * One thread runs the reads in order, so results from quick repeated resumes are applied in
     * the order they were read.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdapterCard<Favorite> adapter;
    private View noItemMessage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favorite, container, false);
        SharedPref sharedPref = new SharedPref(requireContext());
        noItemMessage = root.findViewById(R.id.no_item_message);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerViewFavorite);
        GridLayoutManager layoutManager = ResponsiveGridHelper.setupLayoutManager(recyclerView, requireContext(), ResponsiveGridHelper.MIN_POSTER_CARD_WIDTH_DP);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(layoutManager.getSpanCount(), ResponsiveGridHelper.spacingPx(requireContext(), 6), true));
        adapter = new AdapterCard<>(requireContext(), favorites, new AdapterCard.Binder<Favorite>() {
            @Override
            public String title(Favorite favorite) {
                return favorite.title;
            }

            @Override
            public String subtitle(Favorite favorite) {
                // Only the type "movie" is labelled as a movie; any other type, null included, is
                // labelled as a series.
                return "movie".equals(favorite.type) ? getString(R.string.tab_movie) : getString(R.string.tab_serie);
            }

            @Override
            public String image(Favorite favorite) {
                // The folder follows the same rule: upload/movies for "movie", upload/series for
                // everything else.
                return ImageUrlHelper.getFullImageUrl(sharedPref.getBaseUrl(), favorite.image,
                        "movie".equals(favorite.type) ? "upload/movies" : "upload/series");
            }
        }, this::openFavorite);
        recyclerView.setAdapter(adapter);
        AppTabNavigator.attachSwipeNavigation(requireActivity(), AppTabNavigator.TAB_FAVORITE, null, recyclerView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppDatabase database = AppDatabase.getInstance(requireContext());
        executor.execute(() -> {
            // The database is queried off the main thread; only the finished list crosses back.
            List<Favorite> saved = database.favoriteDao().getAllFavorites();
            mainHandler.post(() -> {
                // Clearing first replaces the list, so items removed elsewhere disappear and kept
                // ones are not doubled.
                favorites.clear();
                favorites.addAll(saved);
                adapter.notifyDataSetChanged();
                noItemMessage.setVisibility(saved.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a queued read finish, then ends the worker thread.
        executor.shutdown();
    }

    /**
     * For example, a favorite of type "series" opens ActivitySeriesDetails with series_id,
     * series_title and series_image; only these three extras are sent.
     */
    private void openFavorite(Favorite favorite) {
        boolean movie = "movie".equals(favorite.type);
        Intent intent = new Intent(requireContext(), movie ? ActivityMovieDetails.class : ActivitySeriesDetails.class);
        intent.putExtra(movie ? "movie_id" : "series_id", favorite.content_id);
        intent.putExtra(movie ? "movie_title" : "series_title", favorite.title);
        intent.putExtra(movie ? "movie_image" : "series_image", favorite.image);
        startActivity(intent);
    }
}
