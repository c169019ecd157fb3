/*
 * Holds one episode of a series as a Serializable record that Gson fills from JSON by field name,
 * reading the id from either "id" or "episode_id"; keys absent from the JSON keep defaults such as
 * -1 for ids and season 1.
 */
package com.app.originalTV.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Episode implements Serializable {

    @SerializedName(value = "id", alternate = "episode_id")
    public int episode_id = -1;
    public int series_id = -1;
    public String episode_title = "";
    public String episode_description = "";
    public int episode_number = 0;
    public String episode_image = "";
    public String episode_url = "";
    public String episode_type = "";
    public String video_id = "";
    public String user_agent = "";
    public int total_views = 0;
    public String series_title = "";
    public int season = 1;

    public Episode() {
    }

}
