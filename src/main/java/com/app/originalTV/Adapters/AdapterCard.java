/*
 * Binds any item type to item_series cards through AdapterSeries.ViewHolder: the Binder supplies
 * the title, subtitle and image URL, and the click listener gets the tapped item. The adapter
 * keeps the caller's list itself, so callers change that list and call notifyDataSetChanged. Each
 * bind reads the current dark mode, so a rebind after a theme change recolors the cards.
 */
package com.app.originalTV.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.R;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.TvFocusHelper;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Card grid on item_series for any list whose rows show a title, an optional subtitle and an
 * image; the binder says what each row shows.
 */
public class AdapterCard<T> extends RecyclerView.Adapter<AdapterSeries.ViewHolder> {

    public interface Binder<T> {
        String title(T item);

        String subtitle(T item);

        /** The full image URL, or null for the placeholder. */
        String image(T item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private final Context context;
    /**
     * The caller's list object, not a copy.
     */
    private final List<T> items;
    private final Binder<T> binder;
    private final OnItemClickListener<T> listener;

    public AdapterCard(Context context, List<T> items, Binder<T> binder, OnItemClickListener<T> listener) {
        this.context = context;
        this.items = items;
        this.binder = binder;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AdapterSeries.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only for the layout parameters.
        return new AdapterSeries.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSeries.ViewHolder holder, int position) {
        T item = items.get(position);
        boolean darkMode = ThemeModeHelper.isDarkMode(context);
        holder.card.setCardBackgroundColor(ThemeModeHelper.getCardColor(context, darkMode));
        holder.card.setStrokeColor(ThemeModeHelper.getCardStrokeColor(context, darkMode));
        TvFocusHelper.applyCardFocus(context, holder.card, darkMode);
        holder.channel_name.setText(binder.title(item));
        holder.channel_name.setTextColor(ThemeModeHelper.getPrimaryTextColor(context, darkMode));
        String subtitle = binder.subtitle(item);
        holder.channel_category.setText(subtitle);
        // Visibility is set both ways because holders are reused, and a card hidden for an empty
        // subtitle would otherwise stay hidden for the next item. For example, "" or null gives
        // GONE, and "Drama" gives VISIBLE.
        holder.channel_category.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        Glide.with(context)
                .load(binder.image(item))
                .placeholder(R.drawable.ic_messenger)
                .error(R.drawable.ic_messenger)
                .into(holder.channel_image);
        // Set on every bind so a reused card reports the item it now shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
