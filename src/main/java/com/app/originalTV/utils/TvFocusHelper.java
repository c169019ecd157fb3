package com.app.originalTV.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.app.originalTV.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Makes the screens usable with a TV remote: clickable views take focus and show where it is.
 */
public final class TvFocusHelper {

    /**
     * Stroke width for the three-argument applyCardFocus, given in dp to
     * ResponsiveGridHelper.spacingPx.
     */
    private static final int DEFAULT_CARD_STROKE_DP = 3;

    private TvFocusHelper() {
    }

    /**
     * Every clickable view under root becomes focusable and shows a stroke while focused; a view
     * already handled keeps its first setup.
     */
    public static void applyButtonFocusToClickableViews(Activity activity, View root) {
        // A null root does nothing, so a view that may be absent can be passed as is.
        if (root == null) {
            return;
        }
        // The tag makes a second pass over the same tree a no-op; without it the listener and cue
        // would be set again. Any focus listener the view already had is replaced here.
        if (root.isClickable() && root.getTag(R.id.tag_tv_focus_applied) == null) {
            root.setTag(R.id.tag_tv_focus_applied, Boolean.TRUE);
            root.setFocusable(true);
            // One cue drawable per view, made once and reused on every focus.
            GradientDrawable cue = new GradientDrawable();
            cue.setStroke(ResponsiveGridHelper.spacingPx(activity, 2), ContextCompat.getColor(activity, R.color.color_tv_focus_stroke));
            root.setOnFocusChangeListener((view, hasFocus) -> {
                // The view's own foreground is kept aside while the cue shows and put back on blur.
                if (hasFocus) {
                    // The foreground is saved at focus time, not at setup, so one set later is
                    // still the one restored on blur.
                    view.setTag(R.id.tag_tv_focus_background, view.getForeground());
                    view.setForeground(cue);
                } else {
                    view.setForeground((Drawable) view.getTag(R.id.tag_tv_focus_background));
                }
            });
        }
        // Children are walked even under a clickable parent, so nested clickable views get the cue
        // too.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyButtonFocusToClickableViews(activity, group.getChildAt(i));
            }
        }
    }

    public static void applyCardFocus(Context context, MaterialCardView card, boolean darkMode) {
        applyCardFocus(context, card, darkMode, DEFAULT_CARD_STROKE_DP);
    }

    /**
     * A focused card gets the focus stroke; on blur it gets the theme stroke back.
     */
    public static void applyCardFocus(Context context, MaterialCardView card, boolean darkMode, int strokeDp) {
        // The theme color is read once here; a later theme change does not reach this card.
        int themeStroke = ThemeModeHelper.getCardStrokeColor(context, darkMode);
        // The width is captured at setup, so the card's stroke width must be set before this call.
        int themeWidth = card.getStrokeWidth();
        card.setFocusable(true);
        card.setOnFocusChangeListener((view, hasFocus) -> {
            card.setStrokeColor(hasFocus ? ContextCompat.getColor(context, R.color.color_tv_focus_stroke) : themeStroke);
            card.setStrokeWidth(hasFocus ? ResponsiveGridHelper.spacingPx(context, strokeDp) : themeWidth);
        });
    }
}
