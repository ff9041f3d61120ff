/*
 * Holds login payloads: a result with an optional message, a separate sticky-named result without
 * one, and an empty logout marker.
 */
package com.dallevex.videozone.zbean.event;

public class LoginEvent {


    public static class LoginComplete {
        public boolean loginSuccess;
        public String msgDesc;

        /**
         * Sets msgDesc to an empty string rather than null; the two-argument form stores whatever
         * it is given, including null.
         */
        public LoginComplete(boolean loginSuccess) {
            this.loginSuccess = loginSuccess;
            this.msgDesc = "";
        }

        public LoginComplete(boolean loginSuccess, String msg) {
            this.loginSuccess = loginSuccess;
            this.msgDesc = msg;
        }
    }

    public static class LoginStickyComplete {
        public boolean loginSuccess;

        public LoginStickyComplete(boolean loginSuccess) {
            this.loginSuccess = loginSuccess;
        }

    }

    public static class LoginOut {
    }
}
