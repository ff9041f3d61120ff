package com.dallevex.videozone.module.home.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.videozone.R;

/**
 * Search bar at the top of the home and bangumi tabs. It only shows a title (a search tip or a
 * recommended name) in a grey box; a tap anywhere goes to the SearchClickListener, which opens
 * the search page.
 */
public class MainSearchBar extends FrameLayout {

    public interface SearchClickListener {
        void onSearchClicked();
    }

    private TextView titleView;
    private SearchClickListener listener;

    public MainSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        int margin = DensityUtil.dpToPx(getContext(), 8F);
        titleView = new TextView(getContext());
        titleView.setBackgroundResource(R.drawable.bg_input);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(DensityUtil.dpToPx(getContext(), 12F), 0, margin, 0);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_aa));
        titleView.setText(R.string.search_hint);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(DensityUtil.dpToPx(getContext(), 15F), margin, DensityUtil.dpToPx(getContext(), 15F), margin);
        addView(titleView, params);
        setOnClickListener(new SearchBarClickListener(this));
    }

    /**
     * An empty title puts the default hint back.
     */
    public void setSearchTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setText(R.string.search_hint);
        } else {
            titleView.setText(title);
        }
    }

    public void setListener(SearchClickListener listener) {
        this.listener = listener;
    }

    void onBarClicked() {
        if (listener != null) {
            listener.onSearchClicked();
        }
    }
}
