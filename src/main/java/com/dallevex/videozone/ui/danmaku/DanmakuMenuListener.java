/*
 * Handles the menu opened on a listed danmaku. Copy puts the text on the clipboard, shows a toast
 * and closes the settings panel. Report opens the report flow, but only for another user's
 * danmaku. Any other id is ignored.
 */
package com.dallevex.videozone.ui.danmaku;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.ClipboardUtil;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.CommentPopupMenu;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class DanmakuMenuListener implements CommentPopupMenu.OnPopupItemClickListener {
    final DanmakuSettingPopup popup;
    final BaseDanmaku item;
    
    DanmakuMenuListener(DanmakuSettingPopup popup, BaseDanmaku item) {
        this.popup = popup;
        this.item = item;
    }
    
    @Override
    public void onMenuItemSelected(int id) {
        switch (id) {
            case R.id.pop_copy:
                ClipboardUtil.copy(item.text);
                ToastUtil.show(BaseApp.appContext.getString(R.string.copy_success));
                if (popup.popupWindow != null) {
                    popup.popupWindow.dismiss();
                }
                break;
            case R.id.pop_report:
                // Own or anonymous danmakus cannot be reported, so for them this entry does
                // nothing and the panel stays open.
                if (!popup.isMineOrAnonymous(item)) {
                    popup.reportDanmaku(item);
                }
                break;
        }
    }
}
