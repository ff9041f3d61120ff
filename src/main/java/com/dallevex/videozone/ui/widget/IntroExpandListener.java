/*
 * Attached to the intro description. Switches the head's shared control icon to ic_collapse when
 * the description expands and to ic_expand when it collapses. The title drives the same icon
 * through its own listener.
 */
package com.dallevex.videozone.ui.widget;

import android.support.annotation.NonNull;

import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.comment.ExpandableTextView;

class IntroExpandListener implements ExpandableTextView.OnExpandListener {
    final VzIntroHead head;

    IntroExpandListener(VzIntroHead head) {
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
