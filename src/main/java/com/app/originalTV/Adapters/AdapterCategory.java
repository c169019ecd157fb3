/*
 * Shows a list of categories as themed cards in a RecyclerView, with a name, a fixed "Category"
 * label and an image loaded through Glide. The adapter keeps two lists: items, which is what is
 * shown, and fullItems, a copy of the last full set that filterList searches. setListData replaces
 * both lists and resetListData empties both. Card clicks go to a listener that may be set at any
 * time, because it is only read when a click happens.
 */
package com.app.originalTV.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.R;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.models.Category;
import com.app.originalTV.utils.Constant;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.TvFocusHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<Category> items;
    private final Context context;
    private final SharedPref sharedPref;
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * A separate copy, so filtering, which replaces items, never shrinks the set that later
     * searches run against.
     */
    private List<Category> fullItems;

    /**
     * items keeps the caller's own list while fullItems is a copy; a null list fails in the
     * ArrayList copy constructor.
     */
    public AdapterCategory(Context context, List<Category> items) {
        this.items = items;
        this.fullItems = new ArrayList<>(items);
        this.context = context;
        sharedPref = new SharedPref(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Category c = items.get(position);
        holder.category_name.setText(c.category_name);
        holder.category_meta.setText("Category");
        // Colours are worked out again on every bind, so recycled cards take on the current theme
        // mode when they are shown again.
        boolean darkMode = ThemeModeHelper.isDarkMode(context);
        holder.categoryItems.setCardBackgroundColor(ThemeModeHelper.getCardColor(context, darkMode));
        holder.categoryItems.setStrokeColor(ThemeModeHelper.getCardStrokeColor(context, darkMode));
        holder.category_name.setTextColor(ThemeModeHelper.getPrimaryTextColor(context, darkMode));
        holder.category_meta.setTextColor(ThemeModeHelper.getSecondaryTextColor(context, darkMode));
        TvFocusHelper.applyCardFocus(context, holder.categoryItems, darkMode, 2);

        // Handle image
        String path;
        // A value that already starts with "http" is taken as a full URL; a null image loads
        // nothing, so the placeholder shows; any other value is joined to the upload path.
        if (c.category_image == null) {
            path = null;
        } else if (c.category_image.startsWith("http")) {
            path = c.category_image; // full URL
        } else {
            // For example, an image value of "news.png" becomes the upload path for the stored
            // base URL followed by "category/news.png".
            path = Constant.uploadPath(sharedPref.getBaseUrl()) + "category/" + c.category_image; // relative path
        }

        Log.d("DEBUG_IMG", "Category: " + c.category_name +
                " | Image raw: " + c.category_image +
                " | Final URL: " + path);

        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.ic_live_tv)
                .error(R.drawable.ic_live_tv)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.category_image);

        // The listener is checked when the click happens, not when the card is bound, so one set
        // after binding still gets clicks; the position passed is the one this card was bound at.
        holder.categoryItems.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, c, position);
            }
        });
    }

    public void setListData(List<Category> items) {
        this.items = items;
        this.fullItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Matching is a case-insensitive substring test on the trimmed query, so " Sp " matches
     * "Sports" and "ESPN". A null or blank query shows the whole set again, and categories with a
     * null name never match.
     */
    public void filterList(String query) {
        if (query == null || query.trim().isEmpty()) {
            items = new ArrayList<>(fullItems);
        } else {
            String lowerQuery = query.toLowerCase().trim();
            List<Category> filtered = new ArrayList<>();
            for (Category c : fullItems) {
                if (c.category_name != null
                        && c.category_name.toLowerCase().contains(lowerQuery)) {
                    filtered.add(c);
                }
            }
            items = filtered;
        }
        notifyDataSetChanged();
    }


    /**
     * After this call, filterList finds nothing until setListData supplies a new set.
     */
    public void resetListData() {

        this.items = new ArrayList<>();
        this.fullItems  = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so the count falls as a filter narrows it.
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Category obj, int position);
    }

    /**
     * The four views are looked up once for each inflated row and reused each time the row is
     * bound again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView categoryItems;
        public TextView category_name;
        public TextView category_meta;
        public ImageView category_image;

        public ViewHolder(View v) {
            super(v);
            categoryItems = v.findViewById(R.id.category_items);
            category_name = v.findViewById(R.id.category_name);
            category_meta = v.findViewById(R.id.category_meta);
            category_image = v.findViewById(R.id.category_image);
        }
    }
}
