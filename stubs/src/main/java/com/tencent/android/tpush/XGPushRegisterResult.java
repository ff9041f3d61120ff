// Stand-in for Tencent XG push's XGPushRegisterResult (not served by any registry).
package com.tencent.android.tpush;

/**
 * The outcome of registering this device: its token.
 */
public class XGPushRegisterResult {

    private final String token;

    XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
