/*
 * Stores the device id, a token, the video sort type and the hide-watched flag in a private
 * SharedPreferences file named after the app package. Each setter writes one key and commits it
 * with apply. Each getter reads the same key with a fixed default.
 */
package com.galdaren.knoxtraining.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {


  SharedPreferences prefs;


  public AppPreferences(Application app){
    prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
  }

  public String getDeviceId() {
    // Null until setDeviceId has stored a value.
    return prefs.getString("device_id", null);
  }

  public void setSortType(int sortType) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.putInt("sort_type", sortType);
    // apply updates the in-memory values at once and writes to disk in the background, so a getter
    // called right after sees the new value.
    ed.apply();

  }

  public void setDeviceId(String deviceId) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.putString("device_id", deviceId);
  ed.apply();
  }

  public void setHideWatched(boolean hideWatched) {
    SharedPreferences.Editor ed = prefs.edit();
    // The flag is kept under the key show_watched, and isHideWatched reads it back with a default
    // of false.
    ed.putBoolean("show_watched", hideWatched);
    ed.apply();
  }

  public int getSortType() {
    // Defaults to 0 when no sort type has been saved.
    return prefs.getInt("sort_type", 0);
  }

  public void setToken( String token ){
    SharedPreferences.Editor ed = prefs.edit();
    ed.putString("token", token);
    ed.apply();
  }

  public String getToken(){
    return prefs.getString("token", null);
  }

  public boolean isHideWatched() {
    return prefs.getBoolean( "show_watched", false);
  }
}
