// Stand-in for CircleDialog 2.x's ConfigDialog (not served by any registry).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

/**
 * Lets the caller change the settings of the dialog window before the dialog shows.
 */
public abstract class ConfigDialog {
    public abstract void onConfig(DialogParams params);
}
