/*
 * Declares the panel's GET requests for Retrofit. Each path names its action as a bare query key
 * in api.php, and the @Query values are appended after it. The list and detail requests for movies
 * share CallbackMovies.
 */
package com.app.originalTV.Rests;

import com.app.originalTV.Callbacks.CallbackCategories;
import com.app.originalTV.Callbacks.CallbackChannels;
import com.app.originalTV.Callbacks.CallbackEpisodes;
import com.app.originalTV.Callbacks.CallbackEvents;
import com.app.originalTV.Callbacks.CallbackMovies;
import com.app.originalTV.Callbacks.CallbackSeries;
import com.app.originalTV.Callbacks.CallbackSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Panel endpoints, relative to the base URL; every call sends the api_key.
 */
public interface ApiInterface {

    @GET("api.php?get_categories")
    Call<CallbackCategories> getCategories(@Query("api_key") String apiKey);

    /**
     * For example, id 7 and key k give api.php?get_category_posts&id=7&api_key=k under the base
     * URL.
     */
    @GET("api.php?get_category_posts")
    Call<CallbackChannels> getCategoryPosts(@Query("id") int categoryId, @Query("api_key") String apiKey);

    @GET("api.php?get_events")
    Call<CallbackEvents> getEvents(@Query("api_key") String apiKey);

    @GET("api.php?get_movies")
    Call<CallbackMovies> getMovies(@Query("api_key") String apiKey);

    @GET("api.php?get_movie_detail")
    Call<CallbackMovies> getMovieDetail(@Query("id") int movieId, @Query("api_key") String apiKey);

    @GET("api.php?get_series")
    Call<CallbackSeries> getSeries(@Query("api_key") String apiKey);

    @GET("api.php?get_series_detail")
    Call<CallbackEpisodes> getSeriesDetail(@Query("id") int seriesId, @Query("api_key") String apiKey);

    @GET("api.php?get_settings")
    Call<CallbackSettings> getSettings(@Query("api_key") String apiKey);
}
