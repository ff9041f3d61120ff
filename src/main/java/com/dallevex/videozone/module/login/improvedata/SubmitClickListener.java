/*
 * Click listener on the submit button. It runs the fragment's validate-then-submit path.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final ImproveDataFragment owner;

    SubmitClickListener(ImproveDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitProfile();
    }
}
