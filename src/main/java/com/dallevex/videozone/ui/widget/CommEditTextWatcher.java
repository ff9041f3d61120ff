/*
 * After each edit of the CommEditText, tells its edit-status listener whether the text is now
 * empty (true) or not (false), then refreshes the clear icon.
 */
package com.dallevex.videozone.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.dallevex.keke.common.utils.StringUtils;

class CommEditTextWatcher implements TextWatcher {
    final CommEditText editText;

    CommEditTextWatcher(CommEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.editStatusListener != null) {
            if (StringUtils.isEmpty(s.toString())) {
                editText.editStatusListener.onErrorChanged(true);
            } else {
                editText.editStatusListener.onErrorChanged(false);
            }

        }
        // The clear icon is refreshed even when no status listener is set.
        editText.updateClearIcon();
    }
}
