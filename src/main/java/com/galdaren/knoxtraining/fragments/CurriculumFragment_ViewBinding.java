/*
 * Connects CurriculumFragment to its layout. The constructor finds the required list_view, stores
 * it in the fragment's mListView and forwards each item click to the fragment's onItemClick.
 * unbind reverses this only once: it clears the field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.galdaren.knoxtraining.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class CurriculumFragment_ViewBinding implements Unbinder {
  private CurriculumFragment target;

  /**
   * The same list view is kept here so unbind can remove the click listener from it after the
   * fragment's field is cleared.
   */
  private View view;

  public CurriculumFragment_ViewBinding(final CurriculumFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the layout has no list_view, and the text passed in names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.list_view, "field 'mListView'", ListView.class);
    this.view = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    CurriculumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    ((AdapterView<?>) view).setOnItemClickListener(null);
    view = null;
  }
}
