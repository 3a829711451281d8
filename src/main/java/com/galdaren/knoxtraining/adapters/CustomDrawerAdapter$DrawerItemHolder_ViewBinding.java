/*
 * Finds the drawer row's name TextView and icon ImageView and stores them on a
 * CustomDrawerAdapter.DrawerItemHolder; unbind nulls both and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.galdaren.knoxtraining.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class CustomDrawerAdapter$DrawerItemHolder_ViewBinding implements Unbinder {
  private CustomDrawerAdapter.DrawerItemHolder target;

  public CustomDrawerAdapter$DrawerItemHolder_ViewBinding(
      CustomDrawerAdapter.DrawerItemHolder target, View view) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(view, R.id.menu_name, "field 'itemName'", TextView.class);
    // Either lookup throws if the layout lacks the id or holds a view of another type there, so
    // every drawer row layout needs both.
    target.icon = Utils.findRequiredViewAsType(view, R.id.menu_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomDrawerAdapter.DrawerItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.icon = null;
  }
}
