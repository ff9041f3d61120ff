// Stand-in for ActivityRouter (com.github.mzule.activityrouter, not served by any registry): the
// activity that receives the app's scheme URLs (VIEW intents) and hands them to Routers.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the routed activity for the intent's URL and finishes.
 */
public class RouterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            Routers.open(this, uri.toString());
        }
        finish();
    }
}
