/*
 * Shows the hide-watched setting as a checkbox and writes each change straight to AppPreferences.
 * onCreateView injects preferences before loadPreferences reads them. The same preference decides
 * whether watched videos are left out of the favorites and search lists.
 */
package com.galdaren.knoxtraining.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.util.AppPreferences;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.chbx_hide_wached)
    CheckBox mChBxHideWatched;

    AppPreferences preferences;

    private void loadPreferences() {
        // If the check listener is already attached and the state changes, this fires onChecked,
        // which writes the same value back.
        mChBxHideWatched.setChecked(preferences.isHideWatched());
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @OnCheckedChanged(R.id.chbx_hide_wached)
    public void onChecked(boolean checked) {
        preferences.setHideWatched(checked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.inflateView(inflater, container, R.layout.fragment_settings);
        // The title is set before injection; only loadPreferences needs preferences.
        getActivity().setTitle(Screen.SETTINGS.getTitleRes());

        KnoxApplication.getAppComponent().inject(this);
        loadPreferences();

        return view;
    }

}
