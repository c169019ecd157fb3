/*
 * Lists the panel's events in a vertical list: the activity owns the list, the adapter draws it,
 * and one request on creation fills it. A tap goes to playEvent, which hands the first stream URL
 * to the player, or shows a toast when the event has none. The btn_search button opens the player
 * preference dialog, and onResume reapplies the theme and the Events tab highlight.
 */
package com.app.originalTV.Activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Adapters.AdapterEvent;
import com.app.originalTV.R;
import com.app.originalTV.Rests.RestAdapter;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Events;
import com.app.originalTV.utils.AppTabNavigator;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.Tools;
import com.app.originalTV.utils.TvFocusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Events tab (tab 1): the panel's events; a tap plays the event's first stream.
 */
public class ActivityEvent extends AppCompatActivity {

    /**
     * Shared with the adapter; filled once, when the request answers.
     */
    private final List<Events> events = new ArrayList<>();
    private AdapterEvent adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_search).setOnClickListener(v -> Tools.showPlayerPreferenceDialog(this));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterEvent(this, events, this::playEvent);
        recyclerView.setAdapter(adapter);
        AppTabNavigator.bindTabs(this, AppTabNavigator.TAB_EVENT);
        // null because this screen has no drawer to pass.
        AppTabNavigator.attachSwipeNavigation(this, AppTabNavigator.TAB_EVENT, null, recyclerView);
        ThemeModeHelper.applyScreenTheme(this);
        TvFocusHelper.applyButtonFocusToClickableViews(this, findViewById(android.R.id.content));

        RestAdapter.load(this, findViewById(R.id.progress_bar), RestAdapter.createAPI(new SharedPref(this).getBaseUrl()).getEvents("YOUR_API_KEY"),
                "events", body -> {
                    events.addAll(body.events);
                    adapter.notifyDataSetChanged();
                });
    }

    private void playEvent(Events event) {
        // Only the first URL is played; the others are not used here.
        String[] urls = event.getAllStreamUrls();
        if (urls.length == 0) {
            Toast.makeText(this, "Error: Stream URL not available", Toast.LENGTH_SHORT).show();
            return;
        }
        // The title joins both teams; for example, "Lions" and "Tigers" give "Lions vs Tigers".
        Tools.openPlayerApp(this, event.matches_name + " vs " + event.matches_name_2, urls[0], event.matches_id, event.user_agent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThemeModeHelper.applyScreenTheme(this);
        AppTabNavigator.showActiveTab(this, AppTabNavigator.TAB_EVENT);
        // Rebinds the rows so they are drawn in the current theme.
        adapter.notifyDataSetChanged();
    }
}
