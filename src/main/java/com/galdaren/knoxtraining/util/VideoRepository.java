/*
 * Keeps the app's curriculum and video data in memory; it is loaded once from videos.json and
 * written back as JSON whenever it changes. loadData or setData must run first, since the lookup
 * and edit methods read the cached data without a null check. The curriculum methods turn the flat
 * curriculum list into header and row items by matching parent ids. The video methods filter the
 * video list, optionally leaving out watched videos through getVideos. Favorite and watched
 * changes edit the cached entities on a new thread and then save the whole data set.
 */
package com.galdaren.knoxtraining.util;

import android.content.Context;

import com.galdaren.knoxtraining.adapters.CurriculumHeaderItem;
import com.galdaren.knoxtraining.adapters.CurriculumRowItem;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.model.CurriculumNode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VideoRepository {

    /**
     * Null until loadData reads the file or setData supplies data.
     */
    private MainData data;

    /**
     * Makes a row for each curriculum whose parent is parentId and gives it the number of its own
     * direct children. Each row scans the whole list again, so the cost grows with the square of
     * the curriculum count.
     */
    private List<CurriculumRowItem> buildChildRows(Long parentId) {
        List<CurriculumRowItem> items = new ArrayList<>();
        for (MainData.CurriculumsEntity curriculum : data.getCurriculums()
                ) {
            // The null check keeps root entries, which have no parent, from matching.
            if (curriculum.getParentId() != null && curriculum.getParentId().equals(parentId)) {
                CurriculumRowItem row = new CurriculumRowItem(curriculum);
                int count = 0;
                for(MainData.CurriculumsEntity child : data.getCurriculums()){
                    if(child.getParentId() != null && child.getParentId().equals(curriculum.getId())){
                        count++;
                    }
                }
                row.setState(count);
                items.add(row);
            }
        }
        return items;
    }

    public MainData loadData(Context context) {
        // Only the first successful load reads the file; after that the cached object is returned
        // even if the file changes. If the file is missing, readFile returns null, Gson gives
        // null, and the next call tries again.
        if (data == null) {
            Type type = new TypeToken<MainData>() {
            }.getType();
            data = new Gson().fromJson(FileStorage.readFile(context, "videos.json"), type);
        }
        return data;
    }

    public String getCurriculumName(Long curriculumId) {
        for (MainData.CurriculumsEntity curriculum : data.getCurriculums()) {
            if (curriculum.getId().equals(curriculumId)) {
                return curriculum.getName();
            }
        }
        // An unknown id gives an empty string rather than null.
        return "";
    }


    public List<CurriculumNode> getCurriculumTree() {
        List<CurriculumNode> items = new ArrayList<>();
        // Only root entries, those with no parent, start a group: each adds a header and then its
        // direct children. Deeper entries show up only in the child counts passed to setState.
        for (MainData.CurriculumsEntity curriculum : data.getCurriculums()) {
            if (curriculum.getParentId() != null) {
                continue;
            }
            items.add(new CurriculumHeaderItem(curriculum));
            items.addAll( buildChildRows(curriculum.getId()));
        }
        return items;
    }


  /**
   * Gives a header for the entry with id parentId, then one row per direct child. Each row holds
   * the number of videos from getVideos(hideWatched) tagged with that child. An unknown parentId
   * gives an empty list.
   */
  public List<CurriculumNode> getCurriculumRows( Long parentId, boolean hideWatched) {
      List<CurriculumNode> items = new ArrayList<>();
      for (MainData.CurriculumsEntity curriculum : data.getCurriculums()) {

          // If more than one entry had this id, each would add its own header and rows.
          if (curriculum.getId().equals(parentId)) {
              items.add(new CurriculumHeaderItem(curriculum));
          } else {
              continue;
          }
          for (MainData.CurriculumsEntity child : data.getCurriculums()) {
              if (child.getParentId() == null || !child.getParentId().equals(curriculum.getId())) {
                  continue;
              }
              CurriculumRowItem row = new CurriculumRowItem(child);
              int videoCount = 0;
              // getVideos is called again for each child, so with hideWatched set the watched
              // filter is redone for every row.
              for (MainData.VideosEntity video : getVideos(hideWatched)) {
                  // Example: videos tagged with child ids [4, 9], [9] and [2] give the row for
                  // child 9 a count of 2.
                  if (video.getCurriculums() != null && video.getCurriculums().size() > 0 && video.getCurriculums().contains(child.getId())) {
                      videoCount++;
                  }
              }
              row.resetState(videoCount);
              items.add(row);
          }
      }
      return items;
  }


  public List<MainData.VideosEntity> getVideosByIds( List<Long> ids, boolean hideWatched) {
      List<MainData.VideosEntity> items = new LinkedList<>();
      // Output follows the order of ids, not the order of the video list. Ids with no video are
      // skipped, and a repeated id adds the same video again. Example: ids [7, 3] return video 7
      // and then video 3 when both exist.
      for(Long id : ids){
          for(MainData.VideosEntity video : getVideos(hideWatched)){
              if(video.getId() == id.intValue()){
                  items.add(video);
                  break;
              }
          }
      }
      return items;
  }

    public List<MainData.VideosEntity> getFavoriteVideos( boolean hideWatched) {
        List<MainData.VideosEntity> items = new LinkedList<>();
        for (MainData.VideosEntity video : getVideos(hideWatched)) {
            if (video.isFavorite()) {
                items.add(video);
            }
        }
        return items;
    }

    /**
     * Returns before the change is made: the flag is set and the data saved on a new thread, and
     * nothing is saved when no video has this id.
     */
    public void addFavorite(final Context context, final int videoId) {
        new Thread(() -> {
            for (MainData.VideosEntity video : data.getVideos()) {
                if (video.getId() == videoId) {
                    video.setFavorite(true);
                    saveData(context);
                    break;
                }
            }
        }).start();
    }

    public void removeFavorite(final Context context, final int videoId) {
        new Thread(() -> {
            for (MainData.VideosEntity video : data.getVideos()) {
                if (video.getId() == videoId) {
                    video.setFavorite(false);
                    saveData(context);
                    break;
                }
            }
        }).start();
    }

    /**
     * Same pattern as addFavorite: the first video with this id is marked watched and the whole
     * data set is saved.
     */
    public void markWatched( Context context, final int videoId) {
        new Thread(() -> {
            for( MainData.VideosEntity video : data.getVideos()){
                if(video.getId() == videoId){
                    video.setWatched(true);
                    saveData(context);
                    break;
                }
            }
        }).start();
    }


    public void setData(Context context, MainData data) {
        // Replaces the cached data outright and writes it to videos.json, so the next loadData
        // returns this object without reading the file.
        this.data = data;
        saveData(context);
    }



    /**
     * A null id returns the whole tree, where hideWatched has no effect.
     */
    public List<CurriculumNode> getCurriculumItems(Long curriculumId, boolean hideWatched) {
        if( curriculumId == null ) {
            return getCurriculumTree();
        }
        return getCurriculumRows(curriculumId, hideWatched);
    }

    // When the flag is set, videos already watched are left out
    public List<MainData.VideosEntity> getVideos(boolean hideWatched) {
        // Without the flag the video list is returned as is; with it, a new list holds only the
        // unwatched videos, in their original order.
        if (!hideWatched) {
            return data.getVideos();
        }
        List<MainData.VideosEntity> filtered = new LinkedList<MainData.VideosEntity>();
        for (MainData.VideosEntity video : data.getVideos()) {
            if (!video.isWatched()) {
                filtered.add(video);
            }
        }
        return filtered;
    }

    public void saveData(Context context) {
        // Serializes the whole data set on the calling thread, then hands the text to FileStorage,
        // which writes it on a new thread under the same name loadData reads.
        FileStorage.writeFileAsync(context, new Gson().toJson(data), "videos.json");
    }

    public List<MainData.VideosEntity> getVideosForCurriculum( Long curriculumId, boolean hideWatched) {
        List<MainData.VideosEntity> videos = new LinkedList<>();
        for (MainData.VideosEntity video : getVideos(hideWatched)) {
            // Keeps the videos whose curriculum id list contains this id, in the order getVideos
            // gives them.
            if (video.getCurriculums() != null && video.getCurriculums().size() > 0 && video.getCurriculums().contains(curriculumId)) {
                videos.add(video);
            }
        }
        return videos;
    }


}
