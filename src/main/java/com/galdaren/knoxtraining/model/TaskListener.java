/*
 * Callbacks for three events: a task selected, a task completed and an action selected, each
 * passing the item involved.
 */
package com.galdaren.knoxtraining.model;

import com.galdaren.knoxtraining.api.data.Action;
import com.galdaren.knoxtraining.api.data.Task;

public interface TaskListener {
    void onTaskSelected(Task task);
    void onTaskCompleted(Task task);
    void onActionSelected(Action action);
}
