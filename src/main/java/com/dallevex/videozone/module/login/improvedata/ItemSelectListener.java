/*
 * Handles a tap in the gender list: it shows the chosen label in the fragment's sex field and
 * stores a gender code.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener
{
    final ImproveDataFragment fragment;
    final String[] items;

    ItemSelectListener(ImproveDataFragment fragment, String[] items)
    {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.sexText.setText(items[position]);
        // Codes are one-based, so the first item gives 1 and the second gives 2.
        fragment.gender = position + 1;
    }
}
