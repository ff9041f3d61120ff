/*
 * Click handler for the danmaku input area of the video detail screen. When no user is logged in,
 * it starts the login flow from the fragment's activity; otherwise the click does nothing.
 */
package com.dallevex.videozone.module.vzdetail;

import android.view.View;

import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;

class LoginClickListener implements View.OnClickListener {

  final VzDetailFragment fragment;

  LoginClickListener(VzDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    if (!LoginHelper2.isLoggedIn()) {
      LoginHelper.ensureLoggedIn(fragment.getActivity());
    }
  }
}
