/*
 * Screen where the user picks one or more report reasons, optionally types extra text, and sends
 * the report. initData restores a ReportInfo and a subject id from saved state and uses the
 * report's type to choose both the reason list and the toolbar title. initViews binds that list to
 * a RecyclerView, and initListeners attaches the text watcher and the submit listener. Tapping a
 * reason (ReportItemListener) flips its checked flag and re-evaluates the submit button.
 * Submitting joins the checked reason texts with the typed text into the ReportInfo, hands it to
 * ReportPresenter, and waits for onReportSuccess or onReportFail.
 */
package com.dallevex.videozone.module.report;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.DividerItemDecoration;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;

import java.util.Iterator;
import java.util.List;

public class ReportFragment extends BaseToolbarActivity implements ReportView {

    private RecyclerView reasonList;

    private Button submitButton;

    private EditText editText;

    TextView countView;

    /**
     * Selection state lives in these ReportReason objects; ReportItemListener, updateSubmitButton
     * and buildReportText all read or write this same list.
     */
    List<ReportReason> reasons;

    ReportReasonAdapter reasonAdapter;

    private String title;

    /**
     * Request payload; its text is overwritten with reasons plus typed text each time submitReport
     * runs.
     */
    private ReportInfo reportInfo;

    /**
     * Zero means submitReport sends no analytics event.
     */
    private long subjectId;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to an overridable factory so a subclass can supply a different
        // ReportPresenter.
        return createReportPresenter();
    }

    protected ReportPresenter createReportPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored under the keys "reportInfo" and "subjectId"; with no saved state both keep
            // their defaults of null and 0.
            reportInfo = (ReportInfo) savedInstanceState.getSerializable("reportInfo");
            subjectId = savedInstanceState.getLong("subjectId");
        }

        if (reportInfo != null) {
            // Type 1 with objType 100 gets the bangumi reasons, and type 1 with any other objType
            // gets the video reasons. Type 2 gets the comment reasons and type 0 the user reasons.
            // Any other type leaves title and reasons null, and getToolbarTitle then falls back to
            // the generic title.
            if (reportInfo.getType() == 1) {
                if (reportInfo.getObjType() == 100) {
                    title = getString(R.string.report_bangumi);
                    reasons = ReportReason.bangumiReasons();
                } else {
                    title = getString(R.string.report_video);
                    reasons = ReportReason.videoReasons();
                }

            } else if (reportInfo.getType() == 2) {
                reasons = ReportReason.commentReasons();
                title = getString(R.string.report_comment);
            } else if (reportInfo.getType() == 0) {
                reasons = ReportReason.userReasons();
                title = getString(R.string.report_user);
            }
        }
    }

    @Override
    protected void initViews() {
        submitButton = (Button) findView(R.id.report_btn);
        editText = (EditText) findView(R.id.report_ed);
        countView = (TextView) findView(R.id.report_count);
        reasonList = (RecyclerView) findView(R.id.report_rv);
        // reasons must already be set by initData here, because the adapter is built over it.
        reasonAdapter = new ReportReasonAdapter(_mActivity, R.layout.item_report, reasons);


        reasonList.setLayoutManager(new LinearLayoutManager(_mActivity));
        DividerItemDecoration divider = new DividerItemDecoration(_mActivity, LinearLayoutManager.VERTICAL);
        // Divider height is set to 1; the units are whatever DividerItemDecoration uses.
        divider.setDividerHeight(1);
        reasonList.addItemDecoration(divider);
        // ReportItemListener toggles entries of the reasons field directly, then notifies this
        // adapter and re-checks the button.
        reasonAdapter.setOnItemClickListener(new ReportItemListener(this));

        reasonList.setAdapter(reasonAdapter);
    }

    @Override
    protected void initListeners() {
        editText.addTextChangedListener(new ReportTextWatcher(this));
        submitButton.setOnClickListener(new ReportSubmitListener(this));
    }

    final void submitReport() {
        // The loading dialog is hidden again in both onReportSuccess and onReportFail.
        showLoadingDialog();
        // Checked texts are appended in list order, not in tap order, with no separator. Example:
        // with the first and third reasons checked and "x" typed, the text is first + third + "x".
        reportInfo.setText(buildReportText() + editText.getText());
        ((ReportPresenter) getPresenter()).submitReport(reportInfo);

        if (subjectId != 0) {
            // The event is sent right after the request is handed off, before its outcome is
            // known.
            AnalyticsReporter.getInstance((Context) _mActivity).report("anipage_reportsub", StatFactory.albumParams(subjectId));
        }
    }

    final void updateSubmitButton() {
        // Enables the button on the first checked reason and stops. Each unchecked reason seen
        // before that disables it. Example: [unchecked, checked] goes disabled, then enabled. If
        // none is checked, it ends disabled; an empty list leaves the button unchanged.
        Iterator<ReportReason> iterator = reasons.iterator();

        while (iterator.hasNext()) {
            ReportReason reportReason = iterator.next();
            if (reportReason.isChecked()) {
                submitButton.setEnabled(true);
                break;
            } else {
                submitButton.setEnabled(false);
            }
        }
    }

    private String buildReportText() {
        StringBuilder sb = new StringBuilder();
        Iterator<ReportReason> iterator = reasons.iterator();
        while (iterator.hasNext()) {
            ReportReason reportReason = iterator.next();
            if (reportReason.isChecked()) {
                sb.append(reportReason.getText());
            }
        }

        return sb.toString();
    }

    @Override
    public String getToolbarTitle() {
        // A null or empty title, for example from an unmatched report type, falls back to the
        // generic report title.
        return !(TextUtils.isEmpty(title)) ? title : getString(R.string.report_title);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_report;
    }


    @Override
    public void onReportSuccess() {
        hideLoadingDialog();
        ToastUtil.show(getString(R.string.report_success));
        // The page closes only on success; on failure it stays open with its selections, so the
        // user can submit again.
        closePage();
    }

    @Override
    public void onReportFail() {
        hideLoadingDialog();
        ToastUtil.show(getString(R.string.report_fail));
    }
}
