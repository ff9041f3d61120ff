/*
 * The contract every find-password step view implements, so a host can set its delegate, keyboard
 * binder and error url.
 */
package com.dallevex.videozone.module.login.findpwd.widget;

import com.dallevex.keke.common.app.base.SoftInputHost;

public interface FindPwdView {


    void setFindPwdViewDelegate(FindPwdDelegate delegate);

    void bindEditText(SoftInputHost binder);

    void setErrorUrl(String url);

}
