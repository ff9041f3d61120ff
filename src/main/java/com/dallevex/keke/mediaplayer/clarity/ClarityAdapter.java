/*
 * Binds clarity entries to list rows, one title per row. The row whose tag matches the clarity tag
 * PlayerDataCenter holds for its current scene is coloured differently. The highlight is read at
 * bind time, so callers refresh the adapter after switching clarity to move it.
 */
package com.dallevex.keke.mediaplayer.clarity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.mediaplayer.R;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;

import java.util.List;

public class ClarityAdapter extends CommonAdapter<ClarityItem> {

    public ClarityAdapter(Context context, int itemLayoutId, List<ClarityItem> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ClarityItem item, int position, List<Object> payloads) {

    }

    /**
     * Returns null instead of throwing for a null list or an out-of-range position, e.g. position
     * 3 in a list of three items.
     */
    public ClarityItem getItem(int pos) {
        ClarityItem result = null;
        if (null != items && pos >= 0 && pos < items.size()) {
            result = items.get(pos);
        }

        return result;
    }


    @Override
    protected void convert(ViewHolder holder, ClarityItem item, int position) {
        ClarityItem info = items.get(position);
        // Read on every bind rather than cached, so notifyDataSetChanged after a switch recolours
        // every row.
        String curTag = PlayerDataCenter.getInstance().getCurrentClarityTag();

        TextView tv = (TextView) holder.getView(R.id.tx_Title);
        tv.setText(info.getName());
        // The selected clarity is highlighted in the app color
        if (TextUtils.equals(curTag, info.getTag())) {
            tv.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.app_color));
        } else {
            tv.setTextColor(Color.WHITE);
        }

    }
}
