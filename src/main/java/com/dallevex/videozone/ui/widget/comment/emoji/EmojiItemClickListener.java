/*
 * Turns a tap on an emoji grid cell into an edit of the holder's current EditText. The last cell
 * sends a delete key press. Any other cell inserts that emoji's text at the cursor, then
 * re-renders the whole text with large emoji images.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EditTextHolder holder;

    EmojiItemClickListener(EditTextHolder holder) {
        this.holder = holder;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // Without an EditText there is nothing to edit, and only an EmojiAdapter can map a
        // position to a code or show which cell is delete.
        if (holder.editText == null || !(adapter instanceof EmojiAdapter)) {
            return;
        }
        EmojiAdapter emojiAdapter = (EmojiAdapter) adapter;

        //判断是否是删除键
        if (position == emojiAdapter.getCount() - 1) {
            if (holder.editText != null) {
                // Only ACTION_DOWN is sent, and the EditText handles DEL as a backspace at the
                // cursor.
                holder.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        } else {
            String code = emojiAdapter.getCode(position);
            String emoji = EmojiRegistry.emojis.get(code).text;
            //插在当前插入点位置
            int emojiPos = holder.editText.getSelectionStart();
            StringBuilder replyBuilder = new StringBuilder(holder.editText.getText().toString());
            replyBuilder.insert(emojiPos, emoji);
            if (holder.editText != null) {
                // Rebuilding from a plain string re-applies spans to every token in the text.
                // Example: text "hi" with the cursor at 2 and ":smile:" gives "hi:smile:", and the
                // cursor moves to 2 + 7 = 9, just after the token.
                holder.editText.setText(EmojiUtils.buildLargeEmojiText(replyBuilder.toString()));
                holder.editText.setSelection(emojiPos + emoji.length());
            }
        }
    }
}
