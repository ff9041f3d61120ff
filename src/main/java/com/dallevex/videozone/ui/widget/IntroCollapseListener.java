/*
 * Attached to the intro title. Switches the head's shared control icon to ic_collapse when the
 * title expands and to ic_expand when it collapses. The description has a matching listener, so
 * both texts set the same icon.
 */
package com.dallevex.videozone.ui.widget;

import android.support.annotation.NonNull;

import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.comment.ExpandableTextView;

class IntroCollapseListener implements ExpandableTextView.OnExpandListener {
    final VzIntroHead head;

    IntroCollapseListener(VzIntroHead head) {
        this.head = head;
    }

    @Override
    public void onExpand(@NonNull ExpandableTextView textView) {
        head.controlIcon.setImageResource(R.drawable.ic_collapse);
    }

    @Override
    public void onCollapse(@NonNull ExpandableTextView textView) {
        head.controlIcon.setImageResource(R.drawable.ic_expand);
    }
}
