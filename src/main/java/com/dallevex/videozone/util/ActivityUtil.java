/*
 * Builds explicit Intents for the app's screens and starts them from the caller. Each screen's
 * arguments go into extras under string keys that the target must read back. Most openers end in
 * startWithSlide, which starts the activity and then sets the right-slide transition. Several
 * return silently first when ActivityUtils.canStartActivity() is false or the caller is null or
 * finishing. Only openLoginCleared works from a plain Context, so it adds FLAG_ACTIVITY_NEW_TASK
 * and sets no transition.
 */
package com.dallevex.videozone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.browser.BrowserActivity;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.login.improvedata.ImproveDataActivity;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.mine.bangumi.MineBangumiActivity;
import com.dallevex.videozone.module.report.ReportActivity;
import com.dallevex.videozone.module.report.ReportInfo;
import com.dallevex.videozone.module.search.SearchActivity;
import com.dallevex.videozone.module.test.DebugAct;
import com.dallevex.videozone.module.user.UserDetailActivity;
import com.dallevex.videozone.module.user.UserDetailFragment;
import com.dallevex.videozone.module.user.info.UserInfoActivity;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;

public class ActivityUtil {
    private static final String TAG = "ActivityUtil";
    /**
     * 走向主界面
     */
    public static void startMainActivity(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, if a MainActivity is already in the task, the activities
        // above it are finished and that instance receives the intent through onNewIntent instead
        // of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // The fade pair is set right after startActivity and before finish, so it replaces the
        // default transition for this switch.
        context.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        // The caller finishes itself, so pressing back does not return to it.
        context.finish();
    }

    public static void openBrowser(Activity activity, String title, String url) {
        openBrowserWithHide(activity, title, url, false);
    }

    public static void openBrowserWithHide(Activity activity, String title, String url, boolean hide) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        // BrowserActivity reads the title, url and hide flag from these three keys; openBrowser
        // always passes hide as false.
        intent.putExtra("web_hide", hide);
        startWithSlide(activity, intent);
    }

    public static void openImproveData(Activity activity) {
        Intent intent = new Intent(activity, ImproveDataActivity.class);
        startWithSlide(activity, intent);
    }

    public static void openLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        startWithSlide(activity, intent);
    }

    public static void openLoginCleared(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. Such a Context has no overridePendingTransition, so no slide is
        // applied.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startFromContext(context, intent);
    }

    public static void openVideoDetail(Activity activity, long objectId, int objectType) {
        // Passes pageId 0, so the detail screen still receives all three keys.
        openVideoDetailWithPage(activity, objectId, 0, objectType);
    }

    public static void openVideoDetailWithPage(Activity activity, long objectId, long pageId, int objectType) {
        // Returns without starting anything when ActivityUtils.canStartActivity() is false. The
        // bangumi opener, the mine-bangumi opener and the other detail opener check the same
        // guard.
        if(!ActivityUtils.canStartActivity()) {
            return;
        }
        Intent intent = new Intent(activity, VzDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("objectId", objectId);
        bundle.putInt("objectType", objectType);
        bundle.putLong("pageId", pageId);
        intent.putExtras(bundle);
        startWithSlide(activity, intent);
    }

    /**
     * Sends the same three extras as openVideoDetailWithPage, plus videoWidth, videoHeight and
     * playerKey.
     */
    public static void openVideoDetailWithPlayer(Activity activity, long objectId, long pageId, int objectType,
                                                 int videoWidth, int videoHeight, String playerKey) {
        if(!ActivityUtils.canStartActivity()) {
            return;
        }
        Intent intent = new Intent(activity, VzDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("objectId", objectId);
        bundle.putInt("objectType", objectType);
        bundle.putInt("videoWidth", videoWidth); // 视频尺寸
        bundle.putInt("videoHeight", videoHeight);
        bundle.putLong("pageId", pageId);
        bundle.putString("playerKey", playerKey);
        intent.putExtras(bundle);
        startWithSlide(activity, intent);
    }

    public static void openBangumi(Activity activity, long subjectId, int subjectType) {
        if(!ActivityUtils.canStartActivity()) {
             return;
        }
        Intent intent = new Intent(activity, BangumiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("subjectId", subjectId);
        // The subject type goes under the key objectType, not subjectType, so BangumiActivity has
        // to read it by that name.
        bundle.putInt("objectType", subjectType);
        intent.putExtras(bundle);
        startWithSlide(activity, intent);
    }

    public static void openMineBangumi(Activity activity) {
        if(!ActivityUtils.canStartActivity()) {
            return;
        }
        Intent intent = new Intent(activity, MineBangumiActivity.class);
        startWithSlide(activity, intent);
    }

    //右侧滑入打开
    private static void startWithSlide(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private static void startFromContext(Context context, Intent intent) {
        context.startActivity(intent);
    }

    private static void startForResult(Activity activity, int reqCode, Intent intent) {
        activity.startActivityForResult(intent, reqCode);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void openDebug(Activity activity) {
        // Starts the debug screen with the default transition and without any guard.
        activity.startActivity(new Intent(activity, DebugAct.class));
    }

    public static void openUserInfo(Activity context) {
        // A null or finishing activity makes this call do nothing.
        if (context == null || context.isFinishing()) {
            return;
        }
        Intent intent = new Intent(context, UserInfoActivity.class);
        startWithSlide(context, intent);
    }

    public static void openUserDetail(@NonNull Activity activity, long userId) {
        openUserDetailOptions(activity, userId, false);
    }

    public static void openUserDetailOptions(@NonNull Activity activity, long userId, boolean isPraise) {
        // A non-positive id is logged as a warning and nothing starts. This check runs before the
        // activity check, so an invalid id is logged even when the activity is null.
        if (userId <= 0) {
            Logger.warn(TAG, "gotoUserDetail userId = " + userId);
            return;
        }

        // The null check is still needed because @NonNull does not stop a null at run time.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        // The id and the praise flag use the key constants declared on UserDetailFragment, so
        // sender and receiver share the same names.
        bundle.putLong(UserDetailFragment.ARG_USER_ID, userId);
        bundle.putBoolean(UserDetailFragment.ARG_IS_PRAISE, isPraise);
        intent.putExtras(bundle);
        startWithSlide(activity, intent);
    }

    public static void openSearch(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);

        // Search uses the alpha slide pair instead of the plain pair in startWithSlide.
        activity.overridePendingTransition(R.anim.slide_in_right_alpha, R.anim.slide_out_left_alpha);
    }

    public static void openReport(Activity activity, ReportInfo reportInfo) {
        Intent intent = new Intent(activity, ReportActivity.class);
        Bundle bundle = new Bundle();
        // ReportInfo is stored with putSerializable, so it must implement Serializable.
        bundle.putSerializable("reportInfo", reportInfo);
        intent.putExtras(bundle);
        startWithSlide(activity, intent);
    }

    public static void openReportForSubject(Activity activity, ReportInfo reportInfo, long anime) {
        Intent intent = new Intent(activity, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("reportInfo", reportInfo);
        // Same as openReport, with the subject id added under subjectId.
        bundle.putLong("subjectId", anime);
        intent.putExtras(bundle);
        startWithSlide(activity, intent);
    }

}
