/*
 * Debug screen that finds its test buttons in initView and, in initListener, gives each one a
 * listener built with this activity. The package-visible helpers below log heap figures, save a
 * danmaku count typed into a text field to preferences, and open the video test screen.
 */
package com.dallevex.videozone.module.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuConfig;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.danmaku.DanmakuService;
import com.dallevex.videozone.util.MemoryUtil;

public class DebugAct extends BaseActivity {
    private static final String TAG = "DebugAct22";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        final Thread thread = new Thread();
        thread.setPriority(Thread.MAX_PRIORITY);
    }

    TextView txtSetting;
    TextView txtPlayUrl;
    TextView txtDetail;
    TextView txtLogin;
    TextView txtDanmaSetting;
    EditText etDanmaCount;
    View rootView;

    @Override
    protected void initView() {

        // initListener dereferences these fields, so initView has to run before it.
        rootView = findViewById(R.id.llRootView);
        txtSetting = (TextView) findViewById(R.id.txtSetting);
        txtPlayUrl = (TextView) findViewById(R.id.txtPlayUrl);
        txtDetail = (TextView) findViewById(R.id.txtDetail);
        txtLogin = (TextView) findViewById(R.id.txtLogin);
        txtDanmaSetting = (TextView) findViewById(R.id.txtDanmaSetting);
        etDanmaCount = (EditText) findViewById(R.id.etDanmaCount);
    }

    @Override
    protected void initListener() {
        txtSetting.setOnClickListener(new LoadFragmentClickListener(this));

        txtPlayUrl.setOnClickListener(new ReportFragmentClickListener(this));

        txtDetail.setOnClickListener(new ShareClickListener(this));

        findViewById(R.id.txtVideo).setOnClickListener(new DebugUpdateClickListener(this));

        txtLogin.setOnClickListener(new LoginClickListener(this));

        findViewById(R.id.txtBrowser).setOnClickListener(new ArticleOpenClickListener(this));

        findViewById(R.id.txtHistory).setOnClickListener(new DanmakuSendClickListener(this));

        findViewById(R.id.txtSendDanmaku).setOnClickListener(new VideoInfoClickListener(this));


        findViewById(R.id.txtSearch).setOnClickListener(new DownloadClickListener(this));

        findViewById(R.id.txtTime).setOnClickListener(new MemoryInfoClickListener(this));

        txtDanmaSetting.setOnClickListener(new DebugActionClickListener(this));

        ImageView img = (ImageView) findViewById(R.id.item_home_cover);
        // This listener receives the cover image view found just above as well as the activity.
        findViewById(R.id.txtLoadTestimg).setOnClickListener(new ImageLoadClickListener(this, img));

        findViewById(R.id.txtLoadTestimg222).setOnClickListener(new DebugRefreshClickListener(this));
    }

    final void logMemoryState() {
        // Logs MemoryUtil's max, total and free figures on one line under TAG.
        Log.i(TAG, "logMemoryState: maxCanUseMemory = " + MemoryUtil.getMaxMemoryMb() + " -- curTotalUseMemory = " + MemoryUtil.getTotalMemoryMb() + " -- curCanUseMemory = " + MemoryUtil.getFreeMemoryMb());
    }

    /**
     * Empty text shows the invalid-count toast and stores nothing. Text that Integer.parseInt
     * rejects, such as 12a or 3000000000 (beyond int range), is caught and gets the same toast.
     * Any other value, including zero and negatives, is stored under danmakuCount; for example, 50
     * saves 50 and shows the success toast.
     */
    final void saveDanmakuCount() {
        String sDanmaCount = etDanmaCount.getText().toString();
        if (TextUtils.isEmpty(sDanmaCount)) {
            ToastUtil.show("弹幕数量 不合法");
            return;
        }
        try {
            int count = Integer.parseInt(sDanmaCount);
            PreferenceHelper.getInstance(this).putInt("danmakuCount", count);
            ToastUtil.show("弹幕数量 设置成功");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtil.show("弹幕数量 不合法");
        }
    }

    private void sendTestDanmaku() {
        // Sends one fixed danmaku request through the DanmakuService singleton, using the saved
        // type index from DanmakuConfig.
        DanmakuService danmakuService = DanmakuService.getInstance();
        String message = "" + DanmakuConfig.getColorStr();
        danmakuService.sendDanmakuRequest("demo_user", "0x11111111", DanmakuConfig.getSavedTypeIndex(), 100L, 2);
    }

    final void openTestVideo() {
        // Opens the video test screen on top of this one with an explicit intent.
        startActivity(new Intent(this, TestVideoAct.class));
    }


}
