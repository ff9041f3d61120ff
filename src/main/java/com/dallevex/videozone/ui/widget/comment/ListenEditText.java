package com.dallevex.videozone.ui.widget.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that hands "paste" to its ClipListener, which inserts the clipboard itself (e.g. to
 * turn emoji codes into images); without a listener pasting works as usual.
 */
public class ListenEditText extends EditText {

    public interface ClipListener {
        void onClip(Object object);
    }

    private ClipListener clipListener;

    public ListenEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipListener(ClipListener clipListener) {
        this.clipListener = clipListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && clipListener != null) {
            clipListener.onClip(this);
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
