/*
 * Holds the child views of one event row, found once by ID when the holder is built, so binding
 * code can fill in team names, logos, time, series, commentary and channel without searching the
 * row again.
 */
package com.app.originalTV.Adapters.Holders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public class HolderEvent extends RecyclerView.ViewHolder {

    public MaterialCardView itemsEvent;
    public AppCompatTextView nameTeam_1, nameTeam_2,eventTime, eventSeries, eventComment, eventDate, eventChannel;
    public ShapeableImageView logoTeam_1, logoTeam_2;
    /**
     * The given view must come from a layout that contains these IDs; for any ID it lacks,
     * findViewById returns null and that field stays null.
     */
    public HolderEvent(View itemView) {
        super(itemView);
        itemsEvent = itemView.findViewById(R.id.event_items);
        nameTeam_1 = itemView.findViewById(R.id.name1);
        logoTeam_1 = itemView.findViewById(R.id.logo1);
        nameTeam_2 = itemView.findViewById(R.id.name2);
        logoTeam_2 = itemView.findViewById(R.id.logo2);
        eventTime = itemView.findViewById(R.id.time);
        eventSeries = itemView.findViewById(R.id.champ);
        eventComment = itemView.findViewById(R.id.commentary);
        eventChannel = itemView.findViewById(R.id.channel);
     }
}
