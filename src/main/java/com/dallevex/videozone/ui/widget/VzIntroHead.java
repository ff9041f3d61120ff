/*
 * Header of a video detail page showing play count, publish time, uploader info with a follow
 * button, an expandable title and description, and like, collect, download and share actions.
 * setData fills all of it from a VideoDetail and registers a one-shot layout listener that shows
 * the control icon only when the title or description is truncated. Tapping that icon toggles both
 * texts, and its image follows whichever text last expanded or collapsed. Click handling for the
 * actions and the follow button is supplied from outside through the set...Listener methods.
 */
package com.dallevex.videozone.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.radiusview.RadiusTextView;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.comment.ExpandableTextView;
import com.dallevex.videozone.util.DateUtil;
import com.dallevex.videozone.util.StringUtil;
import com.dallevex.videozone.zbean.VideoDetail;
import com.dallevex.videozone.zbean.VideoReqUser;
import com.dallevex.videozone.zbean.VideoStatInfo;
import com.dallevex.videozone.zbean.VideoUserInfo;

public class VzIntroHead extends LinearLayout {

    private TextView countText;
    private LinearLayout userLayout;
    private TextView timeText;
    private ImageView userAvatar;
    private TextView userNameText;
    private TextView fansText;
    private RadiusTextView focusButton;
    /**
     * These three fields are package-visible so the Intro* listeners can read and toggle them.
     */
    ExpandableTextView titleText;
    ExpandableTextView expandText;
    ImageView controlIcon;
    private TextView likeText;
    private TextView collectText;
    private TextView downloadText;
    private TextView shareText;

    public VzIntroHead(Context context) {
        this(context, null);
    }

    public VzIntroHead(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VzIntroHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the TargetApi
     * marker.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VzIntroHead(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_intro_head, this);
        countText = findViewById(R.id.intro_count_tv);
        userLayout = findViewById(R.id.intro_user_ly);
        timeText = findViewById(R.id.intro_time_tv);
        userAvatar = findViewById(R.id.intro_user_img);
        userNameText = findViewById(R.id.intro_user_name);
        fansText = findViewById(R.id.intro_user_fans);
        focusButton = findViewById(R.id.intro_user_focus);
        titleText = findViewById(R.id.intro_title_tv);
        expandText = findViewById(R.id.intro_expand_tv);
        controlIcon = findViewById(R.id.intro_control_img);
        likeText = findViewById(R.id.intro_like);
        collectText = findViewById(R.id.intro_collect);
        downloadText = findViewById(R.id.intro_download);
        shareText = findViewById(R.id.intro_share);

        // Both texts update the same control icon, so the last one to expand or collapse decides
        // its image.
        titleText.addOnExpandListener(new IntroCollapseListener(this));
        expandText.addOnExpandListener(new IntroExpandListener(this));
        // Each tap toggles both texts, so they stay in step as long as they start in the same
        // state.
        controlIcon.setOnClickListener(new IntroToggleClickListener(this));
    }

    /**
     * A new listener is added on each call; it removes itself after its first run, so each setData
     * triggers one truncation check on the next layout pass with the new text.
     */
    private void observeLayoutChanges() {
        getViewTreeObserver().addOnGlobalLayoutListener(new IntroLayoutListener(this));
    }

    public void setData(VideoDetail detail) {
        titleText.setText(detail.getTitle());
        expandText.setText(detail.getDesc());
        // The check must come after the texts are set, or it would measure the old layout.
        observeLayoutChanges();

        //发布时间
        timeText.setText(BaseApp.appContext.getString(R.string.upload_time, DateUtil.formatDate(detail.getPubTime())));

        // Avatar, fan count, name and the profile click are set only when the detail carries a
        // user; without one the previous values stay.
        VideoUserInfo userInfo = detail.getUser();
        if (userInfo != null) {
            ImageLoader.with(userAvatar).load(userInfo.getAvatar(), R.drawable.ic_avatar_default);
            fansText.setText(BaseApp.appContext.getString(R.string.fans_count, StringUtil.formatCount(userInfo.getFollows())));
            userNameText.setText(userInfo.getNick());
            userLayout.setOnClickListener(new IntroUserClickListener(this, userInfo));
        }

        // Without stat data the play count keeps its previous text.
        VideoStatInfo stat = detail.getStat();
        if (stat != null) {
            //播放次数
            countText.setText(BaseApp.appContext.getString(R.string.intro_count, StringUtil.formatCount(stat.getPlay())));
        }
        VideoReqUser reqUser = detail.getReqUser();
        // Only a value of exactly 1 counts as liked or collected; with no reqUser both are shown
        // unselected.
        if (reqUser != null) {
            if (reqUser.getDigg() == 1) {
                setLikeTvSelected(true);
            } else {
                setLikeTvSelected(false);
            }
            if (reqUser.getRepin() == 1) {
                setCollectTvSelected(true);
            } else {
                setCollectTvSelected(false);
            }
        } else {
            setLikeTvSelected(false);
            setCollectTvSelected(false);
        }
        updateFocusButton(detail.getRelation());
    }

    /**
     * The selected state shows the fixed liked label, and the unselected state restores the
     * func_like string.
     */
    public void setLikeTvSelected(boolean selected) {
        likeText.setSelected(selected);
        if (selected)
            likeText.setText("已赞");
        else
            likeText.setText(BaseApp.appContext.getString(R.string.func_like));
    }

    /**
     * Only the selected state changes; the label stays as set in the layout.
     */
    public void setCollectTvSelected(boolean selected) {
        collectText.setSelected(selected);
    }

    public void updateFocusButton(int followStatus) {
        // Only status 3 shows the followed look: has_focus text, no icon, color_e4 background and
        // color_b8 text. Every other value shows plus_focus with the app color, white text and the
        // plus icon.
        if (followStatus == 3) {
            focusButton.setText(BaseApp.appContext.getString(R.string.has_focus));
            focusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            focusButton.getDelegate().setBackgroundColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_e4));
            focusButton.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_b8));
        } else {
            focusButton.setText(BaseApp.appContext.getString(R.string.plus_focus));
            focusButton.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.white));
            focusButton.getDelegate().setBackgroundColor(ContextCompat.getColor(BaseApp.appContext, R.color.app_color));
            focusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_plus_focus), null, null, null);
        }
    }


    /**
     * Each setter replaces any earlier click listener on its view.
     */
    public void setLikeListener(OnClickListener likeListener) {
        likeText.setOnClickListener(likeListener);
    }

    public void setCollectListener(OnClickListener collectText) {
        this.collectText.setOnClickListener(collectText);
    }

    public void setDownloadListener(OnClickListener downloadText) {
        this.downloadText.setOnClickListener(downloadText);
    }

    public void setShareListener(OnClickListener shareListener) {
        shareText.setOnClickListener(shareListener);
    }

    public void setFocusListener(OnClickListener focusListener) {
        focusButton.setOnClickListener(focusListener);
    }
}
