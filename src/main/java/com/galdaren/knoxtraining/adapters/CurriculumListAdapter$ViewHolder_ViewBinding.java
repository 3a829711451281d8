package com.galdaren.knoxtraining.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

/**
 * Binds itemName from chapter_name. Every layout a node can name must contain that id as a
 * TextView, or binding throws.
 */
public class CurriculumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurriculumListAdapter.ViewHolder target;

  public CurriculumListAdapter$ViewHolder_ViewBinding(CurriculumListAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(view, R.id.chapter_name, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    CurriculumListAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
