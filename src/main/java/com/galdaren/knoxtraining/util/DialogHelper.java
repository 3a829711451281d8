/*
 * Shows an alert dialog fragment with the given title and message; every dialog shown this way
 * uses the same fragment tag, alert_dialog.
 */
package com.galdaren.knoxtraining.util;

import androidx.fragment.app.FragmentManager;

import com.galdaren.knoxtraining.dialogs.AlertDialogFragment;

public class DialogHelper {
    public static void showAlertDialog(FragmentManager fragmentManager, String title, String msg) {
        AlertDialogFragment.newInstance(title, msg).show(fragmentManager, "alert_dialog");
    }
}
