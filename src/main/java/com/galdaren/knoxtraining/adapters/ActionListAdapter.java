/*
 * Renders items as rows with a title and an optional description, inflating each row view once and
 * reusing it through a ViewHolder kept in the view's tag. getView casts every item to Describable,
 * so the list may hold only Describable objects even though T does not enforce that.
 */
package com.galdaren.knoxtraining.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.model.Describable;

import java.util.List;

public class ActionListAdapter<T> extends ArrayAdapter<T> {
    private final int layoutId;
    private final Context context;

    public ActionListAdapter(Context context, int layout, List<T> aList) {
        super(context, layout, aList);
        this.context = context;
        this.layoutId = layout;
    }

    /**
     * ViewHolder
     */
    static class ViewHolder {
        @BindView(R.id.action_title) TextView mTvTitle;
        @BindView(R.id.action_description) TextView mTvDescription;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (view == null) {
            // The context is cast to Activity to reach its inflater, so the adapter must be built
            // with an Activity, not an application context.
            view = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        Describable action = (Describable) getItem(position);
        if (action != null) {
            mViewHolder.mTvTitle.setText(action.getName());
            // A null or empty description hides the field with GONE, so the row shrinks to the
            // title alone instead of keeping a blank line.
            if (!TextUtils.isEmpty(action.getDescription())) {
                mViewHolder.mTvDescription.setText(action.getDescription());
                mViewHolder.mTvDescription.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mTvDescription.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
