/*
 * Shows a subject's description, tags, a horizontal comment list and a horizontal staff list in
 * one vertical layout, and hides each section when its data is null or empty. The constructor
 * inflates the layout and wires the adapters and listeners once. After that, bindSubject,
 * setComments and bindStaff fill their sections independently. subjectId is shared state:
 * bindSubject sets it, the comment adapter is rebuilt when it changes, and both analytics reports
 * send it. So bindSubject has to run before setComments or bindStaff for the reports to carry the
 * right id.
 */
package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dallevex.keke.common.ui.flowlayout.TagAdapter;
import com.dallevex.keke.common.ui.flowlayout.TagFlowLayout;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.bangumi.detail.ItemSelector;
import com.dallevex.videozone.module.bangumi.adapter.CommentAdapter;
import com.dallevex.videozone.module.bangumi.adapter.StaffAdapter;
import com.dallevex.videozone.util.RecyclerViewUtil;
import com.dallevex.videozone.util.ViewVisibilityUtils;
import com.dallevex.videozone.zbean.bangumi.BangumiCommentInfo;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;
import com.dallevex.videozone.zbean.bangumi.BangumiSubject;

import java.util.ArrayList;
import java.util.List;

public class BangumiContentView extends LinearLayout {


    private LinearLayout commentLayout;
    private LinearLayout introLayout;
    private LinearLayout productionLayout;
    private LinearLayout flowLayoutContainer;

    //标签相关
    TagFlowLayout flowLayout;
    TagAdapter<String> tagAdapter;

    //创作团队
    private ContentHeadView productionHead;
    private RecyclerView productionRecycler;
    StaffAdapter productionAdapter;

    //评论
    RecyclerView commentRecycler;
    CommentAdapter commentAdapter;

    //简介
    private ExpandTextView contentText;

    /**
     * Id of the bound subject. It starts at 0 and only bindSubject sets it, and the comment
     * adapter and both analytics reports read it.
     */
    long subjectId;
    int itemCount;

    /**
     * Receiver for selections; this class only stores it through setListener.
     */
    ItemSelector listener;

    public void setListener(ItemSelector listener) {
        this.listener = listener;
    }

    public BangumiContentView(Context context) {
        this(context, null);
    }

    public BangumiContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BangumiContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Inflates into this view itself, so each findViewById below searches the inflated
        // children.
        inflate(getContext(), R.layout.view_bangumi_content, this);
        //评论
        commentLayout = findViewById(R.id.bangumi_comment_ly);
        commentRecycler = findViewById(R.id.bangumi_comment_rv);
        //简介
        introLayout = findViewById(R.id.bangumi_intro_ly);
        contentText = findViewById(R.id.bangumi_content_tv);

        //团队
        productionHead = findViewById(R.id.production_head);
        productionLayout = findViewById(R.id.production_ly);
        productionRecycler = findViewById(R.id.production_rv);
        //标签
        flowLayoutContainer = findViewById(R.id.flow_layout_ly);
        flowLayout = findViewById(R.id.flow_layout);
        // Starts empty; bindSubject replaces its data with the subject's tags.
        tagAdapter = new BangumiTagAdapter(this, new ArrayList<>());
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new BangumiTagClickListener(this));

        productionHead.setMoreAction(new BangumiContentClickListener(this));

        // subjectId is still 0 here, so this adapter is tied to id 0 until bindSubject swaps in
        // one for a different id.
        commentAdapter = new CommentAdapter(getContext(), R.layout.item_bangumi_comment, new ArrayList<>(),subjectId);
        productionAdapter = new StaffAdapter(getContext(), new ArrayList<>());

        productionRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        commentRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        commentRecycler.addItemDecoration(new SpaceItemDecoration(getContext(), 16, 10));
        productionRecycler.addItemDecoration(new SpaceItemDecoration(getContext(), 16, 15));
        productionAdapter.setOnItemClickListener(new BangumiTeamItemListener(this));

        productionRecycler.setAdapter(productionAdapter);
        commentRecycler.setAdapter(commentAdapter);

        contentText.setExpandListener(new BangumiInfoExpandListener(this));

        commentRecycler.addOnScrollListener(new BangumiCommentScrollListener(this));
    }

    public void bindSubject(BangumiSubject bangumiSubject, long subjectId) {
        // A new adapter is built only when the id changes, which drops comments from the previous
        // subject. Rebinding the same id keeps the current adapter and its items.
        if (this.subjectId != subjectId) {
            commentAdapter = new CommentAdapter(getContext(), R.layout.item_bangumi_comment, new ArrayList<>(), subjectId);
            commentRecycler.setAdapter(commentAdapter);
        }
        this.subjectId = subjectId;
        // A null subject hides both the description and the tag sections but still records the id.
        if (bangumiSubject != null) {
            //设置标签
            List<String> tags = bangumiSubject.getTags();
            String content = bangumiSubject.getDescr();
            //简介
            if (TextUtils.isEmpty(content)) {
                introLayout.setVisibility(GONE);
            } else {
                introLayout.setVisibility(VISIBLE);
                contentText.setText(content);
            }

            //标签
            if (tags != null && tags.size() > 0) {
                flowLayoutContainer.setVisibility(VISIBLE);
                tagAdapter.setData(tags);
            } else {
                flowLayoutContainer.setVisibility(GONE);
            }
        } else {
            introLayout.setVisibility(GONE);
            flowLayoutContainer.setVisibility(GONE);
        }
    }

    public void setComments(List<BangumiCommentInfo> list) {
        // A null or empty list hides the whole comment section. Otherwise the adapter's items are
        // replaced, not appended to.
        if (list != null && list.size() > 0) {
            commentLayout.setVisibility(VISIBLE);

            commentAdapter.clear();
            commentAdapter.addData(list);

            // Reports the number of comments on screen as the last visible position plus one; with
            // positions 0 to 2 visible, it reports 3.
            AnalyticsReporter.getInstance(getContext())
                    .report("anipage_brcomment", StatFactory.albumCount(
                            subjectId,
                            RecyclerViewUtil.findLastVisiblePosition(commentRecycler) + 1));
        } else {
            commentLayout.setVisibility(GONE);
        }
    }

    public void bindStaff(List<BangumiStaff> bangumiStaff, int total) {
        if (bangumiStaff != null && bangumiStaff.size() > 0) {
            // When total is more than 10, an extra BangumiStaff with local type 1 is appended to
            // the passed list itself, so the caller's list grows by one. For example, a list of 10
            // with total 12 shows 11 items.
            if (total > 10) {
                BangumiStaff staff = new BangumiStaff();
                staff.setLocalType(1);
                bangumiStaff.add(staff);
            }

            productionLayout.setVisibility(VISIBLE);

            productionAdapter.clear();
            productionAdapter.addData(bangumiStaff);

            // The exposure report is sent here only if the section is already on screen. Otherwise
            // a caller can check isStaffVisible and call reportTeamExposure later.
            if (isStaffVisible()) {
                reportTeamExposure();
            }
        } else {
            productionLayout.setVisibility(GONE);
        }
    }

    public boolean isStaffVisible() {
        return ViewVisibilityUtils.isViewVisible(getContext(), productionLayout);
    }

    public void reportTeamExposure() {
        AnalyticsReporter.getInstance(getContext())
                .report("anipage_brteam", StatFactory.albumParams(subjectId));
    }
}
