package com.galdaren.knoxtraining.enums;

import android.text.TextUtils;

import com.galdaren.knoxtraining.R;

/**
 * Lists the app's screens. Each has the fragment tag used for fragment transactions and back stack
 * entries, a numeric id and a string resource for its title. fromId and fromTag map back from
 * those values by scanning the constants in declaration order, and return null when nothing
 * matches.
 */
public enum Screen {
  HOME("home_fragment", 0, R.string.screen_home),
  CURRICULUM("curriculum_fragment", 1, R.string.screen_curriculum),
  FAVORITES("favorites_fragment", 2, R.string.screen_favorites),
  SEARCH("search_fragment", 3, R.string.screen_search),
  ACTION_PLANS("action_plans", 4, R.string.screen_action_plans),
  SETTINGS("settings_fragment", 5, R.string.screen_settings),
  /**
   * Ids jump from 5 to 100 here; fromId only needs each id to be unique.
   */
  DETAILS("details_fragment", 100, R.string.screen_details),
  /**
   * Both this screen and CURRICULUM resolve to the same title string.
   */
  CHAPTER_VIDEOS("chapter_videos_fragment", 101, R.string.screen_curriculum),
  ACTION_VIDEOS("action_videos_fragment", 102, R.string.screen_action_videos),
  ACTION_TASKS("action_tasks_fragment", 103, R.string.screen_action_tasks);

  private final String tag;

  private final int id;

  private final int titleRes;

  Screen(String tag, int id, int titleRes) {
    this.tag = tag;
    this.id = id;
    this.titleRes = titleRes;
  }

  public int getId() {
    return id;
  }

  public String getTag() {
    return tag;
  }

  public int getTitleRes() {
    return titleRes;
  }

  public static Screen fromId(int id) {
    for (Screen s : values()) {
      if (s.id == id) {
        return s;
      }
    }
    return null;
  }

  public static Screen fromTag(String tag) {
    for (Screen s : values()) {
      // TextUtils.equals treats two nulls as equal, but every tag here is non-null, so a null tag
      // returns null.
      if (TextUtils.equals(s.tag, tag)) {
        return s;
      }
    }
    return null;
  }
}
