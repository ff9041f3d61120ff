/*
 * Holds the one EditText that emoji grid taps write into. Every listener it creates reads this
 * field at tap time, so retargeting or clearing it applies to all grids at once.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import android.widget.AdapterView;
import android.widget.EditText;

public class EditTextHolder {
    EditText editText;

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void clearEditText() {
        this.editText = null;
    }

    public AdapterView.OnItemClickListener createItemClickListener() {
        return new EmojiItemClickListener(this);
    }
}
