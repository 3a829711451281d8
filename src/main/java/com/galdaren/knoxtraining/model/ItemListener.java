package com.galdaren.knoxtraining.model;

/**
 * Implemented by the host activity: shows an error alert, and refreshes the toolbar after a
 * failed update.
 */
public interface ItemListener {
    void showError(int titleRes, String msg);
    void onRefresh();
}
