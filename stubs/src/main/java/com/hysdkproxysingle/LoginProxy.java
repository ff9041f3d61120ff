// Stand-in for the sign-in SDK's LoginProxy (proprietary, served by no registry; the sign-in
// service is not rebuilt). It keeps accounts (see AccountStore), checks the password SHA-1 it is
// given and answers each call, a moment later on the main thread, with the AuthEvent its callers
// handle. Codes it "sends" are written to the log (tag LoginProxy) and readable with getSentCode:
// an SMS code under the phone number, a picture / mobile token / hardware token code under
// "pic:", "token:" or "hwtoken:" followed by the account name. Settings, read on each call:
//   stub.login.verify   second factor asked after a right password: strategies offered together
//                       separated by "," and steps in turn separated by ">" (1 picture code,
//                       2 mobile token, 4 hardware token, 8 SMS code), e.g. "8" or "1>8"; unset = none
//   stub.login.timeout  "true" answers every call with a TimeoutEvent
//   stub.login.appealUrl  page given (uiAction 6) when find-password meets an account without a phone
package com.hysdkproxysingle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huyaudbunify.bean.ThirdLoginOption;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Password, credential, second-factor and third-party login, registration by SMS and password reset
 * by SMS, for one signed-in user at a time.
 */
public class LoginProxy {

    private static final String TAG = "LoginProxy";
    private static final int SUCCESS = 0;
    private static final int NEXT_VERIFY = 2;
    private static final int FAILED = 4;
    private static final int OPEN_URL = 6;
    private static final String PICTURE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXY3456789";
    private static final Map<String, String> SENT_CODES = new HashMap<String, String>();
    private static LoginProxy instance;

    private final List<EventWatcher> watchers = new ArrayList<EventWatcher>();
    private final AccountStore store = new AccountStore();
    private final Map<Long, Challenge> challenges = new HashMap<Long, Challenge>();
    private final Set<Long> phoneVerified = new HashSet<Long>();
    private final SecureRandom random = new SecureRandom();
    private Handler mainHandler;
    private long sessionUid;
    private DefaultToken sessionToken;

    public static LoginProxy getInstance() {
        if (instance == null) {
            instance = new LoginProxy();
        }
        return instance;
    }

    public static boolean isLogin() {
        return instance != null && instance.sessionToken != null;
    }

    /**
     * The last code sent to a phone number, or shown for "pic:", "token:" or "hwtoken:" plus an
     * account name; null when none was.
     */
    public static String getSentCode(String to) {
        return SENT_CODES.get(to);
    }

    /**
     * The token of the signed-in session, given to the app's own server; null when signed out.
     */
    public static class DefaultToken {
        private final String token;

        DefaultToken(String token) {
            this.token = token;
        }

        public int getTokenType() {
            return 1;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Starts the SDK for this process, signed out; the accounts and credentials kept on the device
     * stay.
     */
    public void init(Context context, String appId, String appKey, String channel) {
        sessionUid = 0;
        sessionToken = null;
        challenges.clear();
        phoneVerified.clear();
        if (context != null) {
            store.attach(context.getApplicationContext());
        }
    }

    /**
     * Network routing of the real service; nothing to route here.
     */
    public void setBypass(int login, int other) {
    }

    /**
     * Local password caching of the real service; passwords are always checked here.
     */
    public void setLocalPass(boolean localPass) {
    }

    public void addEventWatcher(EventWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public DefaultToken getDefaultToken(String appId) {
        return sessionToken;
    }

    /**
     * Ends the session and forgets this device's credential for the user.
     */
    public void logout() {
        store.saveCredential(sessionUid, false);
        sessionUid = 0;
        sessionToken = null;
    }

    public void loginPassport(String account, String passwordSha1) {
        if (timedOut()) {
            return;
        }
        AccountStore.Account user = store.find(account);
        if (user == null || !user.sha1.equalsIgnoreCase(passwordSha1)) {
            send(failed(new AuthEvent.LoginEvent(), "账号或密码错误"));
            return;
        }
        List<List<Integer>> steps = verifySteps();
        if (steps.isEmpty()) {
            loggedIn(user.uid, null);
        } else {
            Challenge challenge = new Challenge(user, steps);
            challenges.put(user.uid, challenge);
            askNextVerify(challenge);
        }
    }

    /**
     * Logs in again with the credential saved on this device at the user's last login.
     */
    public void credLogin(long uid) {
        if (timedOut()) {
            return;
        }
        if (store.hasCredential(uid)) {
            loggedIn(uid, null);
        } else {
            send(failed(new AuthEvent.LoginEvent(), "登录已失效，请重新登录"));
        }
    }

    /**
     * WeChat (3), QQ (4) or Weibo (5) login with the platform's access token and user id.
     */
    public void thirdLogin(int type, String accessToken, ThirdLoginOption option) {
        if (timedOut()) {
            return;
        }
        if (type < 3 || type > 5 || accessToken == null || accessToken.length() == 0 || option == null
                || option.partnerUid == null || option.partnerUid.length() == 0) {
            send(failed(new AuthEvent.LoginEvent(), "第三方授权失败"));
            return;
        }
        AuthEvent.ThirdPartyInfo info = new AuthEvent.ThirdPartyInfo();
        String tail = option.partnerUid.substring(Math.max(0, option.partnerUid.length() - 4));
        info.nickname = (type == 3 ? "微信用户" : type == 4 ? "QQ用户" : "微博用户") + tail;
        info.gender = "男";
        loggedIn(store.thirdPartyUid(type, option.partnerUid), info);
    }

    public void loginSecondAuth_pic(long sequence, String account, String passwordSha1, String code) {
        verify(sequence, account, passwordSha1, 1, code);
    }

    public void loginSecondAuth_sms(long sequence, String account, String passwordSha1, String code) {
        verify(sequence, account, passwordSha1, 8, code);
    }

    public void mobileTokenLogin(long sequence, String account, String passwordSha1, String code) {
        verify(sequence, account, passwordSha1, 2, code);
    }

    public void hwLogin(String account, String passwordSha1, String code) {
        AccountStore.Account user = store.find(account);
        verify(user != null ? user.uid : 0, account, passwordSha1, 4, code);
    }

    public void loginSecondAuth_sendsms(long sequence, String account) {
        if (timedOut()) {
            return;
        }
        Challenge challenge = challenge(sequence, account, 8);
        if (challenge == null || challenge.user.mobile.length() == 0) {
            send(failed(new AuthEvent.SendSmsEvent(), "无法发送短信验证码，请重新登录"));
            return;
        }
        challenge.codes.put(8, sendSms(challenge.user.mobile));
        send(succeeded(new AuthEvent.SendSmsEvent()));
    }

    public void refreshPic(long sequence, String account) {
        if (timedOut()) {
            return;
        }
        Challenge challenge = challenge(sequence, account, 1);
        if (challenge == null) {
            send(failed(new AuthEvent.RefreshPicEvent(), "验证已失效，请重新登录"));
            return;
        }
        AuthEvent.RefreshPicEvent event = succeeded(new AuthEvent.RefreshPicEvent());
        event.nextVerifies.add(offer(challenge, 1));
        send(event);
    }

    public void checkUserRegister(String mobile) {
        if (timedOut()) {
            return;
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            send(failed(new AuthEvent.CheckRegisterEvent(), "手机号格式不正确"));
        } else if (store.find(mobile) != null) {
            send(failed(new AuthEvent.CheckRegisterEvent(), "该手机号已注册"));
        } else {
            send(succeeded(new AuthEvent.CheckRegisterEvent()));
        }
    }

    public void register_sendsms(String mobile) {
        if (timedOut()) {
            return;
        }
        sendSms(mobile);
        send(succeeded(new AuthEvent.SendSmsEvent()));
    }

    /**
     * Registers the phone with the SMS code sent to it, then logs the new user in.
     */
    public void register_sms(String mobile, String code, String passwordSha1) {
        if (timedOut()) {
            return;
        }
        String reason = null;
        if (store.find(mobile) != null) {
            reason = "该手机号已注册";
        } else if (code == null || !code.equals(SENT_CODES.get(mobile))) {
            reason = "验证码错误";
        }
        if (reason != null) {
            send(failed(new AuthEvent.RegisterEvent(), reason));
            send(failed(new AuthEvent.LoginEvent(), reason));
            return;
        }
        AccountStore.Account user = store.create(mobile, mobile, passwordSha1);
        send(succeeded(new AuthEvent.RegisterEvent()));
        loggedIn(user.uid, null);
    }

    public void checkPwdFP(String account) {
        if (timedOut()) {
            return;
        }
        AccountStore.Account user = store.find(account);
        AuthEvent.CheckModPwdEvent event = new AuthEvent.CheckModPwdEvent();
        if (user == null) {
            failed(event, "账号不存在");
        } else if (user.mobile.length() == 0) {
            failed(event, "该账号未绑定手机，无法通过短信找回密码");
            event.uiAction = OPEN_URL;
            event.url = System.getProperty("stub.login.appealUrl", "");
        } else {
            succeeded(event);
            event.isLoginMobile = account.equals(user.mobile);
            event.mobileMask = mask(user.mobile);
        }
        send(event);
    }

    public void findPwd_sendSms(String account, String mobile) {
        if (timedOut()) {
            return;
        }
        AccountStore.Account user = store.find(account);
        if (user == null || !user.mobile.equals(mobile)) {
            send(failed(new AuthEvent.SendSmsEvent(), "手机号与账号绑定的手机号不一致"));
            return;
        }
        sendSms(mobile);
        send(succeeded(new AuthEvent.SendSmsEvent()));
    }

    public void findPwd_verifySms(String account, String mobile, String code) {
        if (timedOut()) {
            return;
        }
        AccountStore.Account user = store.find(account);
        if (user == null || !user.mobile.equals(mobile) || code == null || !code.equals(SENT_CODES.get(mobile))) {
            send(failed(new AuthEvent.VerifySmsCodeEvent(), "验证码错误"));
            return;
        }
        phoneVerified.add(user.uid);
        send(succeeded(new AuthEvent.VerifySmsCodeEvent()));
    }

    /**
     * Sets the new password of an account whose phone was verified just before.
     */
    public void findPwd(String account, String passwordSha1) {
        if (timedOut()) {
            return;
        }
        AccountStore.Account user = store.find(account);
        if (user == null || !phoneVerified.remove(user.uid)) {
            send(failed(new AuthEvent.SmsModPwdEvent(), "请先验证手机号"));
            return;
        }
        user.sha1 = passwordSha1;
        store.save(user);
        send(succeeded(new AuthEvent.SmsModPwdEvent()));
    }

    private void verify(long sequence, String account, String passwordSha1, int strategy, String code) {
        if (timedOut()) {
            return;
        }
        Challenge challenge = challenge(sequence, account, strategy);
        if (challenge == null || !challenge.user.sha1.equalsIgnoreCase(passwordSha1)) {
            send(failed(new AuthEvent.LoginEvent(), "验证已失效，请重新登录"));
            return;
        }
        String expected = challenge.codes.get(strategy);
        if (expected == null || code == null || !expected.equalsIgnoreCase(code.trim())) {
            send(failed(new AuthEvent.LoginEvent(), "验证码错误"));
            return;
        }
        challenge.step++;
        if (challenge.step < challenge.steps.size()) {
            askNextVerify(challenge);
        } else {
            challenges.remove(challenge.user.uid);
            loggedIn(challenge.user.uid, null);
        }
    }

    /**
     * The pending challenge of the user, when account names that user and the current step offers
     * the strategy.
     */
    private Challenge challenge(long sequence, String account, int strategy) {
        Challenge challenge = challenges.get(sequence);
        AccountStore.Account user = store.find(account);
        if (challenge == null || user == null || user.uid != sequence
                || !challenge.steps.get(challenge.step).contains(strategy)) {
            return null;
        }
        return challenge;
    }

    private void askNextVerify(Challenge challenge) {
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
        event.uiAction = NEXT_VERIFY;
        event.description = "需要二次验证";
        event.uid = String.valueOf(challenge.user.uid);
        for (int strategy : challenge.steps.get(challenge.step)) {
            event.nextVerifies.add(offer(challenge, strategy));
        }
        send(event);
    }

    /**
     * One verification of the challenge; the picture and token codes are made now, the SMS code
     * when it is asked for.
     */
    private AuthEvent.NextVerify offer(Challenge challenge, int strategy) {
        String name = challenge.user.name;
        if (strategy == 1) {
            String code = code(PICTURE_CHARS, 4);
            challenge.codes.put(1, code);
            show("pic:" + name, code);
            return new AuthEvent.NextVerify(1, "请输入图片中的字符", picture(code));
        }
        if (strategy == 8) {
            return new AuthEvent.NextVerify(8, mask(challenge.user.mobile), null);
        }
        String code = code("0123456789", 6);
        challenge.codes.put(strategy, code);
        show((strategy == 2 ? "token:" : "hwtoken:") + name, code);
        String prompt = strategy == 2 ? "请输入手机令牌上的动态码" : "请输入硬件令牌上的动态码";
        return new AuthEvent.NextVerify(strategy, prompt, null);
    }

    private void loggedIn(long uid, AuthEvent.ThirdPartyInfo info) {
        sessionUid = uid;
        sessionToken = new DefaultToken(UUID.randomUUID().toString().replace("-", ""));
        store.saveCredential(uid, true);
        AuthEvent.LoginEvent event = succeeded(new AuthEvent.LoginEvent());
        event.uid = String.valueOf(uid);
        event.thirdPartyInfo = info;
        send(event);
    }

    private boolean timedOut() {
        if (!"true".equals(System.getProperty("stub.login.timeout"))) {
            return false;
        }
        send(failed(new AuthEvent.TimeoutEvent(), "网络超时，请稍后重试"));
        return true;
    }

    private List<List<Integer>> verifySteps() {
        List<List<Integer>> steps = new ArrayList<List<Integer>>();
        for (String step : System.getProperty("stub.login.verify", "").split(">")) {
            List<Integer> strategies = new ArrayList<Integer>();
            for (String strategy : step.split(",")) {
                if (strategy.trim().matches("[1248]")) {
                    strategies.add(Integer.parseInt(strategy.trim()));
                }
            }
            if (!strategies.isEmpty()) {
                steps.add(strategies);
            }
        }
        return steps;
    }

    private String sendSms(String mobile) {
        String code = code("0123456789", 6);
        show(mobile, code);
        return code;
    }

    private static void show(String to, String code) {
        SENT_CODES.put(to, code);
        Log.i(TAG, "code for " + to + ": " + code);
    }

    private String code(String chars, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        return code.toString();
    }

    private static Bitmap picture(String code) {
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x22, 0x44, 0x99));
        paint.setTextSize(48);
        canvas.drawText(code, 30, 58, paint);
        return bitmap;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static <T extends AuthEvent.AuthBaseEvent> T succeeded(T event) {
        event.uiAction = SUCCESS;
        return event;
    }

    private static <T extends AuthEvent.AuthBaseEvent> T failed(T event, String description) {
        event.uiAction = FAILED;
        event.errCode = FAILED;
        event.description = description;
        return event;
    }

    private void send(AuthEvent.AuthBaseEvent event) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Delivery(event));
    }

    /**
     * A password login waiting for its second verification: the steps, the one reached and the
     * codes given for it.
     */
    private static class Challenge {
        final AccountStore.Account user;
        final List<List<Integer>> steps;
        final Map<Integer, String> codes = new HashMap<Integer, String>();
        int step;

        Challenge(AccountStore.Account user, List<List<Integer>> steps) {
            this.user = user;
            this.steps = steps;
        }
    }

    /**
     * Hands one event to every watcher.
     */
    private class Delivery implements Runnable {
        private final AuthEvent.AuthBaseEvent event;

        Delivery(AuthEvent.AuthBaseEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            for (EventWatcher watcher : new ArrayList<EventWatcher>(watchers)) {
                watcher.onEvent(event);
            }
        }
    }
}
