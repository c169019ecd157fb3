/*
 * Holds a status, a count and a list of genre ID and name pairs; count and each genre ID default
 * to -1, names to an empty string.
 */
package com.app.originalTV.Callbacks;

import java.util.ArrayList;
import java.util.List;

public class CallbackGenres {

    public String status = "";
    public int count = -1;
    public List<Genre> genres = new ArrayList<>();

    public static class Genre {

        public int genre_id = -1;
        public String genre_name = "";

    }
}
