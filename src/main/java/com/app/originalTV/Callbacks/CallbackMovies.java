package com.app.originalTV.Callbacks;

import com.app.originalTV.models.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of both the movie list (movies) and the movie detail (post) requests.
 */
public class CallbackMovies {

    public String status = "";
    public List<Movie> movies = new ArrayList<>();
    /**
     * Has no default; it stays null unless a detail answer fills it.
     */
    public Movie post;
}
