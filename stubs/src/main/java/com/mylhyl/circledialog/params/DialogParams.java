// Stand-in for CircleDialog 2.x's DialogParams (not served by any registry).
package com.mylhyl.circledialog.params;

import android.view.Gravity;

/**
 * Settings of the dialog window: its gravity and whether a touch outside closes it.
 */
public class DialogParams {
    public int gravity = Gravity.CENTER;
    public boolean canceledOnTouchOutside = true;
}
