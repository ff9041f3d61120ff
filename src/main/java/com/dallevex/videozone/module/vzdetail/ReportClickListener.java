/*
 * On click, opens the fragment's share and report menu dialog with an owner value of 1.
 */
package com.dallevex.videozone.module.vzdetail;

import android.view.View;

class ReportClickListener implements View.OnClickListener {

  final VzDetailFragment fragment;

  ReportClickListener(VzDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.showReportDialog(1);
  }
}
