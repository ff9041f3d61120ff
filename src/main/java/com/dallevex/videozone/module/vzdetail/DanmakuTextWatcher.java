package com.dallevex.videozone.module.vzdetail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the danmaku send button while the input holds text other than spaces, the same text
 * the send button would send.
 */
class DanmakuTextWatcher implements TextWatcher {

    final VzDetailFragment fragment;

    DanmakuTextWatcher(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.sendEnabled = s != null && s.toString().trim().length() > 0;
        fragment.updateSendButton();
    }
}
