/*
 * Danmaku input bar of the player: an edit box and send button, a radio group choosing top,
 * scrolling or bottom type, and a colour panel that toggles an eight-swatch colour list. Each user
 * action passes through the registered InputInterceptors: every interceptor that accepts the
 * content triggers a send, a tap on the empty area closes the bar unless one consumes it, and a
 * type change stops at the first that handles it. Closing hides this view, calls hideTopInput on
 * the CMediaPlayerController and asks for the soft keyboard to be hidden at once and again after a
 * delay. The colour toggle shares panelOpen and the positions captured on its first call with
 * restoreAnimLayout and onPanelAnimationEnd.
 */
package com.dallevex.keke.mediaplayer.widget.top;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.mediaplayer.CMediaPlayerController;
import com.dallevex.keke.mediaplayer.R;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuConfig;
import com.dallevex.keke.mediaplayer.util.PlayerUtil;
import com.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;

public class TopInputDanmakuView extends LinearLayout {
    private static final String TAG = "TopInputDanmakuView";
    /**
     * Bound to the main Looper explicitly, so the delayed keyboard hide runs on the UI thread
     * whichever thread schedules it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private LinearLayout animLayout;

    private FrameLayout typeFrame;

    /**
     * 指示颜色选择面板是否打开状态
     */
    boolean panelOpen;

    /**
     * 打开动画开始位移值，用于计算translation动画
     */
    float baseTranslationX;

    /**
     * 打开动画结束时位移值，用于计算translation动画
     */
    float shiftedTranslationX;

    /**
     * 颜色选择父布局的左边距，用于计算translation动画
     */
    int leftOffset;

    /**
     * 动画布局相对于typePanel的parent index
     */
    int animLayoutIndex = -1;

    /**
     * 类型面板的原始高度，用于还原布局时恢复高度
     */
    int panelHeight;


    private ImageView colorArrow;

    /**
     * Must not be set to null, since isVideoPage calls equals on it.
     */
    private String pageName = "";



    EditText inputEdit;

    private TextView sendButton;

    private RadioGroup sendTypeGroup;

    private RadioButton topRadio;
    private RadioButton scrollRadio;
    private RadioButton bottomRadio;


    TextView colorNameText;

    ImageView colorChoseIcon;

    private LinearLayout colorPanel;

    private LinearLayout typePanel;

    private LinearListView colorList;

    private ImageView closeIcon;


    /**
     * Reads the width from the layout params rather than the measured width, so it is a pixel
     * value only when the layout declares an exact width; MATCH_PARENT or WRAP_CONTENT come back
     * as their negative constants.
     */
    private float getAnimLayoutWidth() {
        int width = animLayout.getLayoutParams().width;
        if(AppStorage.isDebug())
        Log.i(TAG, "getAnimLayoutWidth: width = " + width);
        return width;
    }

    /**
     * 180 degrees marks the colour list as open and 0 as closed, matching panelOpen once
     * onPanelAnimationEnd has run.
     */
    private void setArrowOpen(boolean isOpen) {
        if (isOpen) {
            colorArrow.setRotation(180);
        }else {
            colorArrow.setRotation(0);
        }
    }



    /**
     * Returning true means handled: onBackPressed keeps the bar open, onSendContent lets the send
     * go ahead, and onTypeChanged stops later interceptors from being told.
     */
    public interface InputInterceptor {
        boolean onBackPressed();
        boolean onSendContent(String content);
        boolean onTypeChanged(int type);
    }

    public TopInputDanmakuView setPageName(String pageName){
        this.pageName = pageName;
        return this;
    }

    private boolean isVideoPage() {
        return pageName.equals("danma_page_video");
    }

    public interface SendListener {
        void onSend(String content);
    }

    /**
     * Every add and iteration here locks on the list itself; addInterceptor skips an interceptor
     * already present by equals, so each one is called once per event.
     */
    List<InputInterceptor> interceptors = new ArrayList<>();

    public TopInputDanmakuView addInterceptor(InputInterceptor interceptor) {
        synchronized (interceptors) {
            if (!interceptors.contains(interceptor)) {
                interceptors.add(interceptor);
            }
        }
        return this;
    }

    SendListener sendListener;

    public TopInputDanmakuView setSendListener(SendListener listener) {
        sendListener = listener;
        return this;
    }

    /**
     * Must be set before the close icon or the empty area is tapped, because both handlers call
     * hideTopInput on it without a null check.
     */
    CMediaPlayerController playerController;

    public TopInputDanmakuView setPlayerController(CMediaPlayerController playerController) {
        this.playerController = playerController;
        return this;
    }


    public TopInputDanmakuView(Context context) {
        super(context);
        initViews();
    }

    public TopInputDanmakuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TopInputDanmakuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopInputDanmakuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // The two-argument inflate attaches the layout to this view, which the findViewById calls
        // below rely on.
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_top_input, this);

        animLayout = (LinearLayout) findViewById(R.id.llAnimLayout);
        typeFrame = (FrameLayout) findViewById(R.id.flChoseDanmakuTypeParent);
        colorArrow = (ImageView) findViewById(R.id.imgDanmakuColorArrow);
        closeIcon = (ImageView) findViewById(R.id.imgDanmakuInputClose);

        inputEdit = (EditText) findViewById(R.id.etTopDanmakuLandscape);
        sendButton = (TextView) findViewById(R.id.txtDanmakuInputSend);
        sendTypeGroup = (RadioGroup) findViewById(R.id.rgDanmakuSend);
        topRadio = (RadioButton) findViewById(R.id.rbDanmakuSendTop);
        scrollRadio = (RadioButton) findViewById(R.id.rbDanmakuSendScroll);
        bottomRadio = (RadioButton) findViewById(R.id.rbDanmakuSendBottom);

        colorList = (LinearListView) findViewById(R.id.linearListView);
        colorChoseIcon = (ImageView) findViewById(R.id.imgDanmakuColorChose);

        colorPanel = (LinearLayout) findViewById(R.id.llChoseColorParent);
        typePanel = (LinearLayout) findViewById(R.id.llChoseDanmakuTypeParent);

        colorNameText = (TextView) findViewById(R.id.txtColorName);

        //颜色选择父布局点击，toggle面板
        colorPanel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                toggleTypePanel();
            }

        });

        // Same close steps as the empty-area tap, but the interceptors are not asked first.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                inputEdit.clearFocus();
                setVisibility(GONE);
                playerController.hideTopInput();
                hideSoftInput();
                hideSoftInputDelayed();
            }
        });

        //弹幕类型: 5 顶部, 1 滚动, 4 底部
        switch (DanmakuConfig.getType()) {

            // Runs before the RadioGroup listener is attached below, so restoring the saved type
            // does not notify any interceptor; a saved type other than 5, 1 or 4 leaves no button
            // checked.
            case 5:
                topRadio.setChecked(true);
                break;
            case 1:
                scrollRadio.setChecked(true);
                break;
            case 4:
                bottomRadio.setChecked(true);
                break;

        }

        //发送按钮
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                synchronized (interceptors) {
                    // The content is trimmed, so text of only spaces counts as empty and shows the
                    // toast.
                    if (TextUtils.isEmpty(getSendContent())) {
                        ToastUtil.show("弹幕为空");
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(BaseApp.appContext)) {
                        ToastUtil.show("网络异常，请检查网络后重试");
                        return;
                    }
                    // The content is held in a local, so each interceptor sees the same text even
                    // after the box is cleared; every interceptor returning true triggers onSend
                    // and a clear, and if none does the text stays in the box.
                    final String content = getSendContent();
                    for (InputInterceptor interceptor : interceptors) {
                        if (interceptor != null && interceptor.onSendContent(content)) {
                            if (sendListener != null) {
                                sendListener.onSend(content);
                            }
                            inputEdit.setText("");
                            cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(inputEdit);
                        }
                    }
                }
            }
        });

        //点击布局空白区域退出
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first interceptor returning true from onBackPressed keeps the bar open; only
                // when none does is it hidden.
                synchronized (interceptors) {
                    for (InputInterceptor interceptor : interceptors) {
                        if (interceptor != null && interceptor.onBackPressed()) {
                            return;
                        }
                    }
                }
                setVisibility(GONE);
                playerController.hideTopInput();
                hideSoftInput();
                hideSoftInputDelayed();
            }
        });

        //选择弹幕类型
        sendTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Any other id, such as -1 when the check is cleared, falls back to 1.
                int type =
                        (i == R.id.rbDanmakuSendTop) ? 5 :
                                (i == R.id.rbDanmakuSendScroll) ? 1 :
                                        (i == R.id.rbDanmakuSendBottom) ? 4 : 1;

                synchronized (interceptors) {
                    for (InputInterceptor interceptor : interceptors) {
                        if (interceptor != null && interceptor.onTypeChanged(type)) {
                            break;
                        }
                    }
                }
            }
        });


        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(getContext());
        colorList.setAdapter(colorAdapter.setListener(new ColorPickerAdapter.OnColorSelectedListener() {

            @Override
            public boolean onColorSelected(int position, int colorValue) {
                // The position is saved first so the icon colour and the colour name read back
                // just after reflect the new choice; toggleTypePanel then flips the panel state
                // again.
                DanmakuConfig.setColorPosition(position);
                colorChoseIcon.setImageDrawable(getColorDrawable(position));
                colorNameText.setText(DanmakuConfig.getColorName());
                toggleTypePanel();
                return false;
            }
        }));


        typePanel.setOnClickListener(new TopInputDanmakuClickListener(this));

        // The starting icon takes DanmakuConfig.getColor directly, while later picks go through
        // getColorForPosition; both end in createColorDrawable and get the same border.
        colorChoseIcon.setImageDrawable(createColorDrawable(DanmakuConfig.getColor()));

        colorNameText.setText(DanmakuConfig.getColorName());
        inputEdit.setOnEditorActionListener(new DanmakuEditorActionListener(this));

        // INVISIBLE keeps the list's space in the layout; together with the closed arrow this
        // matches panelOpen starting false.
        colorList.setVisibility(INVISIBLE);
        setArrowOpen(false);

        scheduleTransitionSetup();

    }

    /**
     * 延迟设置类型面板的布局动画
     */
    private void scheduleTransitionSetup() {

        // setupTypeTransition runs 500 ms after this call, and resetInput schedules it again,
        // replacing typePanel's LayoutTransition each time; the width read afterwards is only
        // logged.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {

                setupTypeTransition();

                int leftWidth = getLeftWidth();
                if(AppStorage.isDebug())
                Log.i(TAG, "run: leftWidth = " + leftWidth);
            }
        }, 500);
    }

    /**
     * 为类型面板设置子布局出现/消失时的translationX动画
     */
    final void setupTypeTransition() {

        // Animator targets stay null because LayoutTransition applies each animator to the child
        // being added or removed; the durations copy the transition's defaults. With an animation
        // layout 200 px wide, an appearing child moves from -200 to 0 and a disappearing one from
        // 0 to -200, using the width read at this moment.
        LayoutTransition transition = new LayoutTransition();
        typePanel.setLayoutTransition(transition);

        transition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "translationX", -getAnimLayoutWidth(), 0.0f)
                .setDuration(transition.getDuration(LayoutTransition.APPEARING)));

        transition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(null, "translationX", 0.0f, -getAnimLayoutWidth())
                .setDuration(transition.getDuration(LayoutTransition.DISAPPEARING)));
    }

    /**
     * 动画布局已在父布局中则移除，否则加回类型面板原位置
     */
    private void restoreAnimLayout() {
        // The height captured on the first toggle is written back before the add or remove, so the
        // layout pass that follows uses it.
        if (panelHeight > 0) {
            typePanel.getLayoutParams().height = panelHeight;
        }
        // Each call flips animLayout between attached and detached: it is removed from whatever
        // parent holds it, or re-added to typePanel at the index captured on the first toggle,
        // where -1 means the end, which lets typePanel's transition animate it.
        if (animLayout.getParent() != null) {
            ((ViewGroup)animLayout.getParent()).removeView(animLayout);
        }else {
            colorList.setVisibility(INVISIBLE);
            typePanel.addView(animLayout, animLayoutIndex);
        }

    }

    /**
     * 切换颜色选择面板
     */
    final void toggleTypePanel() {

        //首次切换时记录布局位置
        if (leftOffset == 0 && animLayoutIndex < 0) {
            // The first toggle is recognised by leftOffset still 0 and animLayoutIndex still -1;
            // positions taken then, after layout, are reused on every later toggle. With
            // colorPanel's left at 120 px and typePanel's translationX at 0, the stored pair is 0
            // and -120.
            leftOffset = colorPanel.getLeft();
            //打开动画开始位移值，用于计算translation动画
            baseTranslationX = typePanel.getTranslationX();
            //打开动画结束时位移值，用于计算translation动画
            shiftedTranslationX = typePanel.getTranslationX() - leftOffset;        //获取动画布局在typePanel中index
            animLayoutIndex = typePanel.indexOfChild(animLayout);
            panelHeight = typePanel.getHeight();
        }


        float fromX = 0.0f;
        float toX = 0.0f;
        colorList.requestLayout();
        // Opening makes the colour list visible at once; closing leaves it visible until
        // onPanelAnimationEnd hides it.
        if (!panelOpen) {
            fromX = baseTranslationX;
            toX = shiftedTranslationX;
            colorList.setVisibility(VISIBLE);
            colorList.requestLayout();
        }else {
            fromX = shiftedTranslationX;
            toX = baseTranslationX;
        }

        restoreAnimLayout();
        // The state flip is posted 300 ms ahead on typeFrame, so panelOpen still holds the old
        // state during that time, and two taps inside it queue two flips that run in order.
        typeFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                onPanelAnimationEnd();
            }
        }, 300);
        ObjectAnimator animator = ObjectAnimator.ofFloat(typeFrame,
                "translationX", fromX, toX);
        animator.setDuration(500);


        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onPanelAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Reads panelOpen before negating it: closing hides the list and turns the arrow back, opening
     * only turns the arrow.
     */
    final void onPanelAnimationEnd() {
        if (panelOpen) {
            colorList.setVisibility(INVISIBLE);
            setArrowOpen(false);
        }else{
            setArrowOpen(true);
        }
        panelOpen = !panelOpen;
    }

    /**
     * typePanel's laid-out width, which is 0 before its first layout pass.
     */
    final int getLeftWidth() {
        return typePanel.getWidth();
    }

    /**
     * Looks the colour up by swatch position and builds the same bordered drawable as the starting
     * icon.
     */
    private GradientDrawable getColorDrawable(int position) {
        return createColorDrawable(DanmakuConfig.getColorForPosition(position));
    }

    /**
     * Unlike the adapter's swatches, this drawable also gets a 2 dp border; both dp values are
     * converted to pixels for the screen density.
     */
    private GradientDrawable createColorDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(BaseApp.appContext, 5.0F));
        gradientDrawable.setStroke(DensityUtil.dpToPx(BaseApp.appContext, 2.0F), Color.parseColor("#bf8ef2"));

        return gradientDrawable;
    }

    final String getSendContent() {
       return inputEdit.getText().toString().trim();
    }

    /**
     * Does nothing when PlayerUtil finds no Activity for this view's context.
     */
    final void hideSoftInput() {
        Activity activity = PlayerUtil.getActivity(getContext());
        if (activity != null) {
            SystemUiUtils.onSoftInputHidden(activity);
        }
    }

    /**
     * Hides the keyboard from the decor view now and queues a HideSoftInputRunnable on the main
     * thread 1000 ms later; nothing happens without an Activity, window or decor view.
     */
    final void hideSoftInputDelayed() {

        Activity activity = PlayerUtil.getActivity(getContext());
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            mainHandler.postDelayed(new HideSoftInputRunnable(this, activity), 1000);
            SupportHelper.hideSoftInput(activity.getWindow().getDecorView());
        }
    }

    /**
     * Shows the keyboard on the edit box and reschedules the transition setup, so each reopen
     * builds a fresh LayoutTransition from the animation layout's current width.
     */
    public void resetInput() {
        cn.dreamtobe.kpswitch.util.KeyboardUtil.showKeyboard(inputEdit);
        SystemUiUtils.onSoftInputShown(PlayerUtil.getActivity(getContext()));
        scheduleTransitionSetup();
    }
}
