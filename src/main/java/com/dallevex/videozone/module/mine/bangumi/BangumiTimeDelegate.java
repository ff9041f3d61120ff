/*
 * Binds the time header row that BangumiListFragment inserts into the ongoing tab between the
 * unpublished and the published bangumi. The text is the mine_bangumi_time string filled with
 * DateUtil.getCurrentTime(). That value is read when the row is bound, so the header shows the
 * bind time rather than the load time.
 */
package com.dallevex.videozone.module.mine.bangumi;

import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.DateUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.List;

public class BangumiTimeDelegate implements ItemViewDelegate<BangumiCommInfo> {

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_bangumi_time;
    }

    @Override
    public boolean isForViewType(BangumiCommInfo bangumiCommInfo, int position) {
        return bangumiCommInfo.getLocalType() == BangumiListAdapter.TYPE_TIME;
    }

    @Override
    public void convert(ViewHolder holder, BangumiCommInfo bangumiCommInfo, int position) {
        TextView timeTv = (TextView) holder.getView(com.dallevex.videozone.R.id.item_time_area);
        timeTv.setText(BaseApp.appContext.getString(R.string.mine_bangumi_time, DateUtil.getCurrentTime()));
    }

    /**
     * Payload rebinds leave the header text as it was.
     */
    @Override
    public void convert(ViewHolder holder, BangumiCommInfo bangumiCommInfo, int position, List<Object> payLoads) {

    }
}
