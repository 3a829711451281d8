/*
 * Fills a navigation drawer with CurriculumRow items, each shown as an icon and a name, and styles
 * the selected one differently. selectItemByName marks the selection through each row's expanded
 * flag and asks the list to redraw; getView then reads that flag to choose bold text in the
 * selected color or plain text in the unselected one. items is the same list object handed to the
 * superclass, so the loop updates the rows the adapter shows.
 */
package com.galdaren.knoxtraining.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.util.CurriculumRow;

import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<CurriculumRow> {
    private final List<CurriculumRow> items;
    private final int layoutId;
    private final Context context;
    int selectedTextColor;
    int unselectedTextColor;

    public CustomDrawerAdapter(Context context, int layoutId, List<CurriculumRow> data) {
        super(context, layoutId, data);
        this.context = context;
        this.items = data;
        this.layoutId = layoutId;

        // Both colors are read once here, so the adapter keeps the values it got at construction.
        selectedTextColor = context.getResources().getColor(R.color.nd_text_selected);
        unselectedTextColor = context.getResources().getColor(R.color.nd_text_unselected);
    }

    /**
     * Sets the flag on every row: true where the name equals the argument, false elsewhere.
     * TextUtils.equals counts two nulls as equal, and rows with duplicate names all become
     * selected.
     */
    public void selectItemByName(String name) {
        for (CurriculumRow row : items) {
            row.setExpanded(TextUtils.equals(row.getName(), name));
        }
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    static class DrawerItemHolder {
        @BindView(R.id.menu_icon) ImageView icon;
        @BindView(R.id.menu_name) TextView itemName;

        public DrawerItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DrawerItemHolder mViewHolder;
        if (view == null) {
            // The context is cast to Activity for its inflater, so an application context would
            // throw ClassCastException.
            view = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
            mViewHolder = new DrawerItemHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (DrawerItemHolder) view.getTag();
        }

        CurriculumRow row = getItem(position);
        // getIconRes() is used as a drawable resource id. A value that is not one throws
        // Resources.NotFoundException.
        mViewHolder.icon.setImageDrawable(view.getResources().getDrawable(row.getIconRes()));
        mViewHolder.itemName.setText(row.getName());

        // Both branches set typeface and color, so a recycled view never keeps the previous row's
        // selection style.
        if (row.isExpanded()) {
            mViewHolder.itemName.setTypeface(Typeface.DEFAULT_BOLD);
            mViewHolder.itemName.setTextColor(selectedTextColor);
        } else {
            mViewHolder.itemName.setTypeface(Typeface.DEFAULT);
            mViewHolder.itemName.setTextColor(unselectedTextColor);
        }

        return view;
    }
}
