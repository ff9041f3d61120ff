/*
 * Supplies the settings BlockCanary reads while it watches the main thread for stalls. These are a
 * report qualifier built from the app version, a uid built from the process id and the logged-in
 * user, the network type, the stall threshold and a log directory for each date. It also adds one
 * entry to the white list. Whether a notification appears follows the block flag in CacheFlags,
 * and after the library handles a stall a long toast is shown. The other overrides defer to the
 * base class.
 */
package com.dallevex.videozone.util.blockcanary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.util.DateUtil;
import com.dallevex.videozone.util.cache.CacheFlags;

import java.io.File;
import java.util.List;

public class BlockCanaryConfig extends com.github.moduth.blockcanary.BlockCanaryContext {
    private static final String TAG = "AppBlockCanaryContext";

    @Override
    public String provideQualifier() {
        // Fallback kept when the package lookup fails.
        String version = "videozone";
        try {
            PackageInfo packageInfo = provideContext().getPackageManager().getPackageInfo(provideContext().getPackageName(), 0);
            // Name and code are joined with no separator, e.g. "2.1.0" and 35 give "2.1.035".
            version = packageInfo.versionName + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }


    @Override
    public String provideUid() {
        String userK = "";
        if(LoginHelper2.isLoggedIn()){
            userK = String.valueOf(LoginHelper2.getCurrentUser().getId());
        }else {
            userK = "0";
        }
        // For example, pid 4821 with no login gives "4821-0", and a logged-in user 77 gives
        // "4821-77".
        return android.os.Process.myPid() + "-" + userK;
    }

    @Override
    public String provideNetworkType() {
        return NetworkUtils.getNetworkTypeName(provideContext());
    }

    @Override
    public int provideMonitorDuration() {
        return 1;
    }

    @Override
    public int provideBlockThreshold() {
        // A main-thread stall of at least this many milliseconds counts as a block.
        return 2000;
    }

    @Override
    public int provideDumpInterval() {
        return super.provideDumpInterval();
    }

    @Override
    public String providePath() {
        // path dir is exist
        String path = "/videozone/blockcanary/" + DateUtil.getCurrentDateKey() + "/";
        // The date key changes each day, so each day's logs go to their own folder; the result of
        // mkdirs is not checked, and the path is returned either way.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        Log.i(TAG, "providePath: path = " + path);

        return path;
    }

    @Override
    public boolean displayNotification() {

        // No notification is shown unless enableBlock has stored the flag.
        return CacheFlags.isBlockEnabled();
    }


    @Override
    public boolean zip(File[] logFiles, File newLogFile) {
        return super.zip(logFiles, newLogFile);
    }

    @Override
    public void upload(File logFile) {
        super.upload(logFile);
    }

    @Override
    public List<String> concernPackages() {
        return super.concernPackages();
    }

    @Override
    public boolean filterNonConcernStack() {
        return super.filterNonConcernStack();
    }

    @Override
    public List<String> provideWhiteList() {
        // The list from the base class is extended in place, so it must accept add.
        List<String> whiteList = super.provideWhiteList();
        whiteList.add("de.robv.android.xposed");
        return whiteList;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return super.deleteFilesInWhiteList();
    }

    @Override
    public void onBlock(Context context, com.github.moduth.blockcanary.internal.BlockInfo config) {
        // The library's own handling runs before the toast.
        super.onBlock(context, config);
        ToastUtil.showLong("产生 UI 卡顿了，请联系开发人员,log 文件在 /storage/emulated/0/dddz/blockcanary/2018421/");
    }
}
