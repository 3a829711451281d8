/*
 * Binds a KnoxSideMenu to its drawer views. The constructor assigns the drawer container and list
 * fields and wires the logout block's click to onLogoutClick; unbind, allowed once, clears them.
 */
package com.galdaren.knoxtraining.views;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class KnoxSideMenu_ViewBinding implements Unbinder {
  private KnoxSideMenu target;

  private View logoutView;

  public KnoxSideMenu_ViewBinding(final KnoxSideMenu target, View source) {
    this.target = target;

    View view;
    target.mLeftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mLeftDrawer'", RelativeLayout.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.list_drawer, "field 'mDrawerList'", ListView.class);
    // logout_block must exist under source or findRequiredView throws. Only its click is bound,
    // and no field is kept for it.
    view = Utils.findRequiredView(source, R.id.logout_block, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    KnoxSideMenu target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftDrawer = null;
    target.mDrawerList = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
