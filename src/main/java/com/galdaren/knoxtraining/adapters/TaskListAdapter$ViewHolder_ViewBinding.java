/*
 * Finds the five controls of a task row (name, date, note, checkbox and delete button) and stores
 * them on a TaskListAdapter.ViewHolder; unbind nulls them all.
 */
package com.galdaren.knoxtraining.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.ViewHolder target;

  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five.
    target.mName = Utils.findRequiredViewAsType(view, R.id.task_name, "field 'mName'", TextView.class);
    target.mCreatedAt = Utils.findRequiredViewAsType(view, R.id.task_created_at, "field 'mCreatedAt'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(view, R.id.task_note, "field 'mNote'", TextView.class);
    target.mChkBox = Utils.findRequiredViewAsType(view, R.id.task_checkbox, "field 'mChkBox'", CheckBox.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(view, R.id.delete_btn, "field 'mDeleteBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCreatedAt = null;
    target.mNote = null;
    target.mChkBox = null;
    target.mDeleteBtn = null;
  }
}
