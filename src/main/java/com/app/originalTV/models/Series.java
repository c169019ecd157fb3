/*
 * Holds one series together with its Episode records, filled from JSON by Gson with the id read
 * from "id" or "series_id"; episodes starts as an empty list when its key is absent.
 */
package com.app.originalTV.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Series implements Serializable {

    @SerializedName(value = "id", alternate = "series_id")
    public int series_id = -1;
    public String series_title = "";
    public String series_image = "";
    public String series_description = "";
    public int total_episodes = 0;
    public String user_agent = "";
    public int total_views = 0;
    public String genre_name = "";

    public List<Episode> episodes = new ArrayList<>();

    public Series() {
    }

}
