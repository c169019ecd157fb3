/*
 * Carries a status string, a list of episodes, one series and a list of related series; both lists
 * start empty rather than null, and series starts null.
 */
package com.app.originalTV.Callbacks;

import com.app.originalTV.models.Episode;
import com.app.originalTV.models.Series;

import java.util.ArrayList;
import java.util.List;

public class CallbackEpisodes {

    public String status = "";
    public List<Episode> episodes = new ArrayList<>();
    public Series series;
    public List<Series> related = new ArrayList<>();
}
