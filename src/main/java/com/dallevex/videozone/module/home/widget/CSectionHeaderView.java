/*
 * Builds the header row in code from three TextViews: a bold title, a grey right-hand text and a
 * grey " >" arrow, sized in sp and coloured from resources. setTitles fills the two texts, and
 * setRightVisibility shows or removes the right-hand text and the arrow independently.
 */
package com.dallevex.videozone.module.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.videozone.R;

/**
 * Head line of a home or bangumi section: the section title on the left, and on the right an
 * optional text ("我的追番", "更多") with an arrow. The whole line takes the click listener.
 */
public class CSectionHeaderView extends LinearLayout {

    private TextView titleView;
    private TextView rightView;
    private TextView arrowView;

    public CSectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Gives 15 dp left and 12 dp right padding, converted to px, and no vertical padding, so
        // the height comes from the layout params or the text.
        setPadding(DensityUtil.dpToPx(getContext(), 15F), 0, DensityUtil.dpToPx(getContext(), 12F), 0);

        titleView = createText(16F, R.color.color_39);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the title all the space the right-hand text and arrow leave
        // over. Single line with an end ellipsis keeps a long title from pushing them off the row.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));

        rightView = createText(13F, R.color.color_aa);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowView = createText(15F, R.color.color_aa);
        // The leading space separates the arrow from the right-hand text.
        arrowView.setText(" >");
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createText(float sizeSp, int colorRes) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return text;
    }

    public void setTitles(String title, String right) {
        titleView.setText(title);
        rightView.setText(right);
    }

    /**
     * Shows or hides the right-hand text and the arrow.
     */
    public void setRightVisibility(boolean textVisible, boolean arrowVisible) {
        // GONE frees the space, so the weighted title widens to fill it.
        rightView.setVisibility(textVisible ? VISIBLE : GONE);
        arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
    }
}
