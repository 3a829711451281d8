/*
 * Lists Completable items, each a Task or an Action, and forwards row interaction to a
 * TaskListener. getView fills the name and completion date for both, then shows a note and a
 * checkbox for a task or a delete button for an action, attaching a fresh listener on each bind
 * that captures that item. The enabled flag set through setEnabled turns off row clicks via
 * isEnabled and makes the checkbox listener undo a toggle instead of reporting it.
 */
package com.galdaren.knoxtraining.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.api.data.Action;
import com.galdaren.knoxtraining.api.data.Task;
import com.galdaren.knoxtraining.model.Completable;
import com.galdaren.knoxtraining.model.TaskListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TaskListAdapter<T> extends ArrayAdapter<T> {
    private final int layoutId;
    private final Context context;
    private final TaskListener listener;
    /**
     * Starts true; each checkbox listener reads it when it fires, so setEnabled also applies to
     * listeners already attached.
     */
    private boolean enabled = true;

    public TaskListAdapter(Context context, TaskListener listener, int layout, List<T> aList) {
        super(context, layout, aList);
        this.context = context;
        this.listener = listener;
        this.layoutId = layout;
    }

    /**
     * ViewHolder
     */
    static class ViewHolder {
        @BindView(R.id.task_name) TextView mName;
        @BindView(R.id.task_created_at) TextView mCreatedAt;
        @BindView(R.id.task_note) TextView mNote;
        @BindView(R.id.task_checkbox) CheckBox mChkBox;
        @BindView(R.id.delete_btn) ImageView mDeleteBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private View.OnClickListener createDeleteListener(final Action action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionSelected(action);
            }
        };
    }

    private CompoundButton.OnCheckedChangeListener createCheckListener(final Task task) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (enabled) {
                    if (checked) {
                        listener.onTaskSelected(task);
                    } else {
                        listener.onTaskCompleted(task);
                    }
                } else {
                    // While disabled, the box is set back to the state it had before the toggle,
                    // and nothing is reported to the listener.
                    compoundButton.setChecked(!checked);
                }
            }
        };
    }

    /**
     * Formats getCompletedAt with the pattern MMM dd, yyyy in Locale.US, giving a short English
     * month, a two-digit day and a four-digit year. If formatting throws, the trace is printed and
     * the view gets an empty string.
     */
    private void bindCreatedAt(Completable task, TextView view) {
        String createdAt = "";
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // rows.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        try {
            createdAt = dateFormat.format(task.getCompletedAt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setText(createdAt);
    }

    private boolean isTask(Completable task) {
        return task instanceof Task;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Every position returns the same flag, so setEnabled(false) makes the whole list unclickable,
     * not a single row.
     */
    @Override
    public boolean isEnabled(int position) {
        return enabled;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (view == null) {
            // The context is cast to Activity for its inflater, so an application context would
            // throw ClassCastException.
            view = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        // Every item must be Completable, and any item that is not a Task is later cast to Action,
        // so the list may hold only those two kinds.
        Completable completable = (Completable) getItem(position);
        if (completable != null) {
            mViewHolder.mName.setText(completable.getName());
            if (completable.getCompletedAt() != null) {
                bindCreatedAt(completable, mViewHolder.mCreatedAt);
                mViewHolder.mCreatedAt.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mCreatedAt.setVisibility(View.GONE);
            }

            if (isTask(completable)) {
                // A task row hides the delete button, so a view recycled from an action row loses
                // it.
                mViewHolder.mDeleteBtn.setVisibility(View.GONE);
                Task task = (Task) completable;
                if (!TextUtils.isEmpty(task.getNotes())) {
                    mViewHolder.mNote.setText(task.getNotes());
                    mViewHolder.mNote.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.mNote.setVisibility(View.GONE);
                }
                // a recycled row still carries the listener of its previous task
                mViewHolder.mChkBox.setOnCheckedChangeListener(null);
                // Checked or unchecked while no listener is attached, so binding a task does not
                // report it again.
                if (completable.getCompletedAt() != null) {
                    mViewHolder.mChkBox.setChecked(true);
                    mViewHolder.mChkBox.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.mChkBox.setChecked(false);
                }
                mViewHolder.mChkBox.setOnCheckedChangeListener(createCheckListener(task));
            } else {
                mViewHolder.mNote.setVisibility(View.GONE);
                mViewHolder.mChkBox.setVisibility(View.GONE);
                mViewHolder.mDeleteBtn.setVisibility(View.VISIBLE);
                // A new click listener replaces the one left on a recycled view, so a click
                // reports the action bound to this row.
                mViewHolder.mDeleteBtn.setOnClickListener(createDeleteListener((Action) completable));
            }
        }

        return view;
    }
}
