/*
 * Tracks playback scenes by key, each with a type, position, URL, clarity list, selected clarity
 * tag and playback settings. One current key is shared by switchClarity and the Current-named
 * methods. beginScene makes a key current and adds or refreshes its scene; completeScene removes
 * it. getScene creates a default scene for any unknown key, so even reads add entries. The active
 * clarity item is found by matching the scene's tag against its clarity list, and the current URL,
 * height, bitrate and size come from that item.
 */
package com.dallevex.keke.mediaplayer.data;

import android.text.TextUtils;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.mediaplayer.clarity.ClarityItem;
import com.dallevex.keke.mediaplayer.config.PlaybackSettings;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerDataCenter {
    private static PlayerDataCenter instance = null;
    private static String TAG = "PlayerDataCenter";
    private Map<String, PlayerScene> scenes;
    private String currentKey;

    private PlayerDataCenter() {
        scenes = new HashMap<>();
    }

    public static PlayerDataCenter getInstance() {
        if (null == instance) {
            synchronized (PlayerDataCenter.class) {
                instance = new PlayerDataCenter();
            }
        }

        return instance;
    }

    /**
     * An existing scene keeps its data unless bReset is true, but its position and type are
     * overwritten either way.
     */
    public void beginScene(String key, long position, int type, boolean bReset) {
        Logger.info(TAG, "beginNewScene key:%s, id:%d", key, position);
        currentKey = key;
        addScene(key, position, type, bReset);
    }

    public void completeScene(String key) {
        Logger.info(TAG, "completeNewScene key:%s", key);
        removeScene(key);
        // Only completing the current key clears the selection; removing another scene leaves it
        // in place.
        if (TextUtils.equals(currentKey, key)) {
            currentKey = "";
        }
    }

    public void clearCurrentKey()
    {
        if(!StringUtils.isEmpty(currentKey))
        {
            currentKey = "";
        }
    }

    /**
     * Replaces the scene's list reference, creating the scene first if the key is unknown.
     */
    public void setClarityList(String key, List<ClarityItem> list) {
        PlayerScene scene = getScene(key);
        scene.clarityList = list;
    }

    public boolean switchClarity(String newTag) {
        Logger.info(TAG, "setCurrentClarityTag curTag:%s", newTag);
        return changeClarityTag(currentKey, newTag);
    }

    /**
     * Returns false when the tag is unchanged, e.g. switching a fresh scene to "720P", which lets
     * callers skip reloading.
     */
    public boolean changeClarityTag(String key, String newTag) {
        PlayerScene scene = getScene(key);
        if (TextUtils.equals(scene.tag, newTag)) {
            return false;
        }
        scene.tag = newTag;

        return true;
    }

    public void setCurrentUrl(String url) {
        setSceneUrl(currentKey, url);
    }

    public void setCurrentPosition(long position) {
        setScenePosition(currentKey, position);
    }

    public void setScenePosition(String key, long position) {
        PlayerScene scene = getScene(key);
        if (null != scene) {
            scene.position = position;
        }
    }

    public void setSceneUrl(String key, String url) {
        PlayerScene scene = getScene(key);
        if (null != scene) {
            scene.url = url;
        }
    }

    /**
     * Uses the matched clarity item's URL, not the scene url field set by setSceneUrl.
     */
    public boolean hasUrl() {
        return !StringUtils.isEmpty(getCurrentUrl());
    }

    public long getCurrentPosition() {
        PlayerScene scene = getScene(currentKey);

        return scene == null ? 0 : scene.position;
    }

    public int getCurrentSceneType() {
        return getScene(currentKey) == null ? 0 : getScene(currentKey).type;
    }

    /**
     * A fresh scene reports "720P", so the matching item is the one tagged that way until
     * switchClarity changes it.
     */
    public String getCurrentClarityTag() {
        return getScene(currentKey) == null ? "" : getScene(currentKey).tag;
    }

    public String getCurrentUrl() {
        return getClarityItem(currentKey) == null ? "" : getClarityItem(currentKey).getUrl();
    }

    public List<ClarityItem> getClarityList() {
        return getScene(currentKey) == null ? null : getScene(currentKey).clarityList;
    }

    public PlaybackSettings getCurrentPlayerDetail() {
        return getScene(currentKey) == null ? null : getSceneDetail(currentKey);
    }

    public int getSceneHeight(String key) {
        return getClarityItem(key) == null ? 0 : getClarityItem(key).getHeight();
    }

    public int getSceneBitrate(String key) {
        return getClarityItem(key) == null ? 0 : getClarityItem(key).getBitrate();
    }

    public int getCurrentHeight() {
        return getClarityItem(currentKey) == null ? 0 : getClarityItem(currentKey).getHeight();
    }

    public int getCurrentBitrate() {
        return getClarityItem(currentKey) == null ? 0 : getClarityItem(currentKey).getBitrate();
    }

    public long getCurrentSize() {
        return getClarityItem(currentKey) == null ? 0 : getClarityItem(currentKey).getSize();
    }

    /**
     * Yields "" when no clarity item matches the tag; otherwise it returns the scene's own url
     * field, not the item URL.
     */
    public String getCurrentSceneUrl() {
        return getClarityItem(currentKey) == null ? "" : getScene(currentKey).url;
    }

    /**
     * Returns the tag after the current one in list order, or "" when there is none. With tags A,
     * B, C and current tag B, the loop stops at index 1, which passes the guard and moves to 2,
     * giving C. With current tag C, the loop stops at 2 and the method returns "".
     */
    public String getNextClarityTag() {
        List<ClarityItem> list = getClarityList();
        if (null == list || list.size() <= 1) {
            return "";
        }

        String currentTag = getCurrentClarityTag();
        if (StringUtils.isEmpty(currentTag)) {
            return "";
        }

        int iIndex = 0;
        for (ClarityItem item : list) {
            if (item != null && TextUtils.equals(currentTag, item.getTag())) {
                break;
            }
            iIndex++;
        }

        // Also covers a tag absent from the list, where the loop ends at the list size.
        if (iIndex >= list.size() - 1) {
            return "";
        }

        ++iIndex;
        if (iIndex >= list.size()) {
            return "";
        }

        return list.get(iIndex).getTag();
    }

    private PlayerScene addScene(String key, long position, int type, boolean bReset) {
        Logger.info(TAG, "addPlayerScene key:%s", key);
        PlayerScene scene;
        if (scenes.containsKey(key)) {
            scene = scenes.get(key);
            if (bReset) {
                scene.reset();
            }
        } else {
            scene = new PlayerScene();
            scenes.put(key, scene);
        }
        // Key, position and type are written after the reset, so a reset scene still carries the
        // caller's values.
        scene.key = key;
        scene.position = position;
        scene.type = type;
        return scene;
    }

    private void removeScene(String key) {
        scenes.remove(key);
    }

    // Never returns null: a missing scene is created on demand
    @NonNull
    private PlayerScene getScene(String key) {
        Logger.info(TAG, "getPlayerScene key:%s", key);
        PlayerScene result = scenes.get(key);

        if (result == null) {
            result = addScene(key, 0, 0, true);
        }

        return result;
    }

    private PlaybackSettings getSceneDetail(String key) {
        PlayerScene scene = getScene(key);

        return scene.detail;
    }

    // Returns the clarity item whose tag matches the scene's selected tag
    private ClarityItem getClarityItem(String key) {
        Logger.info(TAG, "getCurrentDownloadUrl key:%s", key);
        PlayerScene scene = getScene(key);
        if (scene == null) {
            Logger.error(TAG, "getPlayerClarityParams getPlayerScene null");
        }
        ClarityItem paramsReturn = null;
        // If tags repeat, the first item with the matching tag wins; with no match the result is
        // null and the numeric getters report 0.
        for (ClarityItem item : scene.clarityList) {
            if (item != null && TextUtils.equals(item.getTag(), scene.tag)) {
                paramsReturn = item;
                break;
            }
        }
        if (paramsReturn == null) {
            Logger.error(TAG, "getPlayerClarityParams paramsReturn null");
        }
        return paramsReturn;
    }

    private static class PlayerScene {
        public String key;
        public int type = 0;
        public long position = 0;
        /**
         * Tag used until a clarity switch; reset restores the same value.
         */
        public String tag = "720P";
        public String url;
        public List<ClarityItem> clarityList;
        public PlaybackSettings detail;

        public PlayerScene() {
            clarityList = new ArrayList<>();
            detail = new PlaybackSettings();
        }

        /**
         * Clears the clarity list in place, so anyone holding that list, such as an adapter, sees
         * it empty. detail gets a new object and url becomes empty.
         */
        public void reset() {
            type = 0;
            position = 0;
            tag = "720P";
            if (clarityList == null) {
                clarityList = new ArrayList<>();
            } else {
                clarityList.clear();
            }
            detail = new PlaybackSettings();
            url = "";
        }
    }
}
