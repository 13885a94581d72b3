/*
 * Lazily created singleton that owns the VmListResource and a map from integer keys to icon
 * strings. The map is filled once, in the constructor, from a JSON object saved in preferences.
 * clearResource drops the loader so that the next getVmListResource call builds a new one.
 */
package com.mirivik.aigame.module.cloudphone;

import android.text.TextUtils;

import com.mirivik.aigame.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class CloudPhoneManager {

  private VmListResource vmListResource;
  private static CloudPhoneManager instance;
  private HashMap<Integer, String> gameIcons = new HashMap<>();

  private CloudPhoneManager() {
    loadIconConfig();
  }

  public static CloudPhoneManager getInstance() {
    if (instance == null) {
      synchronized (CloudPhoneManager.class) {
        if (instance == null) {
          instance = new CloudPhoneManager();
        }
      }
    }
    return instance;
  }

  /**
   * The loader is cancelled and cleared before its reference is dropped. Any object that kept the
   * old loader, such as a CloudPhoneViewModel built earlier, still points at it.
   */
  public void clearResource() {
    if (vmListResource != null) {
      vmListResource.cancelLoad();
      vmListResource.clearData();
      vmListResource = null;
    }
  }

  public HashMap<Integer, String> getGameIcons() {
    return gameIcons;
  }

  /**
   * Example: the saved value {"7":"a.png"} puts key 7 mapped to "a.png". A key that is not an
   * integer throws NumberFormatException, which ends the loop but keeps the entries already added.
   */
  private void loadIconConfig() {
    String icons = AppPreferences.getPreferences().getString("game_icon_config", "");
    if (!TextUtils.isEmpty(icons)) {
      String log = "icon:" + icons;
      try {
        JSONObject json = new JSONObject(icons);
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();
          String value = json.getString(key);
          gameIcons.put(Integer.parseInt(key), value);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public VmListResource getVmListResource() {
    if (vmListResource == null) {
      vmListResource = new VmListResource();
    }
    return vmListResource;
  }
}
