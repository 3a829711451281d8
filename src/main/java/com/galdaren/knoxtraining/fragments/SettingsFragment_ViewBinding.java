/*
 * Connects SettingsFragment to its layout. The constructor finds the required chbx_hide_wached
 * checkbox, stores it in mChBxHideWatched and passes each checked-state change to onChecked.
 * unbind clears the field and the listener only once; a second call throws IllegalStateException.
 */
package com.galdaren.knoxtraining.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Kept so unbind can remove the listener from the same checkbox.
   */
  private View view;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chbx_hide_wached, "field 'mChBxHideWatched' and method 'onChecked'");
    target.mChBxHideWatched = Utils.castView(view, R.id.chbx_hide_wached, "field 'mChBxHideWatched'", CheckBox.class);
    this.view = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state and is passed on unchanged; this runs for user taps and for
        // setChecked calls that change the state.
        target.onChecked(p1);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChBxHideWatched = null;

    ((CompoundButton) view).setOnCheckedChangeListener(null);
    view = null;
  }
}
