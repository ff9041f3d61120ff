/*
 * Posted task that shows the soft keyboard for the comment dialog's edit text, using the dialog's
 * context at the time it runs.
 */
package com.dallevex.videozone.ui.widget.dialog;

import com.dallevex.keke.common.utils.KeyboardUtils;

class ShowKeyboardTask implements Runnable {

    final CommentDialog dialog;

    ShowKeyboardTask(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(dialog.getContext(), dialog.editText);
    }
}
