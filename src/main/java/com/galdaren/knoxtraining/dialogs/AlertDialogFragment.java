/*
 * Shows a title and a message in a custom dialog layout, with an OK button that closes it.
 * newInstance stores both strings in the fragment arguments. onCreateView inflates the layout,
 * binds the views through ButterKnife and fills them from those arguments, and onDestroyView
 * releases the bindings. onCreateDialog removes the window's own title bar so that only the
 * layout's title shows.
 */
package com.galdaren.knoxtraining.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galdaren.knoxtraining.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class AlertDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    @BindView(R.id.txt_error_msg)
    TextView mTxtMsg;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    /**
     * The strings go in as arguments rather than fields so the framework can restore them when it
     * recreates the fragment; the keys must match the ones onCreateView reads.
     */
    public static AlertDialogFragment newInstance(String title, String msg) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("MSG", msg);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_alert, container);
        // The returned Unbinder is kept so that onDestroyView can clear the bound views and the
        // click listener.
        unbinder = ButterKnife.bind(this, view);

        // Without arguments, the text views keep whatever text the layout gives them.
        if (getArguments() != null) {
            mTxtTitle.setText(getArguments().getString("TITLE"));
            mTxtMsg.setText(getArguments().getString("MSG"));
        }

        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, and
        // onCreateDialog runs before the view is created and attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * AlertDialogFragment_ViewBinding wires this method to the OK button.
     */
    @OnClick(R.id.btn_ok)
    public void okayDialog() {
        getDialog().dismiss();
    }



    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }



}
