/*
 * Hides and shows the soft keyboard through SupportHelper. hideKeyboard first finds the activity
 * behind a context, and hideSoftInputIfTouchOutside hides the keyboard for touches outside the
 * focused text field.
 */
package com.dallevex.keke.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import me.yokeyword.fragmentation.SupportHelper;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    /**
     * Hides the keyboard of the activity behind the context (a dialog's context too).
     */
    public static void hideKeyboard(Context context) {
        // Unwraps wrappers, such as a dialog's themed context, until an Activity or a plain
        // context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view stands in so there is still a view of this
            // window.
            view = activity.getWindow().getDecorView();
        }
        SupportHelper.hideSoftInput(view);
    }

    /**
     * The context is not used; only the view is passed on.
     */
    public static void showKeyboard(Context context, View view) {
        SupportHelper.showSoftInput(view);
    }

    /**
     * A touch outside the focused text field hides the keyboard.
     */
    public static void hideSoftInputIfTouchOutside(MotionEvent event, View focus, Activity activity) {
        if (!(focus instanceof EditText)) {
            return;
        }
        int[] location = new int[2];
        focus.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Compares raw screen coordinates with the field's on-screen box, and the edges count as
        // inside: a field at x 100 and 300 wide keeps the keyboard for a touch at x 400 but hides
        // it at 401.
        if (x < location[0] || x > location[0] + focus.getWidth()
                || y < location[1] || y > location[1] + focus.getHeight()) {
            SupportHelper.hideSoftInput(focus);
        }
    }
}
