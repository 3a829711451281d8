/*
 * Connects a KnoxActionBar to its toolbar views. The constructor looks up each id under source,
 * assigns the typed views to the bar's fields, and attaches click listeners that call the matching
 * handlers. It keeps each clickable view so that unbind can detach the listeners and clear the
 * fields; unbind may run only once.
 */
package com.galdaren.knoxtraining.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class KnoxActionBar_ViewBinding implements Unbinder {
  private KnoxActionBar target;

  private View favoritesView;

  private View sortView;

  private View headsetView;

  private View addView;

  private View menuView;

  /**
   * findRequiredView throws if an id is missing under source, and castView throws if the view is
   * not of the expected type. The quoted strings name the field or method in that error.
   */
  public KnoxActionBar_ViewBinding(final KnoxActionBar target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextView'", TextView.class);
    target.mBtnGroupDetails = Utils.findRequiredViewAsType(source, R.id.btn_group_details, "field 'mBtnGroupDetails'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_favorites, "field 'mBtnFavorites' and method 'onFavoriteBtnClick'");
    target.mBtnFavorites = Utils.castView(view, R.id.btn_favorites, "field 'mBtnFavorites'", ImageButton.class);
    // Kept so that unbind can remove this listener later.
    favoritesView = view;
    // DebouncingOnClickListener drops a click that follows another before clicks are re-enabled on
    // the main thread, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteBtnClick();
      }
    });
    target.mBtnGroupHome = Utils.findRequiredViewAsType(source, R.id.btn_group_home, "field 'mBtnGroupHome'", RelativeLayout.class);
    target.mBtnGroupAction = Utils.findRequiredViewAsType(source, R.id.btn_group_action, "field 'mBtnGroupAction'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sort, "field 'mBtnSort' and method 'onSortBtnClick'");
    target.mBtnSort = Utils.castView(view, R.id.btn_sort, "field 'mBtnSort'", ImageButton.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_headset, "field 'mBtnHeadset' and method 'onHeadsetBtnClick'");
    target.mBtnHeadset = Utils.castView(view, R.id.btn_headset, "field 'mBtnHeadset'", ImageButton.class);
    headsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeadsetBtnClick();
      }
    });
    // btn_add and menu_btn only get click handlers; the bar keeps no field for either of them.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddBtnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_btn, "method 'onMenuClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick();
      }
    });
  }

  @Override
  public void unbind() {
    KnoxActionBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mBtnGroupDetails = null;
    target.mBtnFavorites = null;
    target.mBtnGroupHome = null;
    target.mBtnGroupAction = null;
    target.mBtnSort = null;
    target.mBtnHeadset = null;

    favoritesView.setOnClickListener(null);
    favoritesView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    headsetView.setOnClickListener(null);
    headsetView = null;
    addView.setOnClickListener(null);
    addView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
