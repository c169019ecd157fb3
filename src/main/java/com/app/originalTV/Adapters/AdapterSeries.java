/*
 * Lists series cards from item_series with title, an optional genre line and a poster loaded
 * through Glide from the stored base URL under "upload/series". Card colors and focus styling
 * follow the dark-mode state read on each bind. A tap starts ActivitySeriesSeasons and passes the
 * series' id, title, image, description and total episode count as intent extras. The image extra
 * is the raw relative path, not the resolved URL, so the receiving screen has to resolve it again.
 */
package com.app.originalTV.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Activities.ActivitySeriesSeasons;
import com.app.originalTV.R;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Series;
import com.app.originalTV.utils.ImageUrlHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.TvFocusHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class AdapterSeries extends RecyclerView.Adapter<AdapterSeries.ViewHolder> {

    private Context context;
    /**
     * Held by reference; rows follow this list only after the caller notifies the adapter.
     */
    private List<Series> seriesList;
    private SharedPref sharedPref;

    public AdapterSeries(Context context, List<Series> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
        this.sharedPref = new SharedPref(context);
    }

    private String getFullImageUrl(String imageUrl) {
        // Joins the stored base URL with a relative series path through ImageUrlHelper.
        return ImageUrlHelper.getFullImageUrl(sharedPref.getBaseUrl(), imageUrl, "upload/series");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_series, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Series series = seriesList.get(position);
        boolean darkMode = ThemeModeHelper.isDarkMode(context);

        holder.card.setCardBackgroundColor(ThemeModeHelper.getCardColor(context, darkMode));
        holder.card.setStrokeColor(ThemeModeHelper.getCardStrokeColor(context, darkMode));
        TvFocusHelper.applyCardFocus(context, holder.card, darkMode);
        holder.channel_name.setText(series.series_title);
        holder.channel_name.setTextColor(ThemeModeHelper.getPrimaryTextColor(context, darkMode));

        // Show genre if available, otherwise hide
        if (series.genre_name != null && !series.genre_name.isEmpty()) {
            holder.channel_category.setText(series.genre_name);
            holder.channel_category.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the line from the layout, so a card without a genre takes no room for
            // it; both branches set visibility, so a recycled card never keeps the previous row's
            // state.
            holder.channel_category.setVisibility(View.GONE);
        }

        // The poster path is resolved here, while the click below forwards it unresolved.
        Glide.with(context)
                .load(getFullImageUrl(series.series_image))
                .placeholder(R.drawable.ic_messenger)
                .error(R.drawable.ic_messenger)
                .into(holder.channel_image);

        holder.itemView.setOnClickListener(v -> {
            // The logged image is the relative path as stored on the Series object.
            Log.d("AdapterSeries", "Clicked series: " + series.series_title + ", image: " + series.series_image);
            Intent intent = new Intent(context, ActivitySeriesSeasons.class);
            // The extra keys are the names the receiving screen has to read; renaming one here
            // breaks that link.
            intent.putExtra("series_id", series.series_id);
            intent.putExtra("series_title", series.series_title);
            intent.putExtra("series_image", series.series_image);
            intent.putExtra("series_description", series.series_description);
            intent.putExtra("total_episodes", series.total_episodes);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The row count always matches the current list size.
        return seriesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView card;
        ShapeableImageView channel_image;
        TextView channel_name;
        TextView channel_category;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.channel_items);
            channel_image = itemView.findViewById(R.id.channel_image);
            channel_name = itemView.findViewById(R.id.channel_name);
            channel_category = itemView.findViewById(R.id.channel_category);
        }
    }
}
