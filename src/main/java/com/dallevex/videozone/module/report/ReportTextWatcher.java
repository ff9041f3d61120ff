/*
 * Updates the report fragment's counter view after every edit of the text it watches; the other
 * two callbacks do nothing.
 */
package com.dallevex.videozone.module.report;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the length of the extra report text against its limit, e.g. "12/200".
 */
class ReportTextWatcher implements TextWatcher {

    static final int MAX_LENGTH = 200;

    final ReportFragment fragment;

    ReportTextWatcher(ReportFragment fragment) {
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
        // The length counts every character of the current text, spaces included.
        fragment.countView.setText(s.length() + "/" + MAX_LENGTH);
    }
}
