/*
 * Submits the comment when the enter key is released. Key events other than enter are ignored, and
 * an enter key-down is only consumed. An enter key-up passes the dialog's trimmed text to its
 * listener, if one is set. Editor actions without a KeyEvent return false.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 评论框输入类型监听
 * @see TextView.OnEditorActionListener
 */
class CommentEditorActionListener implements TextView.OnEditorActionListener {


    final CommentDialog dialog;

    CommentEditorActionListener(CommentDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (event != null) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                handled = true;
            }

            // Consuming the enter key-down means only the following key-up triggers submission.
            if (handled && event.getAction() != KeyEvent.ACTION_UP) {
                handled = true;
            } else if (handled) {
                if (dialog.listener != null) {
                    dialog.listener.onSubmit(dialog.getText());
                }
            }
        }

        return handled;
    }
}
