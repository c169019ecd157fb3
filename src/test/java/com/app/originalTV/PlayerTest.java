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

public class PlayerTest extends PanelTestBase {

    @Test
    public void preferenceDialogStoresTheChosenPlayer() {
        Activity activity = launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        Tools.showPlayerPreferenceDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(1);
        assertEquals(1, new SharedPref(activity).getPlayerMode());
    }

    @Test
    public void playerAppNotInstalledAsksToInstallIt() {
        Activity activity = launch(ActivityFavorite.class, intent(ActivityFavorite.class));
        Tools.openPlayerApp(activity, "News", "https://stream.example/a.m3u8", "7", "UA");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor("the install dialog", dialog::isShowing);
        assertEquals("Get the app", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("The external player app is required to play this content.\n\nPlease install it using one of the options below:",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void installedPlayerAppGetsTheStreamAfterItsUpdateCheck() {
        PackageInfo player = new PackageInfo();
        player.packageName = Tools.PLAYER_PACKAGE;
        player.versionCode = 5;
        shadowOf(context.getPackageManager()).installPackage(player);
        Activity activity = launch(ActivityFavorite.class, intent(ActivityFavorite.class));

        Tools.openPlayerApp(activity, "News", "https://stream.example/a.m3u8", "7", "UA");
        Intent[] started = new Intent[1];
        waitFor("the player launch", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Tools.PLAYER_PACKAGE, started[0].getPackage());
        assertEquals("https://stream.example/a.m3u8", started[0].getDataString());
        assertEquals("News", started[0].getStringExtra("title"));
        assertEquals("7", started[0].getStringExtra("id"));
        assertEquals("UA", started[0].getStringExtra("user_agent"));
    }
}
