package com.dallevex.videozone.module.user.info;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the nick's length against its 16-character limit, e.g. "5/16", and enables Save only
 * while the nick is not empty.
 */
class NickTextWatcher implements TextWatcher {
    final NickNameFragment fragment;

    NickTextWatcher(NickNameFragment fragment) {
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
        fragment.countText.setText(s.length() + "/16");
        fragment.getToolbar().getTxtRight().setEnabled(s.length() > 0);
    }
}
