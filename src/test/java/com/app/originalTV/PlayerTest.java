/*
 * Exercises Tools' handling of the external player: the preference dialog, launching the player
 * app when it is current, and the dialogs shown when it is missing or older than the required
 * version. The app is faked by installing a PackageInfo with a chosen version code into
 * Robolectric's package manager. The update check reaches the update server through the HTTPS
 * proxy properties set in PanelTestBase. One case points that proxy at a closed port to make the
 * check fail.
 */
package com.app.originalTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.originalTV.Activities.ActivityFavorite;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.utils.Tools;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

public class PlayerTest extends PanelTestBase {

    @Test
    public void preferenceDialogStoresTheChosenPlayer() {
        Activity activity = launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        Tools.showPlayerPreferenceDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two choices are offered; clicking position 1 must store player mode 1.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(1);
        assertEquals(1, new SharedPref(activity).getPlayerMode());
    }

    @Test
    public void playerAppNotInstalledAsksToInstallIt() {
        Activity activity = launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        // No player package is installed here, so nothing starts and an install prompt is shown
        // instead.
        Tools.openPlayerApp(activity, "News", "https://stream.example/a.m3u8", "7", "UA");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor("the install dialog", dialog::isShowing);
        assertEquals("Get the app", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("The external player app is required to play this content.\n\nPlease install it using one of the options below:",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anOutdatedPlayerAppShowsTheUpdateServersVersionAndChangelogInsteadOfPlaying() {
        // Version code 5 is installed while 7 is required, so the dialog shows 1.0.5 (5) against
        // 2.1.0 (7), followed by the changelog as bullet lines.
        Activity activity = launchWithPlayer(5);
        Tools.openPlayerApp(activity, "News", "https://stream.example/a.m3u8", "7", "UA");
        // The check finishes after the call returns, so the test polls for a showing dialog.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        System.out.println("== Update dialog from the update stand-in\n" + title + "\n" + message);
        assertEquals("External Player Update Available", title);
        assertEquals("Your External Player is out of date.\n\n"
                + "Current version: 1.0.5 (5)\nRequired version: 2.1.0 (7)\n\n"
                + "What's New:\n\u2022 Subtitles for live channels\n\u2022 Faster start of a stream\n\n"
                + "Please update to continue playing content:", message);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUpToDatePlayerAppGetsTheStreamAndSoDoesAnyWhenTheUpdateServerIsDown() throws Exception {
        Activity activity = launchWithPlayer(7);
        Tools.openPlayerApp(activity, "News", "https://stream.example/a.m3u8", "7", "UA");
        // With 7 installed against 7 required, the intent targets Tools.PLAYER_PACKAGE, with the
        // stream as data and the title, id and user agent as extras.
        Intent started = nextStarted(activity);
        assertEquals(Tools.PLAYER_PACKAGE, started.getPackage());
        assertEquals("https://stream.example/a.m3u8", started.getDataString());
        assertEquals("News", started.getStringExtra("title"));
        assertEquals("7", started.getStringExtra("id"));
        assertEquals("UA", started.getStringExtra("user_agent"));

        // A socket is bound and closed at once to find a port with nothing listening. Making that
        // the HTTPS proxy port stops the update check from connecting.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // With the check failing, even an outdated player (5) must receive the stream instead of
        // being blocked.
        Activity outdated = launchWithPlayer(5);
        Tools.openPlayerApp(outdated, "Sports", "https://stream.example/b.m3u8", "8", "UA");
        assertEquals("https://stream.example/b.m3u8", nextStarted(outdated).getDataString());
    }

    private Activity launchWithPlayer(int versionCode) {
        // versionName is built as 1.0.<code>, which the update dialog shows as the current
        // version, e.g. 1.0.5 for 5.
        PackageInfo player = new PackageInfo();
        player.packageName = Tools.PLAYER_PACKAGE;
        player.versionCode = versionCode;
        player.versionName = "1.0." + versionCode;
        shadowOf(context.getPackageManager()).installPackage(player);
        return launch(ActivityFavorite.class, intent(ActivityFavorite.class));
    }

    private static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda store the intent it polls, since a lambda can
        // capture only effectively final locals. The assignment inside the condition takes the
        // intent out of the queue as soon as it appears.
        Intent[] started = new Intent[1];
        waitFor("the player launch", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
