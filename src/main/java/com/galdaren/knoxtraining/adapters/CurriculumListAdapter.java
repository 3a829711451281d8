/*
 * Shows curriculum nodes as rows whose layout each node picks through getLayoutId, so headers and
 * rows can share one list. getView inflates a new view and holder when there is nothing to recycle
 * or the recycled holder came from another layout, then writes the curriculum name into
 * chapter_name.
 */
package com.galdaren.knoxtraining.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.model.CurriculumNode;

import java.util.List;

/**
 * Each node's getLayoutId() supplies the layout resource id to inflate, so headers and rows get
 * different layouts.
 */
public class CurriculumListAdapter extends ArrayAdapter<CurriculumNode> {

    private LayoutInflater inflater;

    public static class ViewHolder {
        @BindView(R.id.chapter_name)
        TextView itemName;
        /**
         * The layout this holder's view was inflated from; getView sets it on every bind and
         * compares it when the view is recycled.
         */
        int layoutId;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public CurriculumListAdapter(Context context, List<CurriculumNode> data) {
        // Resource 0 is passed because getView inflates each node's own layout and never uses the
        // superclass's.
        super(context, 0, data);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        CurriculumNode item = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(item.getLayoutId(), null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // For example, a header view handed back for a row position has a different id, so it
            // is dropped and a row view is inflated instead.
            if (holder.layoutId != item.getLayoutId()) {
                convertView = inflater.inflate(item.getLayoutId(), null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
        }

        holder.layoutId = item.getLayoutId();

        holder.itemName.setText(item.getCurriculum().getName());

        return convertView;
    }

}
