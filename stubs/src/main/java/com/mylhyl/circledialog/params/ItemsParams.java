// Stand-in for CircleDialog 2.x's ItemsParams (not served by any registry).
package com.mylhyl.circledialog.params;

import android.widget.AdapterView;

/**
 * Settings of the list of choices: the items, their click listener and colour.
 * A colour of 0 keeps the default.
 */
public class ItemsParams {
    public Object items;
    public AdapterView.OnItemClickListener listener;
    public int textColor;
}
