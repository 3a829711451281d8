package com.galdaren.knoxtraining.model;

/**
 * Callbacks for choosing an item by numeric id and tag, and for refresh.
 */
public interface ItemListener {
    void onItemSelected(int id, String tag);
    void onRefresh();
}
