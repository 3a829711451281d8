/*
 * Drives the toolbar of KnoxActivity. Each click handler asks the navigator for the current
 * fragment and acts only when the fragment is the matching type, so the same bar serves the list,
 * details and action screens. updateGroupVisibility picks which button group is shown for that
 * fragment. The favorite button keeps its on/off state in its view tag. As a ToggleListener, the
 * bar swaps the headset icon when the DetailsFragment it attached to reports a toggle.
 */
package com.galdaren.knoxtraining.views;

import android.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.fragments.ActionTasksFragment;
import com.galdaren.knoxtraining.fragments.DetailsFragment;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.galdaren.knoxtraining.model.ToggleListener;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;

import javax.inject.Inject;

public class KnoxActionBar implements ToggleListener {

    @BindView(R.id.title_text) TextView mTitleTextView;
    @BindView(R.id.btn_group_details) RelativeLayout mBtnGroupDetails;
    @BindView(R.id.btn_favorites) ImageButton mBtnFavorites;
    @BindView(R.id.btn_group_home) RelativeLayout mBtnGroupHome;
    @BindView(R.id.btn_group_action) RelativeLayout mBtnGroupAction;
    @BindView(R.id.btn_sort) ImageButton mBtnSort;
    @BindView(R.id.btn_headset) ImageButton mBtnHeadset;

    @Inject AppPreferences preferences;
    @Inject Navigator navigator;

    private final KnoxActivity activity;

    /**
     * The toolbarId view must contain every bound id, or binding throws. Binding runs before
     * injection, and both finish before any click can reach a handler.
     */
    public KnoxActionBar(KnoxActivity activity, int toolbarId) {
        this.activity = activity;
        ButterKnife.bind(this, activity.findViewById(toolbarId));
        KnoxApplication.getAppComponent().inject(this);
    }

    public void updateSortIcon(){
        // sort type 1 is by rate and 0 by date; the icon shows the sort that a tap switches to
        boolean dateSort = preferences.getSortType() == 1;
        mBtnSort.setImageResource(dateSort ? R.drawable.ic_sort_by_date : R.drawable.ic_sort_by_rate);
    }

    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void onToggled(boolean isOn) {
       mBtnHeadset.setImageResource(isOn ? R.drawable.ic_stop : R.drawable.ic_headset);
    }

    /**
     * Shows at most one group: home for VideoListFragment, details for DetailsFragment, and action
     * for an ActionTasksFragment in actions mode. Any other fragment hides all three groups, and a
     * null fragment leaves them as they were.
     */
    public void updateGroupVisibility(){
        Fragment fragment = navigator.getCurrentFragment(activity);
        if (fragment != null) {
            if (fragment instanceof VideoListFragment) {
                mBtnGroupDetails.setVisibility(View.GONE);
                mBtnGroupAction.setVisibility(View.GONE);
                mBtnGroupHome.setVisibility(View.VISIBLE);
            } else if (fragment instanceof DetailsFragment) {
                mBtnGroupHome.setVisibility(View.GONE);
                mBtnGroupAction.setVisibility(View.GONE);
                mBtnGroupDetails.setVisibility(View.VISIBLE);
            } else if(fragment instanceof ActionTasksFragment && ((ActionTasksFragment) fragment).isActionsMode()){
                mBtnGroupHome.setVisibility(View.GONE);
                mBtnGroupDetails.setVisibility(View.GONE);
                mBtnGroupAction.setVisibility(View.VISIBLE);
            } else {
                mBtnGroupAction.setVisibility(View.GONE);
                mBtnGroupHome.setVisibility(View.GONE);
                mBtnGroupDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the tag along with the icon, because onFavoriteBtnClick reads the tag, not the icon, to
     * decide what a tap does.
     */
    public void setFavoriteState(boolean isFavorite){
        if(isFavorite){
            mBtnFavorites.setTag(true);
            mBtnFavorites.setImageResource(R.drawable.ic_favorites_marked);
        } else {
            mBtnFavorites.setTag(false);
            mBtnFavorites.setImageResource(R.drawable.ic_favorites);
        }
    }

    /**
     * Opens the add form only on an ActionTasksFragment whose note is hidden; on any other screen
     * the tap does nothing.
     */
    @OnClick(R.id.btn_add)
    void onAddBtnClick(){
        Fragment fragment = navigator.getCurrentFragment(activity);
        if(fragment instanceof ActionTasksFragment){
            ActionTasksFragment tasks = (ActionTasksFragment)fragment;
            if(!tasks.isNoteVisible()){
                tasks.showAddActionForm();
            }
        }
    }

    @OnClick(R.id.btn_favorites)
    void onFavoriteBtnClick(){
        Fragment fragment = navigator.getCurrentFragment(activity);
        if(fragment instanceof DetailsFragment){
            // A missing tag, as before setFavoriteState has run, counts as not favorite, so the
            // first tap marks the item.
            boolean isActive = mBtnFavorites.getTag()!=null && (Boolean) mBtnFavorites.getTag();
            if(!isActive){
                ((DetailsFragment)fragment).markAsFavorite();
                mBtnFavorites.setTag(true);
                mBtnFavorites.setImageResource(R.drawable.ic_favorites_marked);
            } else {
                ((DetailsFragment)fragment).unmarkAsFavorite();
                mBtnFavorites.setTag(false);
                mBtnFavorites.setImageResource(R.drawable.ic_favorites);
            }
        }

    }

    /**
     * Acts only on VideoListFragment. From type 1 it stores 0, calls loadRecent and shows the rate
     * icon. From 0 or any other value it stores 1, calls loadPopular and shows the date icon.
     */
    @OnClick(R.id.btn_sort)
    void onSortBtnClick() {
        Fragment fragment = navigator.getCurrentFragment(activity);
        if (fragment instanceof VideoListFragment) {
            if (preferences.getSortType() == 1) {
                preferences.setSortType(0);
                ((VideoListFragment)fragment).loadRecent();
                mBtnSort.setTag(true);
                mBtnSort.setImageResource(R.drawable.ic_sort_by_rate);
            } else {
                preferences.setSortType(1);
                ((VideoListFragment)fragment).loadPopular();
                mBtnSort.setTag(false);
                mBtnSort.setImageResource(R.drawable.ic_sort_by_date);
            }
        }
    }

    /**
     * Only hands this bar to a DetailsFragment as its playback listener; the icon then changes
     * through onToggled.
     */
    @OnClick(R.id.btn_headset)
    void onHeadsetBtnClick(){
        Fragment fragment = navigator.getCurrentFragment(activity);
        if(fragment instanceof DetailsFragment){
           ((DetailsFragment)fragment).attachPlaybackListener(this);
        }
    }

    /**
     * Delegates to the activity's side menu, which hides the keyboard before it opens or closes
     * the drawer.
     */
    @OnClick(R.id.menu_btn)
    void onMenuClick() {
        activity.getSideMenu().toggleDrawer();
    }
}
