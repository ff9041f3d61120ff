/*
 * The child views are built once in the constructor, following the orientation the LinearLayout
 * constructor read from the XML attributes, so a later orientation change does not rebuild them.
 * In horizontal mode an avatar and a nested vertical text column are added; in vertical mode the
 * nick and signature go straight into this layout. setUserInfo stores the user and refresh copies
 * its nick, signature and avatar into the views; reset clears them and drops the user.
 */
package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.UserInfo;

/**
 * User header: nick and signature. Laid out horizontally (the Mine tab) it also shows the avatar
 * on the left, in dark text on a light background; laid out vertically (the user page, which
 * shows the avatar above it) it is centred white text on the coloured header.
 */
public class UserInfoLinearLayout extends LinearLayout {

    private static final int AVATAR_SIZE_DP = 56;
    private static final int PADDING_DP = 15;

    private ImageView avatarView;
    private TextView nickView;
    private TextView signView;
    private UserInfo userInfo;

    public UserInfoLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Must be read here, after super has applied the attributes; LinearLayout defaults to
        // horizontal when none is given.
        boolean horizontal = getOrientation() == HORIZONTAL;
        int padding = DensityUtil.dpToPx(getContext(), PADDING_DP);
        // The nick and signature always go into textColumn: this layout when vertical, a nested
        // column when horizontal.
        LinearLayout textColumn = this;
        if (horizontal) {
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(padding, padding, padding, padding);
            avatarView = new ImageView(getContext());
            avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = DensityUtil.dpToPx(getContext(), AVATAR_SIZE_DP);
            addView(avatarView, new LayoutParams(size, size));
            textColumn = new LinearLayout(getContext());
            textColumn.setOrientation(VERTICAL);
            // Width 0 with weight 1 gives the column all the width left after the avatar and
            // margin, so long text is cut off with an ellipsis instead of running past the edge.
            LayoutParams columnParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F);
            columnParams.leftMargin = padding;
            addView(textColumn, columnParams);
        }
        int nickColor = ContextCompat.getColor(getContext(), horizontal ? R.color.color_39 : R.color.white);
        int signColor = ContextCompat.getColor(getContext(), horizontal ? R.color.color_86 : R.color.white);
        nickView = createText(17F, nickColor, horizontal);
        signView = createText(13F, signColor, horizontal);
        textColumn.addView(nickView);
        textColumn.addView(signView);
        // Starts with the default avatar and the signature line hidden until a user is set.
        reset();
    }

    private TextView createText(float sizeSp, int color, boolean horizontal) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(color);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(horizontal ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
        return text;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        refresh();
    }

    /**
     * Shows the last user given again; without one the header stays empty.
     */
    public void refresh() {
        // A null user leaves the header empty.
        if (userInfo == null) {
            reset();
            return;
        }
        nickView.setText(userInfo.getNick());
        signView.setText(userInfo.getSign());
        // TextUtils.isEmpty also treats null as empty, so a missing signature hides its line and
        // the nick stands alone.
        signView.setVisibility(TextUtils.isEmpty(userInfo.getSign()) ? GONE : VISIBLE);
        // avatarView exists only in horizontal mode.
        if (avatarView != null) {
            ImageLoader.with(avatarView).loadCircle(userInfo.getAvatar(), R.drawable.ic_user_default_avatar);
        }
    }

    /**
     * Empties the header (no nick, no signature, the default avatar) and forgets the user.
     */
    public void reset() {
        // With the user dropped, a later refresh keeps the header empty until setUserInfo is
        // called again.
        userInfo = null;
        nickView.setText("");
        signView.setText("");
        signView.setVisibility(GONE);
        if (avatarView != null) {
            avatarView.setImageResource(R.drawable.ic_user_default_avatar);
        }
    }
}
