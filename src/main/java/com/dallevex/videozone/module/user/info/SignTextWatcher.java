package com.dallevex.videozone.module.user.info;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the signature's length against its 15-character limit, e.g. "5/15", and enables Save only
 * while the signature is not empty.
 */
class SignTextWatcher implements TextWatcher {
    final SignatureFragment fragment;

    SignTextWatcher(SignatureFragment fragment) {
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
        fragment.countText.setText(s.length() + "/15");
        fragment.getToolbar().getTxtRight().setEnabled(s.length() > 0);
    }
}
