/*
 * Opens AboutFragment's copyUrl in a browser with an empty title. The URL is read from that field
 * on each click.
 */
package com.dallevex.videozone.module.setting;

import android.view.View;

import com.dallevex.videozone.util.ActivityUtil;

class CopyUrlClickListener implements View.OnClickListener {
     final AboutFragment aboutFragment;

     CopyUrlClickListener(AboutFragment aboutFragment) {
          this.aboutFragment = aboutFragment;
     }

     @Override
     public void onClick(View view) {
          ActivityUtil.openBrowser(aboutFragment._mActivity, "", aboutFragment.copyUrl);
     }
}
