/*
 * Chooses a RecyclerView grid's column count by dividing the available width in dp by a card
 * width. The card width is picked from the screen size class and orientation, with the caller's
 * minimum used only on phones in portrait. setupLayoutManager installs a GridLayoutManager sized
 * from the screen configuration. After the first layout, and on every width change, it recomputes
 * the count from the view's own width minus padding and forces a full redraw and rebind.
 */
package com.app.originalTV.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ResponsiveGridHelper {

    /**
     * Both constants are 104. resolveCardWidth tests the value, not which constant was passed, so
     * either one gets the poster width in phone landscape.
     */
    public static final int MIN_COMPACT_CARD_WIDTH_DP = 104;
    public static final int MIN_POSTER_CARD_WIDTH_DP = 104;

    /**
     * For screens 600 dp or wider, these fixed widths replace the caller's minimum.
     */
    private static final int TABLET_MIN_WIDTH_DP = 118;
    private static final int LARGE_SCREEN_MIN_WIDTH_DP = 138;
    private static final int TV_MIN_WIDTH_DP = 156;
    private static final int PHONE_LANDSCAPE_COMPACT_WIDTH_DP = 84;
    private static final int PHONE_LANDSCAPE_POSTER_WIDTH_DP = 90;

    private ResponsiveGridHelper() {
    }

    /**
     * The count comes from the whole screen width, not the view's. It serves as a starting value
     * until the view is measured.
     */
    public static GridLayoutManager createLayoutManager(Context context, int minCardWidthDp) {
        return new GridLayoutManager(context, calculateSpanCount(context, minCardWidthDp));
    }

    public static GridLayoutManager setupLayoutManager(RecyclerView recyclerView, Context context, int minCardWidthDp) {
        GridLayoutManager layoutManager = createLayoutManager(context, minCardWidthDp);
        recyclerView.setLayoutManager(layoutManager);
        // The listener fires on every layout pass, but only a change in width reposts the update.
        // Posting defers it until after the current layout pass instead of running it inside that
        // pass.
        recyclerView.addOnLayoutChangeListener((view, left, top, right, bottom,
                                                 oldLeft, oldTop, oldRight, oldBottom) -> {
            if ((right - left) != (oldRight - oldLeft)) {
                recyclerView.post(() -> updateSpanCount(recyclerView, minCardWidthDp, true));
            }
        });
        // Before the first layout getWidth() is 0, so this posted update waits for a real width.
        // If the width is still 0, the count falls back to the screen width.
        recyclerView.post(() -> updateSpanCount(recyclerView, minCardWidthDp, true));
        return layoutManager;
    }

    public static void refreshLayout(RecyclerView recyclerView, int minCardWidthDp) {
        recyclerView.post(() -> updateSpanCount(recyclerView, minCardWidthDp, true));
    }

    public static int calculateSpanCount(Context context, int minCardWidthDp) {
        int screenWidthDp = getScreenWidthDp(context);
        int effectiveCardWidthDp = resolveCardWidth(context, screenWidthDp, minCardWidthDp);
        // Example: a 411 dp portrait phone with 104 dp cards gets 411 / 104 = 3 columns. Math.max
        // keeps at least one column when the screen is narrower than a card.
        return Math.max(1, screenWidthDp / effectiveCardWidthDp);
    }

    public static int calculateSpanCount(Context context, int minCardWidthDp, int availableWidthPx) {
        if (availableWidthPx <= 0) {
            return calculateSpanCount(context, minCardWidthDp);
        }
        // Example: 1080 px at density 2.625 rounds to 411 dp, which gives 3 columns.
        int availableWidthDp = Math.round(availableWidthPx / context.getResources().getDisplayMetrics().density);
        int effectiveCardWidthDp = resolveCardWidth(context, availableWidthDp, minCardWidthDp);
        return Math.max(1, availableWidthDp / effectiveCardWidthDp);
    }

    public static int spacingPx(Context context, int spacingDp) {
        return Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    private static int getScreenWidthDp(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The configuration value is used when it is defined. Otherwise the width is derived from
        // raw pixels and density.
        if (configuration.screenWidthDp != Configuration.SCREEN_WIDTH_DP_UNDEFINED) {
            return configuration.screenWidthDp;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    private static void updateSpanCount(RecyclerView recyclerView, int minCardWidthDp, boolean forceRefresh) {
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }

        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Only the padded content width counts. A zero or negative result sends calculateSpanCount
        // back to the screen width.
        int availableWidthPx = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        int newSpanCount = calculateSpanCount(recyclerView.getContext(), minCardWidthDp, availableWidthPx);
        boolean spanChanged = newSpanCount != layoutManager.getSpanCount();

        if (spanChanged) {
            layoutManager.setSpanCount(newSpanCount);
        }

        // Every caller in this class passes forceRefresh as true. Decorations, layout and all
        // bound items are therefore refreshed even when the column count stays the same.
        if (spanChanged || forceRefresh) {
            recyclerView.invalidateItemDecorations();
            layoutManager.requestLayout();
            recyclerView.requestLayout();

            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Examples: a 1280 dp screen uses 156 dp, giving 8 columns. A 560 dp phone in landscape uses
     * 90 dp, giving 6. Landscape is tested first, but only below 600 dp, so tablets in landscape
     * fall through to the size checks.
     */
    private static int resolveCardWidth(Context context, int screenWidthDp, int minCardWidthDp) {
        Configuration configuration = context.getResources().getConfiguration();
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isPosterGrid = minCardWidthDp == MIN_POSTER_CARD_WIDTH_DP;

        // Narrower cards for phones in landscape.
        if (screenWidthDp < 600 && isLandscape) {
            return isPosterGrid ? PHONE_LANDSCAPE_POSTER_WIDTH_DP : PHONE_LANDSCAPE_COMPACT_WIDTH_DP;
        }

        if (screenWidthDp >= 1200) {
            return TV_MIN_WIDTH_DP;
        }
        if (screenWidthDp >= 900) {
            return LARGE_SCREEN_MIN_WIDTH_DP;
        }
        if (screenWidthDp >= 600) {
            return TABLET_MIN_WIDTH_DP;
        }

        // The floor of 1 guards the division in calculateSpanCount against a zero or negative
        // minimum.
        return Math.max(1, minCardWidthDp);
    }
}
