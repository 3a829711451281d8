/*
 * Finds the title and description TextViews of an inflated action row and stores them on an
 * ActionListAdapter.ViewHolder; unbind nulls them again and throws IllegalStateException if called
 * a second time.
 */
package com.galdaren.knoxtraining.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class ActionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActionListAdapter.ViewHolder target;

  public ActionListAdapter$ViewHolder_ViewBinding(ActionListAdapter.ViewHolder target, View view) {
    this.target = target;

    // Either lookup throws if the view has no such id or the view found is not a TextView, so the
    // row layout must contain both ids.
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.action_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(view, R.id.action_description, "field 'mTvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescription = null;
  }
}
