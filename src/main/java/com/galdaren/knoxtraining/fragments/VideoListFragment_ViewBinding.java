/*
 * Binds VideoListFragment's list, progress bar and swipe-refresh layout from an inflated view and
 * routes list item clicks to the fragment's onItemClick. unbind reverses this by nulling those
 * fields and removing the click listener.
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

public class VideoListFragment_ViewBinding implements Unbinder {
    private VideoListFragment target;
    private View listView;

    public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click handler, so a layout without this
        // view fails with a readable message.
        view = Utils.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.list_view, "field 'mListView'", ListView.class);
        // Kept so unbind can detach the click listener from the same view.
        listView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
        target.mPB = Utils.findRequiredViewAsType(source, R.id.pb_list, "field 'mPB'", ProgressBar.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoListFragment target = this.target;
        // A second unbind, after target was cleared, throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mPB = null;
        target.mRefresh = null;

        ((AdapterView<?>) listView).setOnItemClickListener(null);
        listView = null;
    }
}
