/*
 * A single callback that reports a toggle's new state as a boolean.
 */
package com.galdaren.knoxtraining.model;

public interface ToggleListener {
    void onToggled(boolean selected);
}
