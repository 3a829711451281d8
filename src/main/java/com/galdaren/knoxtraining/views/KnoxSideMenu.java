/*
 * Runs the navigation drawer of KnoxActivity. The constructor binds the drawer's views and injects
 * Navigator, and setupDrawer fills the list and hooks the drawer events. setupDrawer has to run
 * before showFragment or selectSection, which cast and use the adapter it installs. A tap on a row
 * goes through DrawerItemClickListener to selectItem, which maps the position to a Screen, asks
 * the navigator to show that screen's fragment and closes the drawer. When the drawer finishes
 * closing, the action bar updates its button groups and a Refreshable fragment refreshes.
 */
package com.galdaren.knoxtraining.views;

import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.adapters.CustomDrawerAdapter;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.fragments.ActionPlansFragment;
import com.galdaren.knoxtraining.fragments.CurriculumFragment;
import com.galdaren.knoxtraining.fragments.FavoritesFragment;
import com.galdaren.knoxtraining.fragments.SearchFragment;
import com.galdaren.knoxtraining.fragments.SettingsFragment;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.galdaren.knoxtraining.model.Refreshable;
import com.galdaren.knoxtraining.util.CurriculumRow;
import com.galdaren.knoxtraining.util.DrawerUtils;
import com.galdaren.knoxtraining.util.Navigator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KnoxSideMenu {
    private final KnoxActivity activity;
    private final DrawerLayout drawerLayout;
    @BindView(R.id.left_drawer) RelativeLayout mLeftDrawer;
    @BindView(R.id.list_drawer) ListView mDrawerList;
    @Inject
    Navigator navigator;

    public KnoxSideMenu(KnoxActivity activity, int drawerId) {
        // drawerId must name a DrawerLayout that contains left_drawer, list_drawer and
        // logout_block, because binding runs on that layout.
        this.drawerLayout = activity.findViewById(drawerId);
        this.activity = activity;
        ButterKnife.bind(this, drawerLayout);
        KnoxApplication.getAppComponent().inject(this);
    }

    public void setupDrawer() {
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        List<CurriculumRow> drawerItems = buildDrawerItems();

        CustomDrawerAdapter adapter = new CustomDrawerAdapter(activity, R.layout.list_item_drawer, drawerItems);
        mDrawerList.setAdapter(adapter);

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {}
            @Override
            public void onDrawerStateChanged(int newState) {}
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Runs on every slide step, so the keyboard is hidden as soon as the drawer starts
                // to move in either direction.
                DrawerUtils.hideKeyboard(activity, mDrawerList);
            }
            @Override
            public void onDrawerClosed(View drawerView) {

                // Runs after selectItem closes the drawer as well as after a plain close, so the
                // bar and a Refreshable fragment catch up with whatever screen is current.
                activity.getKnoxActionBar().updateGroupVisibility();
                Fragment fragment = navigator.getCurrentFragment(activity);
                if (fragment instanceof Refreshable) {
                    ((Refreshable)fragment).refresh();
                }
            }
        });
    }

    /**
     * A negative position, or one with no Screen, skips navigation, but the drawer still closes.
     */
    private void selectItem(int position) {
        if (position >= 0) {
            // The list position is used as a screen id, so the row order in buildDrawerItems must
            // match the Screen ids.
            Screen screen = Screen.fromId(position);
            if (screen != null) {
                switch (screen) {
                    case HOME:
                        // HOME calls navigator.clearBackStack first, then shows a new
                        // VideoListFragment.
                        navigator.clearBackStack(activity);
                        showFragment(position, Screen.HOME, VideoListFragment.newInstance());
                        break;
                    case CURRICULUM:
                        showFragment(position, Screen.CURRICULUM, CurriculumFragment.forParent(null));
                        break;
                    case FAVORITES:
                        showFragment(position, Screen.FAVORITES, FavoritesFragment.newInstance());
                        break;
                    case SEARCH:
                        showFragment(position, Screen.SEARCH, SearchFragment.newInstance());
                        break;
                    case ACTION_PLANS:
                        showFragment(position, Screen.ACTION_PLANS, ActionPlansFragment.newInstance());
                        break;
                    case SETTINGS:
                        showFragment(position, Screen.SETTINGS, SettingsFragment.newInstance());
                        break;
                }
            }
        }

        drawerLayout.closeDrawer(mLeftDrawer);
    }

    /**
     * Highlights the row by matching its title text, then navigates, then checks the same row in
     * the ListView. The cast needs the adapter that setupDrawer installs.
     */
    private void showFragment(int position, Screen screen, Fragment fragment) {
        CustomDrawerAdapter adapter = (CustomDrawerAdapter) mDrawerList.getAdapter();
        adapter.selectItemByName(activity.getString(screen.getTitleRes()));
        navigator.showFragment(activity, fragment, screen);
        mDrawerList.setItemChecked(position, true);
    }

    /**
     * Adds the rows in screen order from HOME through SETTINGS. selectItem and selectSection rely
     * on this order because they treat positions as Screen ids.
     */
    private List<CurriculumRow> buildDrawerItems() {
        List<CurriculumRow> drawerItems = new ArrayList<>();

        drawerItems.add(new CurriculumRow(activity.getString(Screen.HOME.getTitleRes()), R.drawable.ic_home, -1, false, true));
        drawerItems.add(new CurriculumRow(activity.getString(Screen.CURRICULUM.getTitleRes()), R.drawable.ic_curriculum, -1, false, false));
        drawerItems.add(new CurriculumRow(activity.getString(Screen.FAVORITES.getTitleRes()), R.drawable.ic_favorites, -1, true, false));
        drawerItems.add(new CurriculumRow(activity.getString(Screen.SEARCH.getTitleRes()), R.drawable.ic_search, -1, false, false));
        drawerItems.add(new CurriculumRow(activity.getString(Screen.ACTION_PLANS.getTitleRes()), R.drawable.ic_action_plans, -1, false, false));
        drawerItems.add(new CurriculumRow(activity.getString(Screen.SETTINGS.getTitleRes()), R.drawable.ic_settings, -1, false, false));

        return drawerItems;
    }

    /**
     * Package-private so that KnoxActionBar's menu button can call it. The keyboard is hidden
     * before the drawer either opens or closes.
     */
    void toggleDrawer() {
        DrawerUtils.hideKeyboard(activity, mDrawerList);
        if (drawerLayout.isDrawerOpen(mLeftDrawer)) {
            drawerLayout.closeDrawer(mLeftDrawer);
        } else {
            drawerLayout.openDrawer(mLeftDrawer);
        }
    }

    /**
     * Marks the row for the given screen and closes the drawer without asking the navigator to
     * show anything. The screen id doubles as the list position.
     */
    public void selectSection(Screen screen){
        CustomDrawerAdapter adapter = (CustomDrawerAdapter) mDrawerList.getAdapter();
        adapter.selectItemByName(activity.getString(screen.getTitleRes()));
        mDrawerList.setItemChecked(screen.getId(), true);
        drawerLayout.closeDrawer(mLeftDrawer);
    }

    @OnClick(R.id.logout_block)
    void onLogoutClick() {
        activity.logout();
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap on the row of the screen already shown does nothing, and the drawer stays
            // open.
            if(navigator.getCurrentScreenId() != position){
                selectItem(position);
            }
        }
    }
}
