/*
 * Sorts a video list in place from newest to oldest creation date, then posts a SortByDateNotifier
 * to the handler so the result reaches the activity on the handler's thread. The list, handler and
 * activity are fixed at construction, and the notifier reads them from the task.
 */
package com.galdaren.knoxtraining.util;

import android.os.Handler;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.api.data.MainData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class SortByDateTask implements Runnable {
  final List list;
  final Handler handler;
  final KnoxActivity activity;

  SortByDateTask(List list, Handler handler, KnoxActivity activity){
    this.list = list;
    this.handler = handler;
    this.activity = activity;
  }

  @Override
  public void run() {
    Collections.sort(
        list,
        new Comparator<MainData.VideosEntity>() {
          @Override
          public int compare(MainData.VideosEntity lhs, MainData.VideosEntity rhs) {
            // If either date is null, the pair compares as equal; since Collections.sort is
            // stable, equal pairs keep their relative order.
            if (lhs.getCreatedAt() != null && rhs.getCreatedAt() != null) {
              // Example: lhs created in January and rhs in March gives 1, which puts rhs first, so
              // newer videos come first.
              if (lhs.getCreatedAt().before(rhs.getCreatedAt())) {
                return 1;
              }
              if (lhs.getCreatedAt().after(rhs.getCreatedAt())) {
                return -1;
              }
            }
            return 0;
          }
        });
    // Posted only after the sort finishes, so the notifier hands over the sorted list.
    handler.post(new SortByDateNotifier(this));
  }
}
