/*
 * Shows VideosEntity items as rows with a cover image loaded by Glide and a title, reusing each
 * inflated row through a ViewHolder kept in the view's tag. getView starts an asynchronous Glide
 * load of the thumbnail, showing the launcher icon until it completes, or clears the view to that
 * icon when there is no thumbnail.
 */
package com.galdaren.knoxtraining.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.api.data.MainData;

import java.util.List;

public class VideoListAdapter extends ArrayAdapter<MainData.VideosEntity>{
    private final int layoutId;
    private final Context context;

    public VideoListAdapter(Context context, int layout, List<MainData.VideosEntity> aList) {
        super(context, layout, aList);
        this.context = context;
        this.layoutId = layout;
    }

    /**
     * ViewHolder
     */
    static class ViewHolder {
        @BindView(R.id.video_cover)
        ImageView mVideoCover;
        @BindView(R.id.video_title)
        TextView mTvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (view == null) {
            // The context is cast to Activity for its inflater, so the adapter must be built with
            // an Activity.
            view = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        MainData.VideosEntity item = getItem(position);
        // A null item returns the view unchanged, so a recycled view keeps whatever it last
        // showed.
        if (item != null) {
            // With no thumbnail the load is skipped, and a recycled row drops the previous video's
            // cover for the placeholder.
            if (item.getThumbnail() != null) {
                // Loading into the holder's ImageView replaces any request Glide still had running
                // for that view, so a late result for the row's earlier video cannot overwrite
                // this one.
                Glide.with(context).load(item.getThumbnail()).placeholder(R.mipmap.ic_launcher).into(mViewHolder.mVideoCover);
            } else {
                Glide.with(context).clear(mViewHolder.mVideoCover);
                mViewHolder.mVideoCover.setImageResource(R.mipmap.ic_launcher);
            }
            mViewHolder.mTvTitle.setText(item.getName());
        }

        return view;
    }
}
