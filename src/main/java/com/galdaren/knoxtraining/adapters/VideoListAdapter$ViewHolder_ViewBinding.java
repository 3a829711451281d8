/*
 * Finds the cover ImageView and title TextView of a video row and stores them on a
 * VideoListAdapter.ViewHolder; unbind nulls both and throws once the binding has already been
 * cleared.
 */
package com.galdaren.knoxtraining.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaren.knoxtraining.R;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View view) {
    this.target = target;

    // Either lookup throws if the id is missing or the view is of another type, so the video row
    // layout must contain both.
    target.mVideoCover = Utils.findRequiredViewAsType(view, R.id.video_cover, "field 'mVideoCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.video_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCover = null;
    target.mTvTitle = null;
  }
}
