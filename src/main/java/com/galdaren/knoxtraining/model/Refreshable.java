/*
 * A single method, refresh, with no arguments and no result, for anything that can be asked to
 * refresh itself.
 */
package com.galdaren.knoxtraining.model;

public interface Refreshable {
    void refresh();
}
