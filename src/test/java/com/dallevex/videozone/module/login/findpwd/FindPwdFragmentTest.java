/*
 * Drives the forgot-password flow end to end against the test server from the login page, tapping
 * and typing by view id through LoginSteps. Each rejected input is checked by the latest toast
 * before the valid value is entered on the same step. The SMS code comes from
 * LoginProxy.getSentCode, keyed by the phone it was sent to, so the phone step must run before the
 * code is read. The second test blanks the account's mobile property to reach the failure view.
 */
package com.dallevex.videozone.module.login.findpwd;

import android.view.View;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.main.MainActivity;
import com.hysdkproxysingle.LoginProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dallevex.videozone.AppHarness.*;
import static com.dallevex.videozone.module.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * find password by user name, bound phone and SMS code, then log in with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPwdFragmentTest extends WithServer {

    @Test
    public void resetPasswordBySmsThenLogin() throws Exception {
        MainActivity main = AppHarness.launch();
        setAccount("xiaolu");
        LoginActivity login = openLogin(main);
        tap(login, R.id.tx_forget_password);
        type(login, R.id.pwd_edt, "nobody");
        tap(login, R.id.next_btn);
        // "nobody" is not the account given to setAccount, so the next button leaves the user on
        // the name step and shows the toast.
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pwd_edt, "xiaolu");
        tap(login, R.id.next_btn);
        // The bound number shows masked: for PHONE 13800000000 the first three and last four
        // digits stay, giving 138****0000.
        assertTrue(AppHarness.texts(root(login)).contains("138****0000"));
        // Letters in the number fail the phone check before any code is sent.
        type(login, R.id.edit_phone_number, "1380000abcd");
        tap(login, R.id.btn_next);
        assertEquals(login.getString(R.string.tip_input_valid_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone_number, PHONE);
        tap(login, R.id.btn_next);
        type(login, R.id.edit_sms, "000000");
        tap(login, R.id.btn_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Read only after btn_next was tapped with PHONE, because that tap is what records a code
        // for this number.
        type(login, R.id.edit_sms, LoginProxy.getSentCode(PHONE));
        tap(login, R.id.btn_ok);
        type(login, R.id.pwd_edt, "short");
        tap(login, R.id.next_btn);
        assertEquals(login.getString(R.string.text_set_password_tip), ShadowToast.getTextOfLatestToast());
        type(login, R.id.pwd_edt, "newpassw0rd");
        tap(login, R.id.next_btn);
        assertEquals("修改密码成功，去登录吧~", ShadowToast.getTextOfLatestToast());

        // The same login page is reused: after the reset the account form is back, so submit types
        // the new password there.
        submit(login, "xiaolu", "newpassw0rd");
        AppHarness.idle(1000);
        assertTrue(login.isFinishing());
        assertTrue(LoginHelper2.isLoggedIn());
    }

    @Test
    public void accountWithoutPhoneReachesTheFailedStep() throws Exception {
        MainActivity main = AppHarness.launch();
        setAccount("xiaolu");
        // An empty mobile makes the account look as if it had no bound phone.
        System.setProperty("stub.login.mobile", "");
        LoginActivity login = openLogin(main);
        tap(login, R.id.tx_forget_password);
        type(login, R.id.pwd_edt, "xiaolu");
        tap(login, R.id.next_btn);
        // Restored right after the step that reads it, since reset clears only the verify and
        // share properties and not the mobile.
        System.setProperty("stub.login.mobile", PHONE);
        assertEquals(View.VISIBLE, find(root(login), R.id.view_find_pwd_failed).getVisibility());
    }
}
