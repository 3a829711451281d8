/*
 * Decides at launch between sign-in and the main screen. onCreate injects the preferences and
 * navigator, then either hands over to LoginActivity or builds the toolbar and drawer, picks the
 * first screen and starts TokenRegistrationService. The navigator owns all screen changes, back
 * handling and the current fragment. logout reuses the same login hand-off after clearing the
 * token.
 */
package com.galdaren.knoxtraining.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.galdaren.knoxtraining.ArgKeys;
import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.galdaren.knoxtraining.model.ItemListener;
import com.galdaren.knoxtraining.services.TokenRegistrationService;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.DialogHelper;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.views.KnoxActionBar;
import com.galdaren.knoxtraining.views.KnoxSideMenu;

import java.util.List;

/**
 * The launcher. Without a stored token it hands over to LoginActivity; otherwise it holds the
 * toolbar, the drawer and the screen container.
 */
public class KnoxActivity extends FragmentActivity implements ItemListener {

    AppPreferences preferences;
    Navigator navigator;

    private KnoxActionBar knoxActionBar;
    private KnoxSideMenu sideMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the token check, because preferences is only set by the
        // component.
        KnoxApplication.getAppComponent().inject(this);
        if (TextUtils.isEmpty(preferences.getToken())) {
            openLogin();
            // Returning here leaves knoxActionBar and sideMenu null, which is why onNewIntent and
            // onTitleChanged test the toolbar before using it.
            return;
        }
        setContentView(R.layout.activity_knox);
        knoxActionBar = new KnoxActionBar(this, R.id.toolbar);
        knoxActionBar.updateSortIcon();
        sideMenu = new KnoxSideMenu(this, R.id.drawer_layout);
        sideMenu.setupDrawer();
        if (isFromNotification(getIntent())) {
            navigator.showVideoUpdatePrompt(this);
        } else {
            navigator.showHome(this);
        }
        // The service is started on every creation that has a token, after the first screen is
        // chosen.
        startService(new Intent(this, TokenRegistrationService.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null toolbar means this instance went to login, so a notification intent is ignored
        // then.
        if (knoxActionBar != null && isFromNotification(intent)) {
            navigator.showVideoUpdatePrompt(this);
        }
    }

    private boolean isFromNotification(Intent intent) {
        // True only when the extra equals the notification value; a null intent, a missing extra
        // or any other value gives false.
        return intent != null
                && ArgKeys.FROM_NOTIFICATION_VALUE.equals(intent.getStringExtra(ArgKeys.FROM_NOTIFICATION_KEY));
    }

    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the launcher from the back stack, so back from the login screen does
        // not return here.
        finish();
    }

    public KnoxActionBar getKnoxActionBar() {
        return knoxActionBar;
    }

    public KnoxSideMenu getSideMenu() {
        return sideMenu;
    }

    public void logout() {
        // With the token cleared, the next launch also takes the login path.
        preferences.setToken(null);
        openLogin();
    }

    public void onVideosSorted(List<MainData.VideosEntity> videos) {
        // Sorted videos reach the screen only when the current fragment is a video list; on any
        // other screen they are dropped.
        Fragment fragment = navigator.getCurrentFragment(this);
        if (fragment instanceof VideoListFragment) {
            ((VideoListFragment) fragment).showVideos(videos);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (knoxActionBar != null) {
            knoxActionBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // The navigator returns false when there is no earlier screen, and only then does the
        // activity close.
        if (!navigator.navigateBack(this)) {
            finish();
        }
    }

    @Override
    public void showError(int titleRes, String msg) {
        DialogHelper.showAlertDialog(getSupportFragmentManager(), getString(titleRes), msg);
    }

    @Override
    public void onRefresh() {
        knoxActionBar.updateGroupVisibility();
    }
}
