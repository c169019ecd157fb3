/*
 * Robolectric tests for the event list and for the analytics posts the launcher screen sends to
 * the panel.
 */
package com.app.originalTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Activities.ActivityCategory;
import com.app.originalTV.Activities.ActivityEvent;
import com.app.originalTV.databases.SharedPref;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

public class EventsAnalyticsTest extends PanelTestBase {

    @Test
    public void eventRowsShowBothTeamsAndATapPlaysTheEvent() {
        // Mode 1 lets the tap's playback be read from the chooser's wrapped intent.
        new SharedPref(context).setPlayerMode(1);
        ActivityEvent activity = launch(ActivityEvent.class, intent(ActivityEvent.class));
        // Waits until two rows are bound; each row shows both teams, the competition and the
        // channel.
        RecyclerView list = loadedList(activity, R.id.recycler_view, 2);
        assertEquals(Arrays.asList("Red Lions", "Green Eagles"), texts(list, R.id.name1));
        assertEquals(Arrays.asList("Blue Sharks", "Black Wolves"), texts(list, R.id.name2));
        assertEquals(Arrays.asList("Premier Cup", "Winter League"), texts(list, R.id.champ));
        assertEquals(Arrays.asList("Sport One", "Sport Two"), texts(list, R.id.channel));

        list.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://stream.example/events/101.m3u8", play.getDataString());
        // The title joins the two team names with " vs ".
        assertEquals("Red Lions vs Blue Sharks", play.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void launcherPostsOneDownloadAndAnActiveUserPerLaunch() {
        // Two launches within one test must yield one download post and two active-user posts, so
        // the download is counted once while each launch reports activity.
        launch(ActivityCategory.class, intent(ActivityCategory.class));
        launch(ActivityCategory.class, intent(ActivityCategory.class));
        // Waiting for the full count of three keeps a late post from being missed.
        waitFor("three analytics posts", () -> panel.analyticsPosts().size() == 3);
        long downloads = panel.analyticsPosts().stream().filter(p -> "track_download".equals(p.get("action"))).count();
        long active = panel.analyticsPosts().stream().filter(p -> "track_active".equals(p.get("action"))).count();
        assertEquals(1, downloads);
        assertEquals(2, active);
        for (Map<String, String> post : panel.analyticsPosts()) {
            // Every post carries the same device id with the "android_" prefix, plus a device
            // model, OS version and app version 1.0.
            assertTrue(post.get("device_id").startsWith("android_"));
            assertEquals(post.get("device_id"), panel.analyticsPosts().get(0).get("device_id"));
            assertFalse(post.get("device_model").isEmpty());
            assertFalse(post.get("android_version").isEmpty());
            assertEquals("1.0", post.get("app_version"));
        }
    }
}
