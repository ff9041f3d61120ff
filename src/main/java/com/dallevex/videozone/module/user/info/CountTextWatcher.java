package com.dallevex.videozone.module.user.info;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the input's length against its limit, e.g. "5/16" for the nick and "5/15" for the
 * signature, and enables Save only while the input is not empty.
 */
class CountTextWatcher implements TextWatcher {
    final TextView countText;
    final View saveButton;
    final int maxLength;

    CountTextWatcher(TextView countText, View saveButton, int maxLength) {
        this.countText = countText;
        this.saveButton = saveButton;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        countText.setText(s.length() + "/" + maxLength);
        saveButton.setEnabled(s.length() > 0);
    }
}
