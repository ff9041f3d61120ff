/*
 * Handles a pick in the gender dialog by showing loading, then sending a numeric code and the
 * picked label to UserInfoPresenter.updateGender.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;
import android.widget.AdapterView;

class GenderItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoFragment fragment;
    final String[] items;

    GenderItemClickListener(final UserInfoFragment fragment,
                            final String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.showLoading();
        UserInfoPresenter presenter = (UserInfoPresenter) fragment
                .getPresenter();
        // Codes are one-based: position 0 sends 1 and position 1 sends 2, each with
        // items[position] as the label.
        presenter.updateGender(position + 1, items[position]);
    }
}
