/*
 * Connects FavoritesFragment to its layout. The constructor finds the required list_favorites
 * view, stores it in mListView and forwards each item click to the fragment's onItemClick. unbind
 * clears the field and the listener only once; a second call throws IllegalStateException.
 */
package com.galdaren.knoxtraining.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  /**
   * Kept so unbind can remove the click listener from the same list view.
   */
  private View view;

  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the layout has no list_favorites, and the text passed in
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.list_favorites, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.list_favorites, "field 'mListView'", ListView.class);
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
    FavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    ((AdapterView<?>) view).setOnItemClickListener(null);
    view = null;
  }
}
