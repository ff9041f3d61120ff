/*
 * Grid adapter for one emoji page. Each code in the list becomes a square image cell itemSize
 * wide, and one extra cell after the last code shows the delete key. The click listener relies on
 * that layout: it treats the last position as delete and every other position as an index into
 * codes.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallevex.videozone.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class EmojiAdapter extends BaseAdapter {
    private WeakReference<Context> contextRef;

    private List<String> codes;

    private int itemSize;


    @Override
    public Object getItem(int position) {
        return getCode(position);
    }

    public EmojiAdapter(Context context, List<String> codes, int itemSize) {
        contextRef = new WeakReference<Context>(context);
        this.codes = codes;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // The +1 is the delete cell, so a page of 23 codes reports 24 cells, which fill three rows
        // of eight.
        return codes.size() + 1;
    }

    public String getCode(int position) {
        return codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(contextRef.get());
        // Padding of itemSize / 8 on each side, e.g. 94 / 8 = 11 px, leaves a 72 px image area
        // inside a 94 px cell.
        imageView.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.emoji_delete);
        } else {
            String code = codes.get(position);
            // Each code must be a key of EmojiRegistry.emojis; otherwise get returns null and
            // reading resId throws.
            imageView.setImageResource(EmojiRegistry.emojis.get(code).resId);
        }
        return imageView;
    }
}
