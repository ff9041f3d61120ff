/*
 * List adapter for the danmaku settings popup. Each row shows a danmaku's time, formatted by
 * TimeUtil, and its text. A tap on a row goes through a DanmakuItemClickListener made for that row
 * and reaches the OnDanmakuClickListener set here.
 */
package com.dallevex.videozone.ui.danmaku;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.mediaplayer.util.TimeUtil;
import com.dallevex.videozone.R;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuListAdapter extends CommonAdapter<BaseDanmaku> {
    public DanmakuListAdapter(Context context, List<BaseDanmaku> list) {
        super(context, R.layout.item_cur_danmaku, list);
    }
    
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
    
    @Override
    protected void convert(ViewHolder holder, final BaseDanmaku item, int position) {
        final long tt = item.getTime();
        final TextView textView = (TextView) holder.getView(R.id.txtDanmakuCurTime);
        textView.setText(TimeUtil.formatTime(tt));
        final TextView danmakuTxt = (TextView) holder.getView(R.id.txtDanmakuContent);
        // Concatenation turns the CharSequence text into a String; a null text shows as "null".
        danmakuTxt.setText("" + item.text);
        holder.itemView.setOnClickListener(new DanmakuItemClickListener(this, item, holder));
    }
    
    @Override
    protected void convert(ViewHolder holder, BaseDanmaku item, int position, List<Object> payloads) {
    }
    
    public interface OnDanmakuClickListener {
        void onDanmakuClick(BaseDanmaku item, View parentView);
    }
    
    /**
     * Read by DanmakuItemClickListener on every tap; while it is null, taps on rows do nothing.
     */
    OnDanmakuClickListener clickListener;
    
    public DanmakuListAdapter setClickListener(OnDanmakuClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
