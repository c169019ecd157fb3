/*
 * Shows season cards from item_season_detail in which one season number counts as selected, which
 * changes the summary wording and its color. The selection is matched against each item's
 * seasonNumber, not its position, starts at 1, and is replaced through setSelectedSeason, which
 * rebinds every row. Both the whole card and its play view send the season number to the listener.
 * Artwork is loaded through Glide from the stored base URL joined with the relative path under
 * "upload/series".
 */
package com.app.originalTV.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.R;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.utils.ImageUrlHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.TvFocusHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class AdapterSeasons extends RecyclerView.Adapter<AdapterSeasons.ViewHolder> {

    private final Context context;
    private final List<SeasonItem> seasonList;
    private final OnSeasonClickListener listener;
    private final SharedPref sharedPref;
    /**
     * Compared with SeasonItem.seasonNumber; if no item carries this number, no row is shown as
     * selected.
     */
    private int selectedSeason = 1;

    public interface OnSeasonClickListener {
        void onSeasonClick(int seasonNumber);
    }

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

    public AdapterSeasons(Context context, List<SeasonItem> seasonList, OnSeasonClickListener listener) {
        this.context = context;
        this.seasonList = seasonList;
        this.listener = listener;
        this.sharedPref = new SharedPref(context);
    }

    /**
     * Rebinds every row, because both the old and the new selected rows change and their positions
     * are not tracked.
     */
    public void setSelectedSeason(int selectedSeason) {
        this.selectedSeason = selectedSeason;
        notifyDataSetChanged();
    }

    /**
     * The result goes to Glide without an empty check; Glide's placeholder and error drawables
     * cover a load that does not succeed.
     */
    private String getFullImageUrl(String imageUrl) {
        return ImageUrlHelper.getFullImageUrl(sharedPref.getBaseUrl(), imageUrl, "upload/series");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_season_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SeasonItem season = seasonList.get(position);
        // With selectedSeason 2 and items numbered 1, 2 and 3, only the second row is selected.
        boolean selected = season.seasonNumber == selectedSeason;
        boolean darkMode = ThemeModeHelper.isDarkMode(context);
        // A count of 1 gives "1 episode"; 0 or 5 give "0 episodes" and "5 episodes".
        String episodeText = season.episodeCount + " episode" + (season.episodeCount == 1 ? "" : "s");

        holder.card.setCardBackgroundColor(ThemeModeHelper.getCardColor(context, darkMode));
        holder.card.setStrokeColor(ThemeModeHelper.getCardStrokeColor(context, darkMode));
        TvFocusHelper.applyCardFocus(context, holder.card, darkMode);
        holder.seasonTitle.setText("Season " + season.seasonNumber);
        holder.seasonTitle.setTextColor(ThemeModeHelper.getPrimaryTextColor(context, darkMode));
        holder.seasonMeta.setText(episodeText);
        holder.seasonMeta.setTextColor(ThemeModeHelper.getSecondaryTextColor(context, darkMode));
        holder.seasonSummary.setText(selected
                ? "Selected season. Tap play to view episodes."
                : "Tap play to browse this season.");
        // The selected row uses the soft accent color and the others the secondary text color, set
        // on every bind so recycled rows are not left with a stale color.
        holder.seasonSummary.setTextColor(ContextCompat.getColor(context,
                selected ? R.color.series_detail_accent_soft : R.color.series_detail_text_secondary));

        // Calling into() on a recycled holder's image replaces Glide's earlier request for that
        // view.
        Glide.with(context)
                .load(getFullImageUrl(season.imageUrl))
                .placeholder(R.drawable.ic_messenger)
                .error(R.drawable.ic_messenger)
                .into(holder.seasonImage);

        // One listener object is shared by the card and the play view, so both taps report the
        // same season number.
        View.OnClickListener clickListener = v -> {
            if (listener != null) listener.onSeasonClick(season.seasonNumber);
        };
        holder.itemView.setOnClickListener(clickListener);
        holder.seasonPlay.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return seasonList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView card;
        ImageView seasonImage;
        TextView seasonTitle;
        TextView seasonMeta;
        TextView seasonSummary;
        View seasonPlay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires the root of item_season_detail to be a MaterialCardView; any other
            // root fails when a holder is created.
            card = (MaterialCardView) itemView;
            seasonImage = itemView.findViewById(R.id.season_image);
            seasonTitle = itemView.findViewById(R.id.season_title);
            seasonMeta = itemView.findViewById(R.id.season_meta);
            seasonSummary = itemView.findViewById(R.id.season_summary);
            seasonPlay = itemView.findViewById(R.id.season_play);
        }
    }
}
