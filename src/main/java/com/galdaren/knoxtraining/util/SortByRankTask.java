/*
 * Sorts a video list in place by rank, highest first, on whatever thread runs it. It then posts a
 * SortByRankNotifier to the handler, which delivers the list to the activity.
 */
package com.galdaren.knoxtraining.util;

import android.os.Handler;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.api.data.MainData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class SortByRankTask implements Runnable {

  final List list;
  final Handler handler;
  final KnoxActivity activity;

  SortByRankTask( List list, Handler handler, KnoxActivity activity){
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

            // Example: ranks 5 and 3 give -1, so the rank 5 video comes first; equal ranks keep
            // their relative order because Collections.sort is stable.
            if (lhs.getRank() > rhs.getRank()) {
              return -1;
            }
            if (lhs.getRank() < rhs.getRank()) {
              return 1;
            } else {
              return 0;
            }
          }
        });

    handler.post(new SortByRankNotifier(this));

  }

}
