/*
 * A section header with a title and a right-hand "more" text. Both come from ContentHeadView XML
 * attributes and appear only when non-empty. Construction sets fixed horizontal padding, inflates
 * the layout, reads the attributes and then binds them to the views. setMoreAction attaches the
 * click handler to the more text.
 */
package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.videozone.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ContentHeadView extends RelativeLayout {

    private String titleText;
    private TextView titleView;

    private String moreText;
    private TextView moreView;

    /**
     * Applied as left and right padding rather than start and end, so the two values do not swap
     * in right-to-left layouts.
     */
    private int paddingStart = DensityUtil.dp2px(16f);
    private int paddingEnd = DensityUtil.dp2px(12.5f);

    public ContentHeadView(Context context) {
        this(context, null);
    }

    public ContentHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attrs) {
        setPadding(paddingStart, 0, paddingEnd, 0);
        inflate(getContext(), R.layout.view_comm_head, this);
        readAttributes(attrs);
        bindViews();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.ContentHeadView, 0, 0);
            try {
                titleText = typedArray.getString(0);
                moreText = typedArray.getString(1);
            } finally {
                typedArray.recycle();
            }
        }
    }

    private void bindViews() {
        titleView = findViewById(R.id.head_title_tv);
        moreView = findViewById(R.id.head_more_tv);

        // Views are only ever made visible here. With an empty attribute, each keeps the
        // visibility set by the inflated layout.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(moreText)) {
            moreView.setVisibility(VISIBLE);
            moreView.setText(moreText);
        }
    }

    public void setMoreAction(OnClickListener listener) {
        moreView.setOnClickListener(listener);
    }
}
