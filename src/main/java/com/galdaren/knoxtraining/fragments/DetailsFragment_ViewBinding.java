/*
 * Connects DetailsFragment to its layout. The constructor fills the four view fields from required
 * views of the matching type and sends clicks on video_button to onPlayClick. unbind clears those
 * fields and the click listener only once; calling it again throws IllegalStateException.
 */
package com.galdaren.knoxtraining.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  /**
   * This is the play button, kept so unbind can remove its click listener, since the fragment has
   * no field for it.
   */
  private View view;

  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is not of the given type.
    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mVideoCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.video_date, "field 'mTvDate'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.video_description, "field 'mTvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_button, "method 'onPlayClick'");
    this.view = view;
    // DebouncingOnClickListener folds rapid repeated taps into one, so a quick double tap does not
    // send two view requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCover = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvDescription = null;

    view.setOnClickListener(null);
    view = null;
  }
}
