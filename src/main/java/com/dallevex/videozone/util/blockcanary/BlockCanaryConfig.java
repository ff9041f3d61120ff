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

/**
 * Block-monitor settings. Overrides that only call super keep the library defaults.
 */
public class BlockCanaryConfig extends com.github.a.a.b {
    private static final String TAG = "AppBlockCanaryContext";

    @Override
    public String c() {
        String version = "videozone";
        try {
            PackageInfo packageInfo = b().getPackageManager().getPackageInfo(b().getPackageName(), 0);
            // versionName and versionCode are joined without a separator: "1.2.3" and 45 give
            // "1.2.345". If the package lookup fails, "videozone" is returned.
            version = packageInfo.versionName + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }


    @Override
    public String d() {
        String userK = "";
        if(LoginHelper2.isLoggedIn()){
            userK = String.valueOf(LoginHelper2.getCurrentUser().getId());
        }else {
            userK = "0";
        }
        // Process id, then the user id or "0" when logged out: "1234-0".
        return android.os.Process.myPid() + "-" + userK;
    }

    @Override
    public String e() {
        return NetworkUtils.getNetworkTypeName(b());
    }

    @Override
    public int f() {
        return 1;
    }

    @Override
    public int g() {
        return 2000;
    }

    @Override
    public int h() {
        return super.h();
    }

    @Override
    public String i() {
        // path dir is exist
        String path = "/videozone/blockcanary/" + DateUtil.getCurrentDateKey() + "/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        Log.i(TAG, "providePath: path = " + path);

        return path;
    }

    @Override
    public boolean j() {

        // Stays off until CacheFlags.enableBlock() has been called on this install.
        return CacheFlags.isBlockEnabled();
    }


    @Override
    public boolean a(File[] logFiles, File newLogFile) {
        return super.a(logFiles, newLogFile);
    }

    @Override
    public void a(File logFile) {
        super.a(logFile);
    }

    @Override
    public List<String> k() {
        return super.k();
    }

    @Override
    public boolean l() {
        return super.l();
    }

    @Override
    public List<String> m() {
        // The list returned by super is changed in place, so it must be mutable.
        List<String> whiteList = super.m();
        whiteList.add("de.robv.android.xposed");
        return whiteList;
    }

    @Override
    public boolean n() {
        return super.n();
    }

    @Override
    public void a(Context context, com.github.a.a.a.a_2 config) {
        super.a(context, config);
        ToastUtil.showLong("产生 UI 卡顿了，请联系开发人员,log 文件在 /storage/emulated/0/dddz/blockcanary/2018421/");
    }
}
