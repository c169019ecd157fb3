/*
 * Robolectric tests for the live TV path against the panel: the launcher's category list and
 * search, the channel list opened from a category with its playback, and error toasts for an
 * unreachable panel or a bad category.
 */
package com.app.originalTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Activities.ActivityCategory;
import com.app.originalTV.Activities.ActivityChannel;
import com.app.originalTV.databases.SharedPref;

import org.junit.Test;

import java.util.Arrays;

public class LiveTvTest extends PanelTestBase {

    @Test
    public void launcherListsThePanelsCategoriesWithItsTabs() {
        ActivityCategory activity = launch(ActivityCategory.class, intent(ActivityCategory.class));
        // Waits for the panel's three categories, shown in panel order.
        RecyclerView list = loadedList(activity, R.id.recycler_view, 3);
        assertEquals(Arrays.asList("Sports", "News", "Kids"), texts(list, R.id.category_name));
        assertEquals("Live TV", ((TextView) activity.findViewById(R.id.live_tv)).getText().toString());
        assertEquals("Watchlist", ((TextView) activity.findViewById(R.id.watchlist)).getText().toString());
    }

    @Test
    public void searchFiltersCategoriesAndATapOpensItsChannelsThatPlay() {
        // Answers are held so the search text is typed before the categories arrive; the filter
        // must still apply to the list once it loads.
        panel.holdAnswers();
        ActivityCategory activity = launch(ActivityCategory.class, intent(ActivityCategory.class));
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("kid");
        panel.releaseAnswers();
        RecyclerView list = loadedList(activity, R.id.recycler_view, 1);
        assertEquals(Arrays.asList("Kids"), texts(list, R.id.category_name));
        // Matching ignores case and surrounding spaces: " NEW " finds News.
        search.setText(" NEW ");
        list = loadedList(activity, R.id.recycler_view, 1);
        assertEquals(Arrays.asList("News"), texts(list, R.id.category_name));
        // Clearing the search brings back all three.
        search.setText("");
        list = loadedList(activity, R.id.recycler_view, 3);
        list.getChildAt(0).performClick();

        // The tap opens ActivityChannel; its intent is launched by hand since Robolectric only
        // records started activities.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityChannel.class.getName(), opened.getComponent().getClassName());
        ActivityChannel channels = launch(ActivityChannel.class, opened);
        assertEquals("Sports", ((TextView) channels.findViewById(R.id.title)).getText().toString());
        RecyclerView channelList = loadedList(channels, R.id.recycler_view, 2);
        assertEquals(Arrays.asList("Sport One", "Sport Two"), texts(channelList, R.id.channel_name));

        // Mode 1 is set only now, so the channel tap goes through the chooser, whose wrapped
        // intent carries the stream URL.
        new SharedPref(channels).setPlayerMode(1);
        channelList.getChildAt(1).performClick();
        Intent chooser = shadowOf(channels).getNextStartedActivity();
        Intent play = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://stream.example/live/sport-two.m3u8", play.getDataString());
    }

    @Test
    public void launcherReportsAPanelItCannotReach() {
        // With the panel stopped the request fails and the toast starts with "Network Error: ".
        panel.stop();
        launch(ActivityCategory.class, intent(ActivityCategory.class));
        waitFor("the network error", () -> lastToast() != null && lastToast().startsWith("Network Error: "));
    }

    @Test
    public void channelScreenReportsAMissingOrUnknownCategory() {
        // Without category_id the error shows during launch and the screen finishes itself; id 99
        // gets a 404 from the panel.
        ActivityChannel missing = launch(ActivityChannel.class, intent(ActivityChannel.class));
        assertEquals("Error: Invalid category ID", lastToast());
        assertTrue(missing.isFinishing());

        launch(ActivityChannel.class, intent(ActivityChannel.class).putExtra("category_id", 99));
        waitFor("the failure toast", () -> "Failed to load channels (404)".equals(lastToast()));
    }
}
