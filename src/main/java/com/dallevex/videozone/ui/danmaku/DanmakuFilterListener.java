/*
 * Tells the danmaku helper whether a sender id is the signed-in user. It returns true only when
 * someone is signed in with a nonzero id equal to the argument: user 42 matches 42 but not 7.
 */
package com.dallevex.videozone.ui.danmaku;

import com.dallevex.keke.mediaplayer.danmaku.DanmakuHelper;
import com.dallevex.videozone.module.login.LoginHelper2;

class DanmakuFilterListener implements DanmakuHelper.UserIdChecker {
    final DanmakuController controller;
    
    DanmakuFilterListener(DanmakuController controller) {
        this.controller = controller;
    }
    
    @Override
    public boolean isUserAllowed(long userId) {
        boolean loggedIn = LoginHelper2.isLoggedIn();
        return loggedIn && LoginHelper2.getUserId() == userId && LoginHelper2.getUserId() != 0;
    }
}
