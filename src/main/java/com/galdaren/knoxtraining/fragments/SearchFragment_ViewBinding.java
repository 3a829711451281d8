/*
 * Connects SearchFragment to its layout. The required list view fills mListView and sends item
 * clicks to onItemClick. The required search field fills mSearchField and sends each text change
 * to onTextChanged through a TextWatcher. Both views and the watcher are kept so unbind can detach
 * exactly these listeners, and unbind works only once, throwing IllegalStateException when called
 * again.
 */
package com.galdaren.knoxtraining.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View listView;

  private View searchView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher textWatcher;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.listView, "field 'mListView'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_field, "field 'mSearchField' and method 'onTextChanged'");
    target.mSearchField = Utils.castView(view, R.id.search_field, "field 'mSearchField'", EditText.class);
    searchView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards, and it passes the field's whole current text, not just the
        // changed part.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSearchField = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    ((TextView) searchView).removeTextChangedListener(textWatcher);
    // The watcher is removed before these references are dropped; clearing them first would leave
    // it attached to the field.
    textWatcher = null;
    searchView = null;
  }
}
