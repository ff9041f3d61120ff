/*
 * Keeps the app-wide config: fetchConfig requests it, GlobalConfigCallback writes it as JSON under
 * Key_Cache_Config, and the getters read it back. getConfig returns a static cached copy and only
 * parses preferences when that copy is null. loadConfig, getRandomShareContent and findPlayOrigin
 * re-read preferences on each call and replace the cache. getUdbBypass parses preferences on its
 * own without touching the cache. Until a fetch has stored JSON, loadConfig builds a default
 * config that holds only the default share text.
 */
package com.dallevex.videozone.module.config;

import android.text.TextUtils;

import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuConfig;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.zbean.GlobalConfig;
import com.dallevex.videozone.zbean.GlobalOrigin;
import com.dallevex.videozone.zbean.UpgradeInfo;
import com.dallevex.videozone.zbean.event.HomeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局配置初始化, 配置文件获取后要放到SharePerfences里面，然后给各个地方用
 */

public class GlobalConfigInitUtil {
    private static final String TAG = "GlobalConfigInitUtil";

    public static String defaultShareText = "最全资源的追番神器";
    /**
     * Filled by loadConfig and stays null until getConfig or loadConfig first runs.
     */
    static GlobalConfig cachedConfig;

    public static void fetchConfig() {
        // The call is asynchronous; results arrive in GlobalConfigCallback, which saves them for
        // later loadConfig calls.
        VideoZoneApiClient.getGlobalConfig().subscribe(new GlobalConfigCallback());
    }

    public static void applyDanmakuColors() {
        if (getConfig() != null) {
            List<String> danmakuColor = getConfig().getDanmakuColor();
            // A missing or empty color list leaves the danmaku colors as they were.
            if (danmakuColor != null && danmakuColor.size() != 0) {
                DanmakuConfig.setColorStrings(danmakuColor);
            }
        }
    }

    static void showUpgradeIfNeeded(GlobalConfig globalConfig) {
        if (globalConfig != null) {
            UpgradeInfo upgrade = globalConfig.getUpgrade();
            // Only an upgrade with a non-empty download URL raises the event. A sticky post lets a
            // home screen that subscribes later still receive it.
            if (upgrade != null && !TextUtils.isEmpty(upgrade.getDownloadUrl())) {
                EventBus.getDefault().postSticky(new HomeEvent.ShowUpgradeDialog(upgrade));
            }
        }
    }

    /**
     * 随机返回一条搜索提示，没有配置时返回空串
     */

    public static String getRandomSearchTip() {
        String tip = "";
        GlobalConfig config = getConfig();
        // Reads getConfig's cached copy, so a config stored after the first load is not seen here.
        List<String> tips = config.getSearchTip();
        if (tips == null || tips.size() == 0) {
            return tip;
        }
        int size = tips.size();
        if (size == 1) {
            tip = tips.get(0);
        } else {
            Random random = new Random();
            // With three tips, nextInt(3) picks index 0, 1 or 2 with equal chance.
            tip = tips.get(random.nextInt(size));
        }
        return tip;
    }

    public static GlobalConfig getConfig() {
        if (cachedConfig == null) {
            cachedConfig = loadConfig();
        }
        return cachedConfig;
    }
    public static GlobalConfig loadConfig() {
        GlobalConfig globalConfig = new GlobalConfig();
        String string = PreferenceHelper.getInstance(BaseApp.appContext).getString("Key_Cache_Config", "");
        // When nothing is stored yet, the result is a default config whose only set field is the
        // share content list.
        if (TextUtils.isEmpty(string)) {
            globalConfig = new GlobalConfig();
            List<String> shareContent = new ArrayList<>();
            shareContent.add(defaultShareText);
            globalConfig.setShareContent(shareContent);
        } else {
            globalConfig = JsonUtils.fromJson(string, GlobalConfig.class);
        }
        // Every call refreshes the static cache, so getConfig afterwards returns this result.
        cachedConfig = globalConfig;
        return globalConfig;
    }

    public static String getSlogan() {
        return "快来围观更多精彩二次元视频";
    }

    public static String getDescription() {
        return "超多精彩番剧资源，尽在电波社~( ¯•ω•¯ )";
    }

    public static String getRandomShareContent() {
        String content = defaultShareText;
        GlobalConfig globalConfig = loadConfig();
        List<String> shareContent = globalConfig.getShareContent();
        if (shareContent == null) {
            return content;
        }
        int size = shareContent.size();
        if (size <= 0) {
            return content;
        }
        Random random = new Random();
        // The raw pick is 0 to 9 and the modulo folds it into the list. With three entries, 7 % 3
        // gives index 1, and index 0 comes from 0, 3, 6 and 9, so it is picked 4 times in 10.
        // Indices above 9 are never chosen.
        int index = random.nextInt(10);
        index = index % size;
        content = shareContent.get(index);
        return content;
    }

    public static int getUdbBypass() {
        int udbByPass = 2;

        // 读取或解析失败时默认为2
        String string = PreferenceHelper.getInstance(BaseApp.appContext).getString("Key_Cache_Config", "");
        if (!TextUtils.isEmpty(string)) {
            GlobalConfig globalConfig = JsonUtils.fromJson(string, GlobalConfig.class);
            if (globalConfig != null) {
                udbByPass = globalConfig.getUdbByPass();
            }
        }
        Logger.info(TAG, "udbconfig：" + udbByPass);
        return udbByPass;

    }

    public static GlobalOrigin findPlayOrigin(int origin) {
        GlobalConfig globalConfig = loadConfig();
        List<GlobalOrigin> globalOrigins = globalConfig.getPlayOrigin();
        // Scans the list in order and returns the first entry whose origin equals the argument.
        // Returns null when the list is empty or nothing matches.
        if (!CollectionUtils.isEmpty(globalOrigins)) {
            for (GlobalOrigin globalOrigin : globalOrigins) {
                if (origin == globalOrigin.getOrigin()) {
                    return globalOrigin;
                }
            }
        }
        return null;
    }

}
