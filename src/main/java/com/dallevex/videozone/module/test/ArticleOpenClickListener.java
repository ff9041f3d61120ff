/*
 * Click handler for the debug screen that opens a browser on the article address held in a string
 * resource.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

import com.dallevex.videozone.R;
import com.dallevex.videozone.util.ActivityUtil;

class ArticleOpenClickListener implements View.OnClickListener {

    final DebugAct activity;

    ArticleOpenClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.openBrowser(activity, "", activity.getString(R.string.debug_article_url));
    }
}
