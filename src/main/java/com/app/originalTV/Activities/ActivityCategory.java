/*
 * Shows the panel's categories as a grid. onCreate builds the grid and its search box, wires the
 * menu, theme toggle, tabs and swipes, then requests the categories and gives them to the adapter.
 * The search box and the request meet in the adapter: each keystroke filters through filterList,
 * and the arriving list is filtered again by whatever is already typed. A tap on a category starts
 * ActivityChannel with the category's id and name. onResume reapplies the theme and the tab
 * highlight and rebinds every row.
 */
package com.app.originalTV.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.Adapters.AdapterCategory;
import com.app.originalTV.R;
import com.app.originalTV.Rests.RestAdapter;
import com.app.originalTV.databases.SharedPref;
import com.app.originalTV.utils.AnalyticsHelper;
import com.app.originalTV.utils.AppTabNavigator;
import com.app.originalTV.utils.GridSpacingItemDecoration;
import com.app.originalTV.utils.ResponsiveGridHelper;
import com.app.originalTV.utils.SideMenuHelper;
import com.app.originalTV.utils.ThemeModeHelper;
import com.app.originalTV.utils.TvFocusHelper;

import java.util.ArrayList;

/**
 * Launcher and Live TV tab (tab 0): the panel's categories in a searchable grid, with the side
 * menu in its drawer and the theme toggle on its toolbar.
 */
public class ActivityCategory extends AppCompatActivity {

    /**
     * Kept as a field because onResume rebinds it; it is set in onCreate, which always runs before
     * onResume.
     */
    private AdapterCategory adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.trackDownload();
        analyticsHelper.trackActiveUser();

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        GridLayoutManager layoutManager = ResponsiveGridHelper.setupLayoutManager(recyclerView, this, ResponsiveGridHelper.MIN_COMPACT_CARD_WIDTH_DP);
        // The spacing decoration takes the span count the helper just chose, so the gaps are laid
        // out for the same number of columns as the grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(layoutManager.getSpanCount(), ResponsiveGridHelper.spacingPx(this, 6), true));
        adapter = new AdapterCategory(this, new ArrayList<>());
        // The extra keys must match what ActivityChannel reads; it treats a missing category_id as
        // -1 and closes.
        adapter.setOnItemClickListener((view, category, position) -> {
            Intent intent = new Intent(this, ActivityChannel.class);
            intent.putExtra("category_id", category.category_id);
            intent.putExtra("category_name", category.category_name);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);

        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters with the whole current text on every change, not just the typed
                // character.
                adapter.filterList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.btn_menu).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.btn_theme_toggle).setOnClickListener(v -> {
            // Flips the stored mode, recolors the screen, then rebinds every row so the grid is
            // drawn again in the new mode.
            ThemeModeHelper.setDarkMode(this, !ThemeModeHelper.isDarkMode(this));
            ThemeModeHelper.applyScreenTheme(this);
            adapter.notifyDataSetChanged();
        });
        SideMenuHelper.setup(this, drawerLayout);
        AppTabNavigator.bindTabs(this, AppTabNavigator.TAB_LIVE_TV);
        AppTabNavigator.attachSwipeNavigation(this, AppTabNavigator.TAB_LIVE_TV, drawerLayout, recyclerView);
        ThemeModeHelper.applyScreenTheme(this);
        TvFocusHelper.applyButtonFocusToClickableViews(this, findViewById(android.R.id.content));

        // Sent once per creation of the screen; the progress bar stays up until the answer, and a
        // failure ends in a toast without touching the list.
        RestAdapter.load(this, findViewById(R.id.progress_bar), RestAdapter.createAPI(new SharedPref(this).getBaseUrl()).getCategories("YOUR_API_KEY"),
                "categories", body -> {
                    adapter.setListData(body.categories);
                    // A search typed while the categories were loading applies to them.
                    adapter.filterList(search.getText().toString());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThemeModeHelper.applyScreenTheme(this);
        AppTabNavigator.showActiveTab(this, AppTabNavigator.TAB_LIVE_TV);
        adapter.notifyDataSetChanged();
    }
}
