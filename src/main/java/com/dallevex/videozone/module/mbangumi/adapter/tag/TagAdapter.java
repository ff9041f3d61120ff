/*
 * Binds each tag row's title text and passes the 1-based position to the tag-count cache on each
 * bind. getItemAt gives bounds-checked access to the items.
 */
package com.dallevex.videozone.module.mbangumi.adapter.tag;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.mbangumi.MBangumiCacheUtils;
import com.dallevex.videozone.zbean.mbangumi.MBangumiTagInfo;

import java.util.List;

public class TagAdapter extends CommonAdapter<MBangumiTagInfo> {
    public TagAdapter(Context context, int layoutId, List<MBangumiTagInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MBangumiTagInfo mBangumiTagInfo, int position) {
        if (holder == null || mBangumiTagInfo == null)
            return;
        holder.setText(R.id.tx_main_bgi_tag_title, mBangumiTagInfo.getTag());
        // Runs on every bind, including rebinds while scrolling back, so binding row 0 reports 1.
        MBangumiCacheUtils.cacheMaxTagCount(position+1);
    }

    /**
     * Returns null rather than throwing on an empty list or an out-of-range position.
     */
    public MBangumiTagInfo getItemAt(int position) {
        if (getData() == null || getData().size() <= 0 || position < 0 || position >= getData().size()) {
            return null;
        }
        return getData().get(position);
    }
}
