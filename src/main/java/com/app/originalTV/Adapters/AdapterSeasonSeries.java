/*
 * Binds a list of seasons into cards built from the item_series layout, showing "Season N", an
 * episode count with singular or plural wording, and artwork. The artwork URL is built from the
 * base URL stored in SharedPref plus the relative path under "upload/series", and it is loaded
 * through Glide with logging of both success and failure. Each bind restyles the card from the
 * current dark-mode state and wires a click that hands the bound SeasonItem to the listener. The
 * adapter keeps the caller's list itself, so any change to that list needs a RecyclerView notify
 * call before rows update.
 */
package com.app.originalTV.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.R;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.utils.ImageUrlHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.TvFocusHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class AdapterSeasonSeries extends RecyclerView.Adapter<AdapterSeasonSeries.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, so positions index straight into the caller's list and its size is the
     * row count.
     */
    private final List<SeasonItem> seasonList;
    private final OnSeasonClickListener listener;
    /**
     * Created once per adapter; the base URL is read from it again on every image lookup.
     */
    private final SharedPref sharedPref;

    /**
     * Receives the very SeasonItem object that was bound at the clicked position, not a copy of
     * its fields.
     */
    public interface OnSeasonClickListener {
        void onSeasonClick(SeasonItem season);
    }

    /**
     * Mutable holder whose fields are read only at bind time, so edits show up only after that row
     * is rebound.
     */
    public static class SeasonItem {
        public int seasonNumber;
        public int episodeCount;
        public String imageUrl;

        public SeasonItem(int seasonNumber, int episodeCount, String imageUrl) {
            this.seasonNumber = seasonNumber;
            this.episodeCount = episodeCount;
            this.imageUrl = imageUrl;
        }
    }

    public AdapterSeasonSeries(Context context, List<SeasonItem> seasonList, OnSeasonClickListener listener) {
        this.context = context;
        this.seasonList = seasonList;
        this.listener = listener;
        this.sharedPref = new SharedPref(context);
    }

    /**
     * Delegates the joining of base URL and relative path to ImageUrlHelper and logs both input
     * and output; the caller treats a null or empty result as no image.
     */
    private String getFullImageUrl(String imageUrl) {
        Log.d("AdapterSeasonSeries", "getFullImageUrl input: " + imageUrl);
        String fullUrl = ImageUrlHelper.getFullImageUrl(sharedPref.getBaseUrl(), imageUrl, "upload/series");
        Log.d("AdapterSeasonSeries", "Full image URL: " + fullUrl);
        return fullUrl;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_series, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SeasonItem season = seasonList.get(position);
        // The theme is read again on each bind, so rows pick up a mode change when they are
        // rebound.
        boolean darkMode = ThemeModeHelper.isDarkMode(context);

        holder.card.setCardBackgroundColor(ThemeModeHelper.getCardColor(context, darkMode));
        holder.card.setStrokeColor(ThemeModeHelper.getCardStrokeColor(context, darkMode));
        TvFocusHelper.applyCardFocus(context, holder.card, darkMode);
        holder.title.setText("Season " + season.seasonNumber);
        holder.title.setTextColor(ThemeModeHelper.getPrimaryTextColor(context, darkMode));
        // For example, a count of 1 gives "1 episode", while 0 or 12 give "0 episodes" and "12
        // episodes".
        holder.subtitle.setText(season.episodeCount + " episode" + (season.episodeCount == 1 ? "" : "s"));
        // Visibility is set explicitly on every bind instead of relying on the layout default.
        holder.subtitle.setVisibility(View.VISIBLE);

        // Kept in an effectively final local so the Glide listener below can capture it for its
        // log messages.
        String imageUrlToLoad = getFullImageUrl(season.imageUrl);
        Log.d("AdapterSeasonSeries", "Loading image into view: " + imageUrlToLoad);
        // Only a non-empty URL is handed to Glide; otherwise the else branch shows the fixed
        // placeholder.
        if (imageUrlToLoad != null && !imageUrlToLoad.isEmpty()) {
            Glide.with(context)
                    .load(imageUrlToLoad)
                    .placeholder(R.drawable.ic_messenger)
                    .error(R.drawable.ic_messenger)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e("AdapterSeasonSeries", "Glide load failed for: " + imageUrlToLoad, e);
                            // Returning false lets Glide go on with its default handling, which
                            // shows the error drawable set above.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            Log.d("AdapterSeasonSeries", "Glide load successful for: " + imageUrlToLoad);
                            // Returning false lets Glide set the loaded drawable into the target
                            // as usual.
                            return false;
                        }
                    })
                    .into(holder.image);
        } else {
            Log.e("AdapterSeasonSeries", "Image URL is null or empty, using placeholder");
            // Cancels a load still running for a previous bind, then replaces any artwork a recycled
            // card still holds from it.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.drawable.ic_messenger);
        }

        // The listener is checked at click time, so with a null listener taps do nothing; the
        // lambda captures this bind's season.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onSeasonClick(season);
        });
    }

    @Override
    public int getItemCount() {
        return seasonList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView card;
        ShapeableImageView image;
        TextView title;
        TextView subtitle;

        /**
         * Child views are looked up once per holder; the channel_* ids come from the item_series
         * layout.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.channel_items);
            image = itemView.findViewById(R.id.channel_image);
            title = itemView.findViewById(R.id.channel_name);
            subtitle = itemView.findViewById(R.id.channel_category);
        }
    }
}
