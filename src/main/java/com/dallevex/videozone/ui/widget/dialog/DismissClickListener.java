/*
 * Click listener that dismisses the given MenuDialog whichever view was clicked.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final MenuDialog dialog;

    DismissClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
