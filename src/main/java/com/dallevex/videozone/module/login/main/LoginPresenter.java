/*
 * Starts a password login and turns LoginPerformer's events into LoginView calls. login stores
 * both credentials and sends the second one hashed with SHA1. A LoginEvent with uiAction 0 is
 * ignored. A uiAction of 2 lists further verifications: each one is stored in LoginPerformer as a
 * VerifyParams, and the first with a known strategy opens its page. Any other uiAction shows the
 * event's description. onAuthResult reports either success or the result's message.
 */
package com.dallevex.videozone.module.login.main;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.login.event.AuthResult;
import com.dallevex.videozone.module.login.event.LoginEventListener;
import com.dallevex.videozone.module.login.verify.VerifyParams;
import com.huyaudbunify.util.Sha1Util;
import com.yy.udbauth.AuthEvent;

/**
 * @description: password login presenter
 */
public class LoginPresenter extends BasePresenter<LoginView> implements LoginEventListener {

    /**
     * yy account/password
     */
    private String account;
    /**
     * Holds the second login argument exactly as given, not hashed. HwLoginFragment hashes it when
     * it reads it as the ticket.
     */
    private String passwordHash;

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * LoginFragment calls this in onVisible and unregister in onInvisible, so events arrive only
     * while the login page is shown.
     */
    public void register() {
        LoginPerformer.getInstance().addListener(this);
    }

    public void unregister() {
        LoginPerformer.getInstance().removeListener(this);
    }

    /**=============================================================**/
    /**                   process login request                     **/
    /**=============================================================**/
    public void login(String password, String username) {
        // LoginFragment passes the account first, so account receives the account text and
        // passwordHash receives the password text.
        this.account = password;
        this.passwordHash = username;
        // Only the second argument is hashed here; the first is sent as it is.
        LoginHelper.loginWeixinWithToken(password, Sha1Util.SHA1(username));
    }

    /**=============================================================**/
    /**                  process login event callback               **/
    /**                  process verification callback             **/
    /**=============================================================**/
    @Override
    public void onAuthEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        if (authBaseEvent instanceof AuthEvent.LoginEvent) {

            AuthEvent.LoginEvent loginEvent = (AuthEvent.LoginEvent)authBaseEvent;
            // uiAction 0 produces no view call.
            if (loginEvent.uiAction == 0) {
                return;

            } else if (loginEvent.uiAction == 2) {
                /**
                 * save sequence and token
                 */
                for (AuthEvent.NextVerify item : loginEvent.nextVerifies) {
                    // A new VerifyParams is built for every entry reached, and each one is handed
                    // to LoginPerformer.addListener, even if its strategy matches none below.
                    VerifyParams verifyParams = new VerifyParams();
                    // token is set to the account and ticket to the unhashed second argument.
                    // sequence is the event uid parsed as a long, and code is the entry's
                    // promptContent.
                    verifyParams.setNextVerify(item)
                            .setTicket(passwordHash)
                            .setToken(account)
                            .setSequence(StringUtils.parseLong(loginEvent.uid))
                            .setCode(item.promptContent);
                    /**
                     * Save current verify(to be) info to LoginPerformer
                     */
                    LoginPerformer.getInstance().addListener(verifyParams);
                    /**
                     * end login process if image verify is required
                     * show verify input dialog to users to input picture verify code
                     */
                    if (item.strategy == 1) {
                        // Strategies are checked in the order 1, 8, 2, 4, and the first match ends
                        // the loop. Example: entries with strategies [3, 8] store both entries,
                        // find no match on the first, then open the SMS page.
                        if (view != null) {
                            view.onImageVerifyRequired();
                        }
                        return;
                    }
                    /**
                     * end login process if sms verify is required
                     * switch to SmsFragment to verify
                     */
                    if (item.strategy == 8) {
                        if (view != null) {
                            view.onSmsVerifyRequired();
                        }
                        return;
                    }

                    /**
                     * end login process if token verify is required
                     * switch to TokenFragmetn to verify
                     */
                    if (item.strategy == 2) {
                        if (view != null) {
                            view.onTokenVerifyRequired();
                        }
                        return;
                    }

                    /**
                     * switch to HwLoginFragment for hardware token verify (strategy 4)
                     */
                    if (item.strategy == 4) {
                        if (view != null) {
                            view.onHardwareTokenRequired();
                        }
                        return;
                    }
                }

            } else {
                // Every uiAction other than 0 and 2 is shown as an error using the event's
                // description.
                view.showError(loginEvent.description);
            }
        }
    }

    @Override
    public void onAuthResult(AuthResult authResult) {
        // On success LoginFragment saves the inputs and closes; on failure the result's message is
        // shown, or the default text if it is empty.
        if (authResult.success) {
            view.onLoginSuccess();
        } else {
            view.showError(authResult.message);
        }
    }


}
