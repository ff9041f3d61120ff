/*
 * Bottom comment input built on BaseBottomDialog. The factories store the host activity and an
 * optional reply hint. initViews wires the edit text to a clip listener, a focus listener and an
 * editor-action listener. Gaining focus switches the input mode to TEXT, which shows the soft
 * keyboard from a posted task. The enter key passes the trimmed text to the OnSubmitListener, and
 * a paste rebuilds the whole text through EmojiUtils.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.KeyboardUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.comment.ListenEditText;
import com.dallevex.videozone.ui.widget.comment.emoji.EmojiUtils;

public class CommentDialog extends BaseBottomDialog
        implements TextWatcher, View.OnClickListener,
        ListenEditText.ClipListener {

    public interface OnSubmitListener {

        void onSubmit(String content);
    }

    public static CommentDialog newInstance(FragmentActivity activity) {
        CommentDialog dialog = new CommentDialog();
        dialog.setActivity(activity);
        return dialog;
    }

    /**
     * The hint is formatted into reply_comment_hint in initViews. A null or empty hint leaves the
     * layout's own hint.
     */
    public static CommentDialog newInstanceWithHint(FragmentActivity activity, String hint) {
        CommentDialog dialog = new CommentDialog();
        dialog.setActivity(activity);
        dialog.setHint(hint);
        return dialog;
    }

    public CommentDialog() {

    }

    private void setHint(String hint) {
        this.hint = hint;
    }

    public CommentDialog setActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Returns this for chaining. Without a listener, enter is still consumed but nothing is
     * submitted.
     */
    public CommentDialog setListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    private FragmentActivity activity;
    private String hint;
    /**
     * Package-visible so that CommentEditorActionListener can call it.
     */
    OnSubmitListener listener;


    /**
     * Package-visible for ShowKeyboardTask. It is set only in initViews, so it is null until the
     * view is created.
     */
    ListenEditText editText;
    private ImageButton emojiButton;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    public void initViews(View view) {
        editText = view.findViewById(R.id.comment_ed);
        emojiButton = view.findViewById(R.id.emoji_btn);

        editText.setClipListener(this);

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(BaseApp.appContext.getString(R.string.reply_comment_hint, hint));
        }

        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(new CommentFocusListener(this));
        editText.setOnEditorActionListener(new CommentEditorActionListener(this));
    }

    public enum InputMode {
        TEXT,
        EMOTICON,
        NONE
    }

    /**
     * Starts at NONE, so the first focus gain counts as a change and shows the keyboard.
     */
    private InputMode inputMode = InputMode.NONE;

    public void setInputMode(InputMode mode) {
        applyInputMode(mode);
    }

    /**
     * Returns "" for empty text and the trimmed text otherwise, so "  hi " becomes "hi". editText
     * must already exist.
     */
    public String getText() {
        String content = editText.getText().toString();

        return TextUtils.isEmpty(content) ? "" : content.trim();
    }

    private void applyInputMode(InputMode mode) {
        // Repeated focus events while in TEXT return here and do not show the keyboard again.
        if (mode == inputMode) {
            // No change in mode
            return;
        }

        // Hide the old mode (if needed)
        hideKeyboard();

        // Set the new mode
        inputMode = mode;

        // Show the new mode (if needed)
        switch (inputMode) {
            // The keyboard is requested only if focus was granted. It is posted so that it runs
            // after the current focus handling finishes.
            case TEXT:
                if (editText.requestFocus()) {
                    editText.post(new ShowKeyboardTask(this));
                }

                break;

            case EMOTICON:
                break;

            default:
                break;
        }
    }

    /**
     * Reads the mode before applyInputMode replaces it, so it hides whatever the previous mode
     * showed.
     */
    private void hideKeyboard() {
        switch (inputMode) {
            case TEXT:
                KeyboardUtils.hideKeyboard(getContext());
                // Clearing focus means the next focus gain fires the focus listener and returns to
                // TEXT.
                editText.clearFocus();
                break;

            case EMOTICON:

                break;
            default:
                break;
        }
    }

    @Override
    public void onClip(Object object) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard != null) {
            // Only the first clip item is used, and an item without text ends the paste.
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            if (item == null || item.getText() == null) {
                return;
            }

            // Inserts the clip at the selection start without removing any selected text.
            int start = editText.getSelectionStart();
            StringBuilder sb = new StringBuilder(editText.getText().toString());
            sb.insert(start, item.getText());
            if (editText != null) {
                // The whole text, not only the pasted part, is passed through EmojiUtils and set
                // again.
                editText.setText(EmojiUtils.buildLargeEmojiText(sb.toString()));
                // Puts the cursor after the pasted text. For example, start 3 plus 5 pasted
                // characters gives position 8.
                editText.setSelection(start + item.getText().length());
            }

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void showDialog() {
        // Uses the activity from the factory or setActivity. A null activity makes this a no-op.
        showIn(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
