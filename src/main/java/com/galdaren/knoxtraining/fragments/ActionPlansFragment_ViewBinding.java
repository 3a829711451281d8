/*
 * Connects ActionPlansFragment to its inflated layout. The constructor looks up the list, progress
 * bar and refresh layout, assigns them to the fragment's fields and forwards list item clicks to
 * the fragment's onItemClick. unbind clears those fields and the click listener, and can be called
 * only once.
 */
package com.galdaren.knoxtraining.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class ActionPlansFragment_ViewBinding implements Unbinder {
  private ActionPlansFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field is cleared.
   */
  private View listView;

  public ActionPlansFragment_ViewBinding(final ActionPlansFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.list_view, "field 'mListView'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // Both lookups also check the view's type against the given class.
    target.mPB = Utils.findRequiredViewAsType(source, R.id.pb_list, "field 'mPB'", ProgressBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActionPlansFragment target = this.target;
    // A second call throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mPB = null;
    target.mRefresh = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
