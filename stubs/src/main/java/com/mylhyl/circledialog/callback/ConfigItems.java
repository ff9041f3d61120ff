// Stand-in for CircleDialog 2.x's ConfigItems (not served by any registry).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

/**
 * Lets the caller change the settings of the list of choices before the dialog shows.
 */
public abstract class ConfigItems {
    public abstract void onConfig(ItemsParams params);
}
