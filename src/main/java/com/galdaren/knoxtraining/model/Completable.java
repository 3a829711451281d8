/*
 * Something with a name and the time it was completed, read through getName and getCompletedAt.
 */
package com.galdaren.knoxtraining.model;

import java.util.Date;

public interface Completable {
    String getName();
    Date getCompletedAt();
}
