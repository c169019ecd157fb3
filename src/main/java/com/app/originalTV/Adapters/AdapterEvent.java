/*
 * Binds events to item_event rows through HolderEvent, reading the list the caller owns. Each bind
 * colors the card for the current dark mode, fills the texts and loads both team logos under the
 * base URL's upload/events folder. ic_live_tv shows while a logo loads and when it fails. A tap
 * hands the row's event to the listener.
 */
package com.app.originalTV.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Adapters.Holders.HolderEvent;
import com.app.originalTV.R;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Events;
import com.app.originalTV.utils.ImageUrlHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.TvFocusHelper;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Event rows on item_event through HolderEvent: both teams, the time, the competition, the
 * commentary and the channel.
 */
public class AdapterEvent extends RecyclerView.Adapter<HolderEvent> {

    public interface OnItemClickListener {
        void onItemClick(Events event);
    }

    private final Context context;
    private final List<Events> items;
    private final OnItemClickListener listener;
    /**
     * Created once with the adapter and asked for the base URL on every logo load.
     */
    private final SharedPref sharedPref;

    public AdapterEvent(Context context, List<Events> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.sharedPref = new SharedPref(context);
    }

    @NonNull
    @Override
    public HolderEvent onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderEvent(LayoutInflater.from(context).inflate(R.layout.item_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderEvent holder, int position) {
        Events event = items.get(position);
        // Read on each bind, so notifyDataSetChanged after a theme switch recolors every visible
        // card.
        boolean darkMode = ThemeModeHelper.isDarkMode(context);
        holder.itemsEvent.setCardBackgroundColor(ThemeModeHelper.getCardColor(context, darkMode));
        holder.itemsEvent.setStrokeColor(ThemeModeHelper.getCardStrokeColor(context, darkMode));
        TvFocusHelper.applyCardFocus(context, holder.itemsEvent, darkMode);
        // Every text is set on each bind, because reused rows would otherwise keep the previous
        // event's values.
        holder.nameTeam_1.setText(event.matches_name);
        holder.nameTeam_2.setText(event.matches_name_2);
        holder.eventTime.setText(event.match_date);
        holder.eventSeries.setText(event.matches_series);
        holder.eventComment.setText(event.matches_comment);
        holder.eventChannel.setText(event.matches_channel);
        loadLogo(event.matches_image, holder.logoTeam_1);
        loadLogo(event.matches_image_2, holder.logoTeam_2);
        // The lambda captures this row's event and is set again on each bind, so reused rows
        // report the right event.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(event));
    }

    /**
     * A Glide load into the same ImageView replaces any request still pending from the row's
     * earlier event.
     */
    private void loadLogo(String image, ImageView view) {
        Glide.with(context)
                .load(ImageUrlHelper.getFullImageUrl(sharedPref.getBaseUrl(), image, "upload/events"))
                .placeholder(R.drawable.ic_live_tv)
                .error(R.drawable.ic_live_tv)
                .into(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
