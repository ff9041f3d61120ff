/*
 * Drives a two-stage login. A provider-specific call starts authentication in the LoginProxy SDK,
 * whose events come back through onEvent; a successful LoginEvent then triggers the app's own
 * oauthLogin request, and LoginServerCallback reports its outcome to handleLoginSuccess or
 * handleLoginServerFailed. currentRequest records which kind of login was started, and its
 * concrete class later picks the login type sent to the server, whether third-party profile fields
 * are copied and whether timeouts are retried. Results leave through LoginUserManager (saved or
 * cleared account), EventBus LoginEvent posts and the inherited dispatchResult and dispatchEvent.
 */
package com.dallevex.videozone.module.login;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.application.VZApplication;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.module.login.event.AuthNotifier;
import com.dallevex.videozone.module.login.event.AuthResult;
import com.dallevex.videozone.module.login.verify.VerifyParams;
import com.dallevex.videozone.module.login.verify.request.BaseVerifyRequest;
import com.dallevex.videozone.module.login.verify.request.CaptchaVerifyRequest;
import com.dallevex.videozone.module.login.verify.request.EmailVerifyRequest;
import com.dallevex.videozone.module.login.verify.request.LoginRequest2;
import com.dallevex.videozone.module.login.verify.request.PasswordVerifyRequest;
import com.dallevex.videozone.module.login.verify.request.PhoneVerifyRequest;
import com.dallevex.videozone.module.login.verify.request.SmsVerifyRequest;
import com.dallevex.videozone.module.login.verify.request.TimestampVerifyRequest;
import com.dallevex.videozone.push.PushAccountHelper;
import com.dallevex.videozone.zbean.LoginUserInfo;
import com.dallevex.videozone.zbean.event.LoginEvent;
import com.dallevex.videozone.zbean.requestbody.UserOauthLoginBody;
import com.huyaudbunify.bean.ThirdLoginOption;
import com.hysdkproxysingle.LoginProxy;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import java.util.Locale;

public class LoginPerformer extends AuthNotifier implements EventWatcher {

    private final static String TAG = "LoginPerformer";
    /**
     * Limit for serverRetryCount. The count is incremented before the check, so failures 1 through
     * 10 each resend and failure 11 gives up: 11 server requests in all. It is reset only on
     * success, so failures left over from an earlier attempt count toward the limit.
     */
    private static final int MAX_SERVER_RETRY = 10;
    /**
     * Limit for timeoutRetryCount in handleTimeoutEvent. The check runs before the increment, so
     * counts 0 through 10 each call autoLogin (11 tries) before a timeout is treated as a failure.
     */
    private static final int MAX_LOGIN_RETRY = 10;
    private static LoginPerformer instance;
    private boolean loginInProgress = false;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private LoginRequest2 currentRequest = null;
    private boolean loggedIn = false;
    private boolean loginEnded = false;
    private int serverRetryCount = 0;
    private int timeoutRetryCount = 0;
    /**
     * Last SDK LoginEvent that succeeded, kept so retryOwnServerLogin can resend the server
     * request; it is cleared on every new LoginEvent and by resetLoginState.
     */
    private AuthEvent.LoginEvent pendingLoginEvent;
    /**
     * Single listener slot; addListener replaces any earlier listener.
     */
    private VerifyParams listener;

    public static LoginPerformer getInstance() {
        if (null == instance) {
            instance = new LoginPerformer();
        }
        return instance;
    }


    /**
     * Registering as the SDK's event watcher here means SDK events reach onEvent from the moment
     * the singleton is first created.
     */
    private LoginPerformer() {
        LoginProxy.getInstance().addEventWatcher(this);
        serverRetryCount = 0;
    }

    /**
     * UnsatisfiedLinkError is caught so that a failed native-library load only prints a stack
     * trace instead of crashing; init then exits before the bypass and local-pass settings are
     * applied.
     */
    public void initSdk() {
        try {
            LoginProxy instance = LoginProxy.getInstance();
            instance.init(VZApplication.appContext, "", "", "");
            instance.setBypass(3, 3);
            instance.setLocalPass(true);
            Logger.info(TAG, "init(%d)", 3);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records a BaseVerifyRequest and sends nothing; getLoginType maps this request to 0.
     */
    public void prepareGuestLogin() {
        currentRequest = new BaseVerifyRequest();
    }

    /**
     * QQ is recorded as an SmsVerifyRequest, which startThirdLogin sends to the SDK as type 4 with
     * the QQ app id, while getLoginType reports 3 to the server.
     */
    public void loginQQ(String openId, String accessToken) {
        currentRequest = new SmsVerifyRequest(accessToken, openId);
        loginInProgress = true;
        startThirdLogin(currentRequest);
        Logger.info(TAG, "loginQQ");
    }

    public void loginWeChat(String openId, String accessToken) {
        currentRequest = new PhoneVerifyRequest(accessToken, openId);
        loginInProgress = true;
        startThirdLogin(currentRequest);
        Logger.info(TAG, "loginWeChat");
    }

    public void loginWeiBo(String openId, String accessToken) {
        currentRequest = new CaptchaVerifyRequest(accessToken, openId);
        loginInProgress = true;
        startThirdLogin(currentRequest);
        Logger.info(TAG, "loginWeiBo");
    }

    /**
     * Phone and user-name logins differ only in the request class kept in currentRequest; both
     * make the same passport call, and both map to server login type 1.
     */
    public void loginPhone(String phoneNumber, String password) {
        currentRequest = new PasswordVerifyRequest(phoneNumber, password);
        loginInProgress = true;
        LoginProxy.getInstance().loginPassport(phoneNumber, password);
        Logger.info(TAG, "loginPhone");
    }

    public void loginUserName(String userName, String password) {
        currentRequest = new EmailVerifyRequest(userName, password);
        loginInProgress = true;
        LoginProxy.getInstance().loginPassport(userName, password);
        Logger.info(TAG, "loginUserName");
    }

    /**
     * The TimestampVerifyRequest class marks this login, so that handleTimeoutEvent retries it and
     * handleLoginSuccess also posts a sticky completion.
     */
    public void loginCredential(long crd) {
        currentRequest = new TimestampVerifyRequest(crd);
        loginInProgress = true;
        LoginProxy.getInstance().credLogin(crd);
        Logger.info(TAG, "loginCrd");
    }

    /**
     * Resends the server request for the last successful SDK event; when none is stored, it only
     * logs.
     */
    public void retryOwnServerLogin() {
        if (pendingLoginEvent != null) {
            requestOwnServerLogin(pendingLoginEvent);
            Logger.info(TAG, "loginOwnServer handle");
        } else {
            Logger.info(TAG, "loginOwnServer no handle, event is null");
        }
    }

    public void checkFindPassword(String account) {
        LoginProxy.getInstance().checkPwdFP(account);
        Logger.info(TAG, "findCheckUserNamePwd");
    }

    public void findPwdSendSms(String sms, String account) {
        LoginProxy.getInstance().findPwd_sendSms(sms, account);
        Logger.info(TAG, "findPwdSendSms");
    }

    public void findPwdVerifySms(String sms, String code, String account) {
        LoginProxy.getInstance().findPwd_verifySms(sms, code, account);
        Logger.info(TAG, "findPwdCheckSms");
    }

    public void findPwdModify(String account, String userPwd) {
        LoginProxy.getInstance().findPwd(account, userPwd);
        Logger.info(TAG, "findPwdModifyPwd");
    }

    public void checkUserRegister2(String user) {
        LoginProxy.getInstance().checkUserRegister(user);
        Logger.info(TAG, "registerCheckUser");
    }

    public void sendRegisterSms(String moblie) {
        LoginProxy.getInstance().register_sendsms(moblie);
        Logger.info(TAG, "registerSendSms");
    }

    /**
     * Stores a PasswordVerifyRequest so that a login following registration reports login type 1;
     * unlike the login methods, it does not set loginInProgress.
     */
    public void registerByPhone(String sms, String code, String password) {
        currentRequest = new PasswordVerifyRequest(sms, password);
        LoginProxy.getInstance().register_sms(sms, code, password);
        Logger.info(TAG, "registerPhone");
    }


    public void loginSecondAuthPic(long id, String ths, String code, String mobile) {
        LoginProxy.getInstance().loginSecondAuth_pic(id, ths, code, mobile);
    }

    public void loginSecondAuthSendSms(long id, String ths) {
        LoginProxy.getInstance().loginSecondAuth_sendsms(id, ths);
    }

    public void loginSecondAuthSms(long id, String ths, String code, String mobile) {
        LoginProxy.getInstance().loginSecondAuth_sms(id, ths, code, mobile);
    }

    public void loginHuawei(String unionId, String accessToken, String nickName) {
        LoginProxy.getInstance().hwLogin(unionId, accessToken, nickName);
    }

    public void loginMobileToken(long id, String mobile, String token, String code) {
        LoginProxy.getInstance().mobileTokenLogin(id, mobile, token, code);
    }

    public void refreshPicCaptcha(long id, String mobile) {
        LoginProxy.getInstance().refreshPic(id, mobile);
    }

    /**
     * Marks the flow ended and logged out and drops the stored event, so retryOwnServerLogin has
     * nothing left to resend.
     */
    public void resetLoginState() {
        pendingLoginEvent = null;
        loginEnded = true;
        loggedIn = false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isLoginEnded() {
        return loginEnded;
    }

    public VerifyParams getListener() {
        return listener;
    }

    public void addListener(VerifyParams listener) {
        this.listener = listener;
    }

    /**
     * The request's code becomes partnerUid and its account becomes the token passed to
     * thirdLogin. SDK types are 3 for PhoneVerifyRequest (WeChat app id), 4 for SmsVerifyRequest
     * (QQ) and 5 for CaptchaVerifyRequest (Weibo); any other request still reaches the SDK, with
     * empty strings and type 0.
     */
    private void startThirdLogin(LoginRequest2 request) {
        if (request == null) {
            return;
        }
        String appId;
        String accessToken;
        String appKey;
        int loginType = 0;
        if (request instanceof PhoneVerifyRequest) {
            appId = ((PhoneVerifyRequest) request).getCode();
            accessToken = ((PhoneVerifyRequest) request).getAccount();
            appKey = LoginHelper.getWeixinAppId();
            loginType = 3;
        } else if (request instanceof SmsVerifyRequest) {
            appId = ((SmsVerifyRequest) request).getCode();
            accessToken = ((SmsVerifyRequest) request).getAccount();
            appKey = LoginHelper.getQqAppId();
            loginType = 4;
        } else if (request instanceof CaptchaVerifyRequest) {
            appId = ((CaptchaVerifyRequest) request).getCode();
            accessToken = ((CaptchaVerifyRequest) request).getAccount();
            appKey = LoginHelper.getWeiboAppId();
            loginType = 5;
        } else {
            appId = "";
            accessToken = "";
            appKey = "";
        }
        ThirdLoginOption option = new ThirdLoginOption();
        option.partnerUid = appId;
        option.thirdAppkey = appKey;
        option.oauthType = "1";
        LoginProxy.getInstance().thirdLogin(loginType, accessToken, option);
        Logger.info(TAG, "thirdLogin success, appid:%s, appkey:%s", appId, accessToken);
    }


    /**
     * Each event goes first to its type-specific handler and then, in every case, to
     * dispatchEvent, so listeners see it after internal state such as pendingLoginEvent has been
     * updated.
     */
    @Override
    public void onEvent(AuthEvent.AuthBaseEvent event) {

        if (event instanceof AuthEvent.LoginEvent) {
            handleLoginEvent((AuthEvent.LoginEvent) event);
        } else if (event instanceof AuthEvent.RegisterEvent) {
            handleRegisterEvent((AuthEvent.RegisterEvent) event);
        } else if (event instanceof AuthEvent.SendSmsEvent) {
            handleSendSmsEvent((AuthEvent.SendSmsEvent) event);
        } else if (event instanceof AuthEvent.TimeoutEvent) {
            handleTimeoutEvent((AuthEvent.TimeoutEvent) event);
        } else {
            onUnhandledEvent(event);
        }
        dispatchEvent(event);
    }

    private void onUnhandledEvent(AuthEvent.AuthBaseEvent event) {
    }

    /**
     * uiAction 0 starts the server login and resets timeoutRetryCount, so a later run of timeouts
     * gets a fresh set of retries. Value 2 and any other value both go to handleLoginFailed and
     * differ only in what they log.
     */
    private void handleLoginEvent(AuthEvent.LoginEvent event) {
        if (event == null) {
            return;
        }
        // Clearing this before branching means a failed event leaves nothing for
        // retryOwnServerLogin to resend.
        pendingLoginEvent = null;
        if (event.uiAction == 0) {
            timeoutRetryCount = 0;
            pendingLoginEvent = event;
            requestOwnServerLogin(event);
            Logger.info(TAG, "handleLoginEvent success");
        } else if (event.uiAction == 2) {
            handleLoginFailed(event.description);
            Logger.info(TAG, "handleLoginEvent NEXT_VERIFY");
        } else {
            handleLoginFailed(event.description);
            if (StringUtils.isEmpty(event.description)) {
                Logger.info(TAG, "handleLoginEvent Failed(%d)", event.errCode);
            } else {
                Logger.info(TAG, "handleLoginEvent Failed(%d,%s)", event.errCode, event.description);
            }
        }
    }

    private void handleRegisterEvent(AuthEvent.RegisterEvent event) {
        if (event != null) {
            if (event.uiAction == 0) {
                onRegisterSuccess();
                Logger.info(TAG, "handleRegisterEvent success");
            } else {
                onRegisterFailed();
                Logger.info(TAG, "handleRegisterEvent failed(%d)", event.errCode);
            }
        }
    }

    private void handleSendSmsEvent(AuthEvent.SendSmsEvent event) {
        if (event != null) {
            if (event.uiAction == 0) {
                onSendSmsSuccess();
                Logger.info(TAG, "handleSendSmsEvent success");
            } else {
                onSendSmsFailed();
                Logger.info(TAG, "handleSendSmsEvent failed(%d)", event.errCode);
            }
        }
    }

    /**
     * Timeouts for other login kinds are only logged; this method neither retries nor fails them.
     */
    private void handleTimeoutEvent(AuthEvent.TimeoutEvent event) {
        if (event != null) {
            // only credential logins are retried after a timeout
            if (currentRequest instanceof TimestampVerifyRequest) {
                Logger.info(TAG, "handleTimeOutEvent retry:%d", timeoutRetryCount);
                if (timeoutRetryCount <= MAX_LOGIN_RETRY) {
                    LoginHelper.autoLogin();
                } else {
                    handleLoginFailed(event.description);
                }
                timeoutRetryCount++;
            }
            Logger.info(TAG, "handleTimeOutEvent");
        }
    }

    private void onRegisterSuccess() {
    }


    private void onRegisterFailed() {
    }

    private void onSendSmsSuccess() {
    }

    private void onSendSmsFailed() {
    }

    /**
     * Clears the saved account and posts a failed LoginComplete; it leaves loggedIn unchanged and
     * does not call dispatchResult.
     */
    private void handleLoginFailed(String description) {
        LoginUserManager.getInstance().clearAccount();
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent.LoginComplete(false, description));
        Logger.info(TAG, "handleLoginFailed");
    }

    /**
     * loginEnded is reset before the request so that isLoginEnded reads false while the server
     * call is pending. The subscription goes into disposables so cancelRequests can drop it.
     */
    private void requestOwnServerLogin(AuthEvent.LoginEvent event) {
        loginEnded = false;
        if (event == null) {
            handleLoginFailed("");
            return;
        }
        io.reactivex.disposables.Disposable successfulLogin = VideoZoneApiClient.oauthLogin(buildLoginBody(event))
                .subscribeWith(new LoginServerCallback(this));
        addDisposable(successfulLogin);
    }

    /**
     * Saves the account before setting loggedIn and posting events, so readers woken by
     * LoginComplete already see the new user through LoginHelper2. This is the only place the
     * server retry counter is reset.
     */
    void handleLoginSuccess(@io.reactivex.annotations.NonNull LoginUserInfo info) {
        LoginUserManager.getInstance().setLoginUserInfo(info);
        loggedIn = true;
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent.LoginComplete(true));
        dispatchResult(new AuthResult(true));
        PushAccountHelper.bindPushAccount();
        if (currentRequest instanceof TimestampVerifyRequest) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent.LoginStickyComplete(true));
        }
        serverRetryCount = 0;
    }

    /**
     * On failure 11 this gives up: it clears the account and dispatches a failed AuthResult
     * carrying the exception's message, or "" when there is no exception.
     */
    void handleLoginServerFailed(BaseException exp) {
        serverRetryCount++;
        if (serverRetryCount <= MAX_SERVER_RETRY) {
            Logger.info(TAG, "handleLoginServerFailed retry:%d", serverRetryCount);
            retryOwnServerLogin();
        } else {
            Logger.info(TAG, "handleLoginServerFailed retry:%d max time", serverRetryCount);
            loggedIn = false;
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent.LoginComplete(false));
            LoginUserManager.getInstance().clearAccount();
            String msg = (exp != null) ? exp.getMessage() : "";
            dispatchResult(new AuthResult(false, msg));
        }
    }

    /**
     * The SDK token and token type come from LoginHelper2, and the SDK event supplies the uid.
     */
    private UserOauthLoginBody buildLoginBody(@io.reactivex.annotations.NonNull AuthEvent.LoginEvent event) {
        String token2 = LoginHelper2.getToken2();
        String tokenTypeStr = LoginHelper2.getTokenTypeString();
        String loginTypeStr = String.format(Locale.US, "%d", getLoginType());
        UserOauthLoginBody body = new UserOauthLoginBody(event.getUid(), token2, tokenTypeStr, loginTypeStr);
        boolean isThird = false;
        if ((currentRequest instanceof PhoneVerifyRequest) || (currentRequest instanceof CaptchaVerifyRequest) || (currentRequest instanceof SmsVerifyRequest)) {
            isThird = true;
        }
        // Profile fields are copied only for the three third-party request classes, and only when
        // the SDK event carries third-party info.
        if (isThird && event.thirdPartyInfo != null) {
            body.avatar = event.thirdPartyInfo.imageUrl;
            body.nick = event.thirdPartyInfo.nickname;
            // "男" (male) maps to "2", anything else to "1"
            body.gender = event.thirdPartyInfo.gender.endsWith("男") ? "2" : "1";
        }
        return body;
    }

    /**
     * Server-side login type: 1 for password or email requests, 2 for PhoneVerifyRequest, 3 for
     * SmsVerifyRequest, 4 for CaptchaVerifyRequest, and 0 otherwise, including guest and
     * credential logins. These numbers differ from the SDK types used in startThirdLogin.
     */
    public int getLoginType() {
        int loginType = 0;
        if (currentRequest instanceof PhoneVerifyRequest) {
            loginType = 2;
        } else if (currentRequest instanceof SmsVerifyRequest) {
            loginType = 3;
        } else if (currentRequest instanceof CaptchaVerifyRequest) {
            loginType = 4;
        } else if (currentRequest instanceof PasswordVerifyRequest || currentRequest instanceof EmailVerifyRequest) {
            loginType = 1;
        }
        return loginType;
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it, so a new container is created
     * after cancelRequests; later requests can then be tracked and cancelled again.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Disposing stops pending server responses from reaching LoginServerCallback; the next
     * addDisposable replaces the disposed container.
     */
    public void cancelRequests() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

}
