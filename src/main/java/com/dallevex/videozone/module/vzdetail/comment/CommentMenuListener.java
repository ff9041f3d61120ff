/*
 * Handles the popup menu opened on one comment and keeps that comment and its list position. Reply
 * opens a CommentDialog hinted with the comment author's nick, and its ReplySubmitListener reads
 * this listener's comment and position back when sending. Copy puts the comment text on the
 * clipboard and shows a toast. Report opens the report screen and sends an analytics event. It
 * reaches the fragment's activity, object id and object type through outer.fragment.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.support.v4.app.FragmentActivity;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.ClipboardUtil;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.report.ReportInfo;
import com.dallevex.videozone.ui.widget.CommentPopupMenu;
import com.dallevex.videozone.ui.widget.dialog.CommentDialog;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.CommentInfo;

class CommentMenuListener implements CommentPopupMenu.OnPopupItemClickListener {
    final CommentActionCallbacks outer;
    final CommentInfo              comment;
    final int                      position;

    CommentMenuListener(CommentActionCallbacks outer, CommentInfo comment, int position) {
        this.outer = outer;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onMenuItemSelected(int popId) {
        switch (popId) {
            case R.id.pop_reply:
                // The dialog is built only when ensureLoggedIn returns false; on true this case
                // does nothing more.
                if (!LoginHelper.ensureLoggedIn(outer.fragment._mActivity)) {
                    // The dialog is kept in fragment.dialog rather than a local, so the fragment
                    // still holds it after this method returns.
                    outer.fragment.dialog = CommentDialog.newInstanceWithHint((FragmentActivity) outer.fragment.activityRef.get(), comment.getNick())
                            .setListener(new ReplySubmitListener(this));
                    outer.fragment.dialog.showDialog();
                }
                break;
            case R.id.pop_copy:
                ClipboardUtil.copy(comment.getText());
                ToastUtil.show(BaseApp.appContext.getString(R.string.copy_success));
                break;
            case R.id.pop_report: {
                // The builder gets the comment id, the fragment's object id and type, the current
                // user id and type(2).
                ReportInfo reportInfo = new ReportInfo.ReportInfoBuilder()
                        .commentId(comment.getId())
                        .objId(outer.fragment.objectId)
                        .objType(outer.fragment.objectType)
                        .optUserId(LoginHelper2.getUserId())
                        .type(2).build();
                ActivityUtil.openReport(outer.fragment._mActivity, reportInfo);
                // The event carries the player's current position together with the comment id and
                // its author's user id.
                AnalyticsReporter
                        .getInstance(outer.fragment._mActivity)
                        .report("videopage_commentreport",
                                StatFactory.contentUser(PlayerDataCenter.getInstance().getCurrentPosition(),
                                        comment.getId(), comment.getUserId()));
            }
            break;
            default:
                break;
        }
    }
}
