/*
 * Acts on a dismissed tip only when it is non-null and closable. A duration tip over 100 ms seeks
 * the controller to that time and hides the tip view; a text tip whose extra text is non-empty and
 * accepted by PlayerDataCenter.switchClarity hides the tip view and loads that text as the player
 * view's data source.
 */
package com.dallevex.keke.mediaplayer;

import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.widget.tip.data.TipCallback;
import com.dallevex.keke.mediaplayer.widget.tip.data.TipDurationInfo;
import com.dallevex.keke.mediaplayer.widget.tip.data.TipInfo;
import com.dallevex.keke.mediaplayer.widget.tip.data.TipTextInfo;

class TipWidgetListener implements TipCallback {
  final CMediaPlayerController controller;

  TipWidgetListener(CMediaPlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onTipDismissed(TipInfo data) {
    if (data != null && data.isClosable()) {
      if (data instanceof TipDurationInfo
          && ((TipDurationInfo) data).getTimeMillis() > 100L) {
        controller.seekAndRefresh(((TipDurationInfo) data).getTimeMillis());
        if (controller.tipView != null) {
          controller.tipView.hide();
        }
      }

      if (data instanceof TipTextInfo) {
        String label = ((TipTextInfo) data).getExtraText();
        if (!StringUtils.isEmpty(label) && controller.playerView != null
            && PlayerDataCenter.getInstance().switchClarity(label)) {
          if (controller.tipView != null) {
            controller.tipView.hide();
          }

          controller.playerView.setDataSource(((TipTextInfo) data).getExtraText());
        }
      }
    }
  }
}
