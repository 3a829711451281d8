/*
 * ButterKnife.bind returns this binding object for the alert dialog fragment. Its constructor
 * assigns the two text views and hooks the OK button to okayDialog, and unbind undoes all of that.
 * It holds the fragment and the button until unbind runs.
 */
package com.galdaren.knoxtraining.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {
  private AlertDialogFragment target;

  private View okButton;

  @UiThread
  public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the error Utils reports when a view with
    // that id is missing from the layout.
    target.mTxtMsg = Utils.findRequiredViewAsType(source, R.id.txt_error_msg, "field 'mTxtMsg'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'okayDialog'");
    okButton = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okayDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail at once instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMsg = null;
    target.mTxtTitle = null;

    // Removing the listener stops the button from keeping the fragment reachable after unbind.
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
