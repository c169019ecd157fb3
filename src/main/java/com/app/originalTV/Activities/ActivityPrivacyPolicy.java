/*
 * Fetches the panel settings once on creation and shows their privacy_policy text, rendered from
 * HTML, in the description view; the back button closes the screen.
 */
package com.app.originalTV.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.app.originalTV.R;
import com.app.originalTV.Rests.RestAdapter;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.utils.ThemeModeHelper;

/**
 * Shows the privacy policy from the panel's settings.
 */
public class ActivityPrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        TextView policy = findViewById(R.id.tv_description);
        ThemeModeHelper.applyScreenTheme(this);

        RestAdapter.load(this, findViewById(R.id.progress_bar), RestAdapter.createAPI(new SharedPref(this).getBaseUrl()).getSettings("YOUR_API_KEY"),
                "privacy policy", body -> {
                    // settings is null when the answer lacks it, because CallbackSettings gives it
                    // no default; if either value is missing, msg_failed is shown instead of an
                    // empty page.
                    if (body.settings != null && body.settings.privacy_policy != null) {
                        // Legacy mode separates block elements such as paragraphs with blank
                        // lines.
                        policy.setText(HtmlCompat.fromHtml(body.settings.privacy_policy, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    } else {
                        policy.setText(R.string.msg_failed);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThemeModeHelper.applyScreenTheme(this);
    }
}
