// Stand-in for CircleDialog 2.x's ConfigButton (not served by any registry).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

/**
 * Lets the caller change the settings of a button before the dialog shows.
 */
public abstract class ConfigButton {
    public abstract void onConfig(ButtonParams params);
}
