// Stand-in for the sign-in SDK's AuthEvent (proprietary, served by no registry): the answers that
// LoginProxy sends to its EventWatchers. uiAction 0 is success, 2 asks for a further verification
// (nextVerifies), 4 a failure whose description is shown, 6 a failure with a page to open (url).
package com.yy.udbauth;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The event types, one per kind of call.
 */
public class AuthEvent {

    /**
     * What every answer carries.
     */
    public static class AuthBaseEvent {
        public int uiAction;
        public String description = "";
        public int errCode;
    }

    /**
     * The answer to a login: the user's id on success, the verifications offered when one is
     * needed, and the platform profile after a WeChat, QQ or Weibo login.
     */
    public static class LoginEvent extends AuthBaseEvent {
        public String uid = "";
        public List<NextVerify> nextVerifies = new ArrayList<NextVerify>();
        public ThirdPartyInfo thirdPartyInfo;

        public String getUid() {
            return uid;
        }
    }

    /**
     * The user's profile on the platform of a third-party login.
     */
    public static class ThirdPartyInfo {
        public String imageUrl = "";
        public String nickname = "";
        public String gender = "";
    }

    /**
     * One way to pass a second verification: 1 picture code, 2 mobile token, 4 hardware token,
     * 8 SMS code. promptContent is the text for the user (the masked phone for SMS).
     */
    public static class NextVerify {
        public int strategy;
        public String promptContent;
        private final Bitmap pictureCode;

        public NextVerify(int strategy, String promptContent, Bitmap pictureCode) {
            this.strategy = strategy;
            this.promptContent = promptContent;
            this.pictureCode = pictureCode;
        }

        public Bitmap getPictureCodeBitmap() {
            return pictureCode;
        }
    }

    /**
     * A new picture code for the picture verification.
     */
    public static class RefreshPicEvent extends AuthBaseEvent {
        public List<NextVerify> nextVerifies = new ArrayList<NextVerify>();

        public Bitmap getPictureCodeBitmap() {
            for (NextVerify verify : nextVerifies) {
                if (verify.getPictureCodeBitmap() != null) {
                    return verify.getPictureCodeBitmap();
                }
            }
            return null;
        }
    }

    /**
     * The answer to a find-password account check: whether the account is the phone number, the
     * masked bound phone, and a page to open when the phone can't be used.
     */
    public static class CheckModPwdEvent extends AuthBaseEvent {
        public boolean isLoginMobile;
        public String url = "";
        public String mobileMask = "";
    }

    public static class RegisterEvent extends AuthBaseEvent {
    }

    public static class CheckRegisterEvent extends AuthBaseEvent {
    }

    public static class SendSmsEvent extends AuthBaseEvent {
    }

    public static class VerifySmsCodeEvent extends AuthBaseEvent {
    }

    public static class SmsModPwdEvent extends AuthBaseEvent {
    }

    public static class TimeoutEvent extends AuthBaseEvent {
    }
}
