/*
 * Checks adapters and UI helpers one at a time: the seasons adapter, the category filter and its
 * image URLs, the TV focus helpers and the grid span count. The adapter tests launch a watchlist
 * screen only to get a themed activity whose main_content LinearLayout can host a freshly built
 * RecyclerView. The span test switches Robolectric's device qualifiers between cases.
 */
package com.app.originalTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Activities.ActivityFavorite;
import com.app.originalTV.Adapters.AdapterCategory;
import com.app.originalTV.Adapters.AdapterSeasons;
import com.app.originalTV.models.Category;
import com.app.originalTV.utils.ResponsiveGridHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.TvFocusHelper;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PartsTest extends PanelTestBase {

    /**
     * The list is added to main_content before layout so it has a parent and the activity's theme.
     * The cast requires main_content to be a LinearLayout.
     */
    private RecyclerView bind(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        ((LinearLayout) activity.findViewById(R.id.main_content)).addView(list);
        return layOut(list);
    }

    /**
     * Either field may be null, to probe how the adapter handles missing values.
     */
    private static Category category(String name, String image) {
        Category category = new Category();
        category.category_name = name;
        category.category_image = image;
        return category;
    }

    @Test
    public void adapterSeasonsShowsEachSeasonAndReportsTheTappedOne() {
        Activity activity = launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        List<Integer> tapped = new ArrayList<>();
        // Season 1 has one episode and an image; Season 2 has four episodes and none. The callback
        // collects the season number of each tap.
        AdapterSeasons adapter = new AdapterSeasons(activity, Arrays.asList(new AdapterSeasons.SeasonItem(1, 1, "s1.jpg"),
                new AdapterSeasons.SeasonItem(2, 4, null)), tapped::add);
        RecyclerView list = bind(activity, adapter);
        assertEquals(Arrays.asList("Season 1", "Season 2"), texts(list, R.id.season_title));
        assertEquals(Arrays.asList("1 episode", "4 episodes"), texts(list, R.id.season_meta));
        // With no selection made, the first season is shown as the selected one.
        assertEquals("Selected season. Tap play to view episodes.", texts(list, R.id.season_summary).get(0));

        // After selecting season 2, the list is laid out again to rebind the rows. The second row
        // then shows the selected text in the soft accent colour, and the first row reverts.
        adapter.setSelectedSeason(2);
        layOut(list);
        assertEquals(Arrays.asList("Tap play to browse this season.", "Selected season. Tap play to view episodes."),
                texts(list, R.id.season_summary));
        assertEquals(ContextCompat.getColor(activity, R.color.series_detail_accent_soft),
                ((TextView) list.getChildAt(1).findViewById(R.id.season_summary)).getCurrentTextColor());
        // A tap on the whole row and a tap on its play button both report their season, giving [1,
        // 2].
        list.getChildAt(0).performClick();
        list.getChildAt(1).findViewById(R.id.season_play).performClick();
        assertEquals(Arrays.asList(1, 2), tapped);
    }

    @Test
    public void categoryFilterMatchesNamesAndResetEmptiesIt() {
        Activity activity = launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        AdapterCategory adapter = new AdapterCategory(activity, Arrays.asList(category("Sports", "s.png"),
                category(null, "n.png"), category("E-Sports", "e.png"), category("News", null)));
        // Matching trims the query and ignores case, so "  sPO " keeps Sports and E-Sports. The
        // category with a null name is skipped without failing.
        adapter.filterList("  sPO ");
        assertEquals(2, adapter.getItemCount());
        adapter.filterList("zzz");
        assertEquals(0, adapter.getItemCount());
        // A blank query brings back all four items.
        adapter.filterList("   ");
        assertEquals(4, adapter.getItemCount());

        // Logs are cleared so only the DEBUG_IMG lines from binding these four rows are read. From
        // each, the text after "Final URL: " (11 characters) is kept.
        ShadowLog.clear();
        bind(activity, adapter);
        List<String> imageLogs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DEBUG_IMG")) {
            imageLogs.add(item.msg.substring(item.msg.indexOf("Final URL: ") + 11));
        }
        // Each image name is joined to the panel base URL plus upload/category/, while a null
        // image is logged as the text null.
        assertEquals(Arrays.asList(panel.baseUrl() + "upload/category/s.png", panel.baseUrl() + "upload/category/n.png",
                panel.baseUrl() + "upload/category/e.png", "null"), imageLogs);

        // After resetListData even an empty query restores nothing, so the full list has been
        // dropped as well.
        adapter.resetListData();
        adapter.filterList("");
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void tvFocusStrokesAFocusedCardAndCuesClickableViewsOnce() {
        Activity activity = launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        MaterialCardView card = new MaterialCardView(activity);
        // A width of 1 is the unfocused value the helper must put back.
        card.setStrokeWidth(1);
        TvFocusHelper.applyCardFocus(activity, card, true);
        // The helper installs a focus listener, which is called directly here to simulate focus
        // changes without a window.
        card.getOnFocusChangeListener().onFocusChange(card, true);
        assertEquals(ContextCompat.getColor(activity, R.color.color_tv_focus_stroke), card.getStrokeColor());
        // Focused, the card takes the TV focus colour at spacingPx(activity, 3). Unfocused, it
        // takes the theme's card stroke colour and its original width of 1.
        assertEquals(ResponsiveGridHelper.spacingPx(activity, 3), card.getStrokeWidth());
        card.getOnFocusChangeListener().onFocusChange(card, false);
        assertEquals(ThemeModeHelper.getCardStrokeColor(activity, true), card.getStrokeColor());
        assertEquals(1, card.getStrokeWidth());

        LinearLayout root = activity.findViewById(R.id.main_content);
        Button button = new Button(activity);
        TextView label = new TextView(activity);
        root.addView(button);
        root.addView(label);
        // The second pass must keep the first listener rather than replace it. The plain TextView
        // is not clickable and so gets no listener.
        TvFocusHelper.applyButtonFocusToClickableViews(activity, root);
        View.OnFocusChangeListener first = button.getOnFocusChangeListener();
        TvFocusHelper.applyButtonFocusToClickableViews(activity, root);
        assertSame(first, button.getOnFocusChangeListener());
        assertTrue(button.isFocusable());
        assertNull(label.getOnFocusChangeListener());
        // Gaining focus gives the button a foreground drawable, and losing focus removes it.
        first.onFocusChange(button, true);
        assertNotSame(null, button.getForeground());
        first.onFocusChange(button, false);
        assertNull(button.getForeground());
    }

    @Test
    public void gridSpansFollowTheScreen() {
        // Each pair is a qualifier string and the expected span count at the minimum poster card
        // width, from 3 on a portrait phone up to 8 on a 1280 dp television.
        String[][] screens = {{"w411dp-h891dp-port", "3"}, {"w560dp-h360dp-land", "6"}, {"w800dp-h1280dp-port", "6"},
                {"w1000dp-h700dp-land", "7"}, {"w1280dp-h720dp-land-television", "8"}};
        for (String[] screen : screens) {
            RuntimeEnvironment.setQualifiers(screen[0]);
            // The qualifier string serves as the assertion message, so a failure names the screen.
            assertEquals(screen[0], Integer.parseInt(screen[1]),
                    ResponsiveGridHelper.calculateSpanCount(RuntimeEnvironment.getApplication(), ResponsiveGridHelper.MIN_POSTER_CARD_WIDTH_DP));
        }
    }
}
