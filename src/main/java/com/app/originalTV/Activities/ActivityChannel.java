/*
 * Shows the channels of the category whose id arrives in the intent: it builds a card grid over a
 * list the activity owns, requests that category's channels and appends them. Each card shows the
 * channel name, its category name and an image under the base URL's upload/channel folder. A tap
 * passes the name, stream URL, id and user agent to the player. When the intent has no category
 * id, a toast is shown and the screen closes before any request.
 */
package com.app.originalTV.Activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Adapters.AdapterCard;
import com.app.originalTV.R;
import com.app.originalTV.Rests.RestAdapter;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Channel;
import com.app.originalTV.utils.GridSpacingItemDecoration;
import com.app.originalTV.utils.ImageUrlHelper;
import com.app.originalTV.utils.ResponsiveGridHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.Tools;
import com.app.originalTV.utils.TvFocusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of one category, opened from ActivityCategory; a tap plays the channel.
 */
public class ActivityChannel extends AppCompatActivity {

    /**
     * The adapter holds this same list object, so adding to it and notifying is how the grid
     * learns of the channels.
     */
    private final List<Channel> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        SharedPref sharedPref = new SharedPref(this);

        // -1 marks a missing extra; the check further down acts on it.
        int categoryId = getIntent().getIntExtra("category_id", -1);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("category_name"));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = ResponsiveGridHelper.setupLayoutManager(recyclerView, this, ResponsiveGridHelper.MIN_COMPACT_CARD_WIDTH_DP);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(layoutManager.getSpanCount(), ResponsiveGridHelper.spacingPx(this, 6), true));
        AdapterCard<Channel> adapter = new AdapterCard<>(this, channels, new AdapterCard.Binder<Channel>() {
            @Override
            public String title(Channel channel) {
                return channel.channel_name;
            }

            @Override
            public String subtitle(Channel channel) {
                return channel.category_name;
            }

            @Override
            public String image(Channel channel) {
                // The base URL is read at bind time, and the stored image name is resolved against
                // it under upload/channel.
                return ImageUrlHelper.getFullImageUrl(sharedPref.getBaseUrl(), channel.channel_image, "upload/channel");
            }
        }, channel -> Tools.openPlayerApp(this, channel.channel_name, channel.channel_url, channel.channel_id, channel.user_agent));
        recyclerView.setAdapter(adapter);
        ThemeModeHelper.applyScreenTheme(this);
        TvFocusHelper.applyButtonFocusToClickableViews(this, findViewById(android.R.id.content));

        // Leaving here skips the request, so a screen without a category never calls the panel.
        if (categoryId == -1) {
            Toast.makeText(this, "Error: Invalid category ID", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        RestAdapter.load(this, findViewById(R.id.progress_bar), RestAdapter.createAPI(sharedPref.getBaseUrl()).getCategoryPosts(categoryId, "YOUR_API_KEY"),
                "channels", body -> {
                    // Appends to the list, which starts empty; the request runs once per onCreate,
                    // so entries are not added twice.
                    channels.addAll(body.channels);
                    adapter.notifyDataSetChanged();
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThemeModeHelper.applyScreenTheme(this);
    }
}
