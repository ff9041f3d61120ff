/*
 * Supplies tag strings to a flow layout, creating one TextView per tag from the tag_tv layout.
 */
package com.dallevex.videozone.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.ui.flowlayout.FlowLayout;
import com.dallevex.keke.common.ui.flowlayout.TagAdapter;
import com.dallevex.videozone.R;

import java.util.List;

class BangumiTagAdapter extends TagAdapter<String> {
    final BangumiContentView contentView;

    BangumiTagAdapter(BangumiContentView contentView, List tags) {
        super(tags);
        this.contentView = contentView;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The view is inflated against the content view's flowLayout with attachToRoot false, so
        // the layout params from tag_tv apply while the flow layout still decides where to add the
        // view.
        TextView textView = (TextView) LayoutInflater.from(contentView.getContext()).inflate(R.layout.tag_tv, contentView.flowLayout, false);
        textView.setText(s);
        return textView;
    }
}
