/*
 * Portrait top bar of the player that inflates a layout holding back, share and more buttons and a
 * marquee title, and gives each button its own click listener object built with this view. The
 * TopWidgetListener set through setListener sits in a package-private field of this view, which
 * those listener objects hold a reference to; setTitle writes to the title view.
 */
package com.dallevex.keke.mediaplayer.widget.top;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dallevex.keke.common.ui.widget.MarqueTextView;
import com.dallevex.keke.mediaplayer.R;

public class TopWidgetView extends RelativeLayout {

    private static final String TAG = "TopCover";


    private ImageView backButton;

    private ImageView shareButton;

    private ImageView moreButton;

    private MarqueTextView titleView;

    TopWidgetListener listener;

    public TopWidgetView(Context context) {
        super(context, null);
        initViews();
    }

    public TopWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TopWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopWidgetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The two-argument inflate attaches the layout to this view, so the findViewById calls below
     * can find its children.
     */
    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_top_portrait_widget, this);

        backButton = (ImageView) findViewById(R.id.imgPlayerTopBack);
        shareButton = (ImageView) findViewById(R.id.imgPlayerTopShare);
        moreButton = (ImageView) findViewById(R.id.imgPlayerTopMore);

        titleView = (MarqueTextView) findViewById(R.id.tv_top_bar);


        backButton.setOnClickListener(new TopBackClickListener(this));
        shareButton.setOnClickListener(new TopShareClickListener(this));
        moreButton.setOnClickListener(new TopMoreClickListener(this));

    }



    public interface TopWidgetListener {
        boolean onBackClick(View backButton);
        boolean onShareClick(View shareButton);
        boolean onMoreClick(View moreButton);
    }

    /**
     * Returns this so the call can be chained; the TopWidgetListener is stored only here and is
     * not passed to the button listener objects.
     */
    public TopWidgetView setListener(TopWidgetListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Null-checked because findViewById leaves titleView null when the layout has no tv_top_bar
     * view.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }

    }
}
