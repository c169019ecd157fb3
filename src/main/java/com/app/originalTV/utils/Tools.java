/*
 * Starts the app's outside actions from an Activity: choosing and launching a video player, a
 * store install prompt, feedback mail, links and sharing. The player choice lives in SharedPref
 * and is read fresh on each launch, so a pick made in the dialog applies to the next stream.
 * Launches routed through start turn a missing handler into a toast instead of an exception.
 */
package com.app.originalTV.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.originalTV.R;
import com.app.originalTV.databases.SharedPref;

public final class Tools {

    public static final String PLAYER_PACKAGE = "com.original.player";
    /**
     * Matches SharedPref's default of 0, so until the user picks otherwise streams go to the
     * player app.
     */
    private static final int PLAYER_MODE_APP = 0;

    private Tools() {
    }

    /**
     * Lets the user pick the player from R.array.dialog_player_mode; the choice is kept in
     * SharedPref.
     */
    public static void showPlayerPreferenceDialog(Activity activity) {
        // The stored mode preselects the matching row of the dialog.
        SharedPref sharedPref = new SharedPref(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_setting_dialog_player)
                .setSingleChoiceItems(R.array.dialog_player_mode, sharedPref.getPlayerMode(), (dialog, which) -> {
                    // Choosing a row saves it and closes the dialog at once; Cancel leaves the
                    // stored mode as it was.
                    sharedPref.setPlayerMode(which);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * Plays the stream in the chosen player: the player app after its install and update check,
     * or any video app through the system chooser.
     */
    public static void openPlayerApp(Activity activity, String title, String url, String id, String userAgent) {
        // Any mode other than 0 takes this branch, and only the URL and title are passed on; the
        // id and user agent are not.
        if (new SharedPref(activity).getPlayerMode() != PLAYER_MODE_APP) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.putExtra(Intent.EXTRA_TITLE, title);
            activity.startActivity(Intent.createChooser(intent, title));
            return;
        }
        // The launch waits for the checker's callback; false means nothing is started.
        new ExternalPlayerUpdateChecker(activity).checkForUpdateBeforeLaunch(shouldLaunch -> {
            if (!shouldLaunch) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Pinning the package keeps other apps from taking the intent; if it is not installed,
            // start shows the error toast.
            intent.setPackage(PLAYER_PACKAGE);
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.putExtra("title", title);
            intent.putExtra("id", id);
            intent.putExtra("user_agent", userAgent);
            start(activity, intent);
        });
    }

    /**
     * The positive button opens the store listing for packageName through setOpenLink.
     */
    public static void showPlayerInstallDialog(Activity activity, String packageName, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.external_get_app, (dialog, which) ->
                        setOpenLink(activity, "https://play.google.com/store/apps/details?id=" + packageName))
                .setNegativeButton(R.string.external_close, null)
                .show();
    }

    public static void sendFeedback(Activity activity, String email) {
        // A mailto URI limits the handlers to mail apps; the subject is the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        start(activity, intent);
    }

    public static void setOpenLink(Activity activity, String url) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_content)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }

    /**
     * Server keys are not decoded in this build; callers keep their own URL when this throws.
     */
    public static String decode(String encoded) {
        throw new UnsupportedOperationException("No decoder for the server key in this build");
    }

    /**
     * ActivityNotFoundException becomes a short toast so a missing handler does not crash the
     * caller.
     */
    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.msg_oops, Toast.LENGTH_SHORT).show();
        }
    }
}
