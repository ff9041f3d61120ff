/*
 * Shows the about screen: a version label and three text links, each of which opens a URL in a
 * browser through its own listener class. Those listeners read serviceUrl, copyUrl and yaoguoUrl
 * from this class. In test mode the version label also carries the version code and the logged-in
 * user id.
 */
package com.dallevex.videozone.module.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.version.VersionUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.base.Marker;
import com.dallevex.videozone.base.SimplePresenter;
import com.dallevex.videozone.module.login.LoginHelper2;

public class AboutFragment extends BaseToolbarActivity implements Marker {

    /**
     * This field is static, so the test-mode check runs once, when the class is first loaded.
     * Switching test mode later in the same process leaves this URL unchanged.
     */
    public static String serviceUrl = AppStorage.isTestMode() ? BaseApp.appContext.getString(R.string.test_service_url) :
        BaseApp.appContext.getString(R.string.service_url);

    private TextView dzView;
    private TextView yyView;
    private TextView hyView;
    /**
     * Package-private so that CopyUrlClickListener and YaoguoClickListener can read them.
     */
    String copyUrl = BaseApp.appContext.getString(R.string.vz_copy_url);
    String yaoguoUrl = BaseApp.appContext.getString(R.string.yaoguo_url);

    private TextView versionView;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter4();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        versionView = (TextView) findView(R.id.version);
        dzView = (TextView) findView(R.id.dz_tv);
        yyView = (TextView) findView(R.id.yy_tv);
        hyView = (TextView) findView(R.id.hy_tv);

        dzView.setOnClickListener(new ServiceClickListener(this));
        yyView.setOnClickListener(new CopyUrlClickListener(this));
        hyView.setOnClickListener(new YaoguoClickListener(this));
        String versionName = VersionUtils.getVersionName(_mActivity);
        // For example, name 1.2.3 and code 45 give the label "V1.2.3-45", with the user id on a
        // second line. If getPackageInfo throws, the plain name is kept and the exception is only
        // logged.
        if (AppStorage.isTestMode()) {
            try {
                versionName = VersionUtils.getVersionName(_mActivity) + "-" + _mActivity.getPackageManager().getPackageInfo(_mActivity.getPackageName(), 0).versionCode;
                versionName += "\n" + LoginHelper2.getUserId();
            } catch (Exception e) {
                Logger.error(this, "get version code fail: %s", e);
            }
        }
        versionView.setText("V" + versionName);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_about;
    }

    protected SimplePresenter createPresenter4() {
        return new SimplePresenter(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.setting_about);
    }
}
