/*
 * Editor action listener that consumes Enter key events and lets every other action through.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener
{
    final ImproveDataFragment fragment;

    EnterKeyListener(ImproveDataFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Actions that arrive without a KeyEvent return false, so the editor's default handling
        // runs for them.
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
