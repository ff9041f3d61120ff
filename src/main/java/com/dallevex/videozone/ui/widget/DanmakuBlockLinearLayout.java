/*
 * A row that inflates a single text view and shows a DanmakuBlockBean's display name in it. Every
 * constructor inflates the layout and looks up the text view, so setup can be called right after
 * construction. Each setup call replaces the text.
 */
package com.dallevex.videozone.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.bean.local.DanmakuBlockBean;
import com.dallevex.videozone.R;

public class DanmakuBlockLinearLayout extends LinearLayout {

    TextView nameView;

    public DanmakuBlockLinearLayout(Context context) {
        super(context);
        initView();
    }

    public DanmakuBlockLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DanmakuBlockLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DanmakuBlockLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        // Inflating with this row as the root attaches the inflated layout as its child.
        LayoutInflater.from(getContext()).inflate(R.layout.view_danmaku_block_item_one, this);
        nameView = (TextView)findViewById(R.id.txtDanmakuBlockItem);
    }

    public void setup(DanmakuBlockBean blockBean){
        nameView.setText(blockBean.getShowName());
    }
}
