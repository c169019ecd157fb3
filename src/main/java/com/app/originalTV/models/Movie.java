/*
 * Holds one movie as a Serializable record that Gson fills from JSON, reading the id from either
 * "id" or "movie_id"; keys absent from the JSON keep defaults such as -1 for the id.
 */
package com.app.originalTV.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Movie implements Serializable {

    @SerializedName(value = "id", alternate = "movie_id")
    public int movie_id = -1;
    public String movie_title = "";
    public String movie_image = "";
    public String movie_url = "";
    public String movie_description = "";
    public String movie_type = "";
    public String video_id = "";
    public String user_agent = "";
    public int total_views = 0;
    public String genre_name = "";


    public Movie() {
    }

}
