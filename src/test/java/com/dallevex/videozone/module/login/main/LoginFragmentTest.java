/*
 * Checks password login with its second-factor steps, and the third-party logins, all started from
 * the Mine tab. System properties read by the login proxy switch behaviour: stub.login.verify
 * turns on the picture and SMS checks, and stub.share.installed lists which share clients count as
 * installed. Codes are read back through LoginProxy.getSentCode, the picture code under a "pic:"
 * prefix and the SMS code under the bare phone. Success shows as the login page finishing, the
 * LoginHelper2 or LoginPerformer state, and the user's nick on the main screen.
 */
package com.dallevex.videozone.module.login.main;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.main.MainActivity;
import com.hysdkproxysingle.LoginProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dallevex.videozone.AppHarness.*;
import static com.dallevex.videozone.module.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * password login (with the picture and SMS second factor) and WeChat / QQ login, from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends WithServer {

    @Test
    public void passwordLoginAsksPictureThenSmsCode() throws Exception {
        MainActivity main = AppHarness.launch();
        setAccount(PHONE);
        System.setProperty("stub.login.verify", "1>8");
        LoginActivity login = openLogin(main);
        type(login, R.id.view_account, PHONE);
        // With only the account typed, the login button stays disabled until a password is entered
        // too.
        assertFalse(find(root(login), R.id.btn_login).isEnabled());

        submit(login, PHONE, "wrong123");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // The right password does not log in at once; with verify set it opens the security-check
        // dialog.
        submit(login, PHONE, PASSWORD);
        assertTrue(AppHarness.texts(root(login)).contains("安全验证"));
        type(login, R.id.edit_picverify, "XXXX");
        tap(login, R.id.btn_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_picverify, LoginProxy.getSentCode("pic:" + PHONE));
        tap(login, R.id.btn_ok);
        // Once the SMS is sent the send button reads as disabled.
        tap(login, R.id.btn_sendsms);
        assertFalse(find(root(login), R.id.btn_sendsms).isEnabled());
        type(login, R.id.edit_sms, LoginProxy.getSentCode(PHONE));
        tap(login, R.id.btn_ok);
        AppHarness.idle(1000);

        assertTrue(login.isFinishing());
        assertEquals(10001, LoginHelper2.getUserId());
        assertTrue(AppHarness.waitForText(main, "小鹿", 3000));
    }

    @Test
    public void weChatAndQqLoginThroughTheShareSdk() throws Exception {
        MainActivity main = AppHarness.launch();
        // Only QQ is listed, so the WeChat tap is refused with the not-installed toast and the QQ
        // tap goes through.
        System.setProperty("stub.share.installed", "QQ");
        LoginActivity login = openLogin(main);
        tap(login, R.id.view_login_wechat);
        assertEquals("未安装微信客户端，请安装后登录", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.view_login_qq);
        AppHarness.idle(1000);
        assertTrue(login.isFinishing());
        // Login type 3 follows the QQ login; the WeChat login below gives 2.
        assertEquals(3, LoginPerformer.getInstance().getLoginType());
        assertTrue(AppHarness.waitForText(main, "QQ用户qq_1", 3000));

        // logoutAll returns the Mine tab to its logged-out rows so the WeChat row can be tapped on
        // the main screen; with the property cleared the WeChat login goes through.
        LoginHelper.logoutAll();
        System.clearProperty("stub.share.installed");
        tap(main, R.id.login_wx);
        assertTrue(AppHarness.waitForText(main, "微信用户in_1", 3000));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, LoginPerformer.getInstance().getLoginType());
    }
}
