/*
 * Connects ActionTasksFragment to its inflated layout. The constructor looks up the list, progress
 * bar, refresh layout, note field, note panel and OK button and assigns each to the matching field
 * of the fragment. unbind sets all six back to null and can be called only once. No listener is
 * installed here.
 */
package com.galdaren.knoxtraining.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class ActionTasksFragment_ViewBinding implements Unbinder {
  private ActionTasksFragment target;

  public ActionTasksFragment_ViewBinding(ActionTasksFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has a
    // different type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mPB = Utils.findRequiredViewAsType(source, R.id.pb_list, "field 'mPB'", ProgressBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNotesName = Utils.findRequiredViewAsType(source, R.id.et_notes_name, "field 'mNotesName'", EditText.class);
    target.mNoteContainer = Utils.findRequiredViewAsType(source, R.id.note_container, "field 'mNoteContainer'", FrameLayout.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mOkBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ActionTasksFragment target = this.target;
    // A second call throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's null checks on mListView and mPB see the cleared views.
    target.mListView = null;
    target.mPB = null;
    target.mRefresh = null;
    target.mNotesName = null;
    target.mNoteContainer = null;
    target.mOkBtn = null;
  }
}
