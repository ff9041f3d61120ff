package com.dallevex.videozone.ui.widget.dialog;

import android.view.View;

class CommentFocusListener implements View.OnFocusChangeListener {

    final CommentDialog dialog;


    CommentFocusListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus switches to TEXT mode. Losing focus leaves the mode unchanged.
        if (hasFocus) {
            // Need to check if emoticon keyboard is open and close it
            // to allow user to enter text with a native keyboard
            dialog.setInputMode(CommentDialog.InputMode.TEXT);
        }
    }
}
