// Stand-in for CircleDialog 2.x's ConfigText (not served by any registry).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

/**
 * Lets the caller change the settings of the message text before the dialog shows.
 */
public abstract class ConfigText {
    public abstract void onConfig(TextParams params);
}
