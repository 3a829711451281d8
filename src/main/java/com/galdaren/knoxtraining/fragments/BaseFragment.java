/*
 * Gives screens one inflate helper that also binds their ButterKnife fields, keeps the unbinder so
 * onDestroyView can release those bindings, and takes the host as an ItemListener when it
 * implements one.
 */
package com.galdaren.knoxtraining.fragments;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.model.ItemListener;

/**
 * Inflates and binds each screen's views, and hands errors and refreshes on to the host activity.
 */
public abstract class BaseFragment extends Fragment {

    protected ItemListener itemListener;

    private Unbinder unbinder;

    protected View inflateView(LayoutInflater inflater, ViewGroup container, int layoutRes) {
        View view = inflater.inflate(layoutRes, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public KnoxActivity getKnoxActivity() {
        return (KnoxActivity) getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ItemListener leaves itemListener null, so subclasses must
        // check it before use.
        if (context instanceof ItemListener) {
            itemListener = (ItemListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the unbinder stops a second onDestroyView from unbinding again; a screen
            // that never called inflateView skips this step.
            unbinder = null;
        }
    }
}
