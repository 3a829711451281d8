/*
 * Runs on the handler's thread and passes its task's sorted list to the activity's onVideosSorted,
 * skipping the call when the task has no activity.
 */
package com.galdaren.knoxtraining.util;

import com.galdaren.knoxtraining.activities.KnoxActivity;

class SortByDateNotifier implements Runnable {

  final SortByDateTask task;

  SortByDateNotifier(SortByDateTask task){
    this.task = task;
  }

  @Override
  public void run() {
    KnoxActivity activity = task.activity;
    if(activity != null) {
      activity.onVideosSorted(task.list);
    }
  }

}
