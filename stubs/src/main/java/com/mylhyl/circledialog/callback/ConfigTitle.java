// Stand-in for CircleDialog 2.x's ConfigTitle (not served by any registry).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

/**
 * Lets the caller change the settings of the title before the dialog shows.
 */
public abstract class ConfigTitle {
    public abstract void onConfig(TitleParams params);
}
