// Stand-in for Umeng U-Share's WXCallbackActivity (not served by any registry). WeChat opens it to
// hand back a share or sign-in result; the stand-in answers in UMShareAPI itself, so it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The page WeChat returns to; closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
