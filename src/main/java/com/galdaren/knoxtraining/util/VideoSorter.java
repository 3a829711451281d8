/*
 * Sorts a video list off the calling thread, by creation date or by rank, then reports the result
 * to the activity's onVideosSorted on the calling thread. The Handler made here is tied to the
 * caller's Looper, so both methods must be called from a thread that has one, such as the main
 * thread.
 */
package com.galdaren.knoxtraining.util;

import android.os.Handler;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.api.data.MainData;

import java.util.List;

public class VideoSorter {

  public static void sortByDate(KnoxActivity activity, List<MainData.VideosEntity> videos) {
    Handler handler = new Handler();
    new Thread(new SortByDateTask(videos, handler, activity)).start();
  }


  public static void sortByRank(KnoxActivity activity, List<MainData.VideosEntity> videos) {
    Handler handler = new Handler();
    new Thread(new SortByRankTask(videos, handler, activity)).start();
  }
}
