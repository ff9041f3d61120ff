/*
 * An edit text that shows a clear icon at its right end while it holds text, clears itself when a
 * tap is released over its rightmost 100 pixels, and can show an error icon in the same place.
 * Each constructor loads both icons, attaches a text watcher built around this view and sets the
 * initial icon through updateClearIcon. setError and updateClearIcon write the same right-hand
 * drawable slot, so whichever runs last decides which icon shows. The class cannot load before
 * BaseApp.appContext is set, because the highlight color is read from it at class load.
 */
package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;

import java.util.ArrayList;
import java.util.List;

public class CommEditText extends AppCompatEditText {

    private static final String TAG = "CommEditText";
    private static final FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    );
    private static final FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );
    /**
     * Resolved once when the class loads, via BaseApp.appContext, and shared by all instances.
     */
    private static final int highlightColor = BaseApp.appContext.getResources().getColor(R.color.search_text_highlight);
    /**
     * Each instance gets its own span object, all using the class-wide color.
     */
    private ForegroundColorSpan highlightSpan = getColorSpan();

    static {
        // Runs after the static field initializers above, so wrapParams already exists here; it
        // anchors those shared params to the right edge, centred vertically.
        wrapParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }

    private Drawable clearDrawable;
    private Drawable clearIcon;

    private Drawable errorDrawable;

    private List<String> suggestions = new ArrayList<>();

    EditStatusListener editStatusListener;

    private Context context;

    public CommEditText(Context context) {
        super(context);
        this.context = context;
        initDrawables();
    }

    public CommEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDrawables();
    }

    public CommEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDrawables();
    }

    private void initDrawables() {

        clearDrawable = context.getResources().getDrawable(R.drawable.icon_clear);
        errorDrawable = context.getResources().getDrawable(R.drawable.icon_btn_login_err_tips);

        addTextChangedListener(new CommEditTextWatcher(this));
        // Sets the starting state, which is no icon while the field is empty.
        updateClearIcon();
    }

    final void updateClearIcon() {
        // Empty text removes every compound drawable, including an error icon set by setError.
        if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch is checked, and only its x position matters. A release
        // inside the zone clears the text even when the error icon is showing, and super still
        // handles the event afterwards.
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            // the rightmost 100px act as the clear button
            rect.left = rect.right - 100;
            // For a view whose right edge is at 1080, a release with x from 981 to 1079 clears the
            // text.
            if (x < rect.right && x > rect.left) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public void setEditStatus(EditStatusListener editStatusListener) {
        this.editStatusListener = editStatusListener;
    }

    private static ForegroundColorSpan getColorSpan() {
        return new ForegroundColorSpan(highlightColor);
    }


    public void setError(boolean showError) {
        // Shares the right drawable slot with the clear icon. Passing false removes the clear icon
        // too, until updateClearIcon runs again.
        setCompoundDrawablesWithIntrinsicBounds(null, null, showError ? errorDrawable : null, null);
    }

    public interface EditStatusListener {
        void onTextChanged(String text);

        void onErrorChanged(boolean isError);
    }
}
