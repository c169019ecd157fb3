package com.app.originalTV;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/**
 * The README's start example (mvn -B test -Dtest=StartApp): the panel stand-in is started and the
 * base-URL setting points at it (PanelTestBase), then the manifest's launcher activity is
 * launched as the host would, and what its screen shows is printed.
 */
public class StartApp extends PanelTestBase {

    @Test
    public void start() throws Exception {
        // The activity comes from the manifest's launcher entry, not a named class, so the test
        // follows whatever the launcher is. A manifest without one gives null here.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launcher);
        Activity home = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        RecyclerView categories = loadedList(home, R.id.recycler_view, 1);

        System.out.println("== " + launcher.getComponent().getShortClassName() + " with the panel stand-in at " + panel.baseUrl());
        System.out.println("Toolbar: " + ((TextView) home.findViewById(R.id.title)).getText());
        System.out.println("Categories: " + texts(categories, R.id.category_name));
        StringBuilder tabs = new StringBuilder();
        for (int id : new int[]{R.id.live_tv, R.id.live_event, R.id.movies, R.id.series, R.id.watchlist}) {
            // The separator goes only between tab labels, never before the first.
            tabs.append(tabs.length() == 0 ? "" : " | ").append(((TextView) home.findViewById(id)).getText());
        }
        System.out.println("Tabs: " + tabs);
    }
}
