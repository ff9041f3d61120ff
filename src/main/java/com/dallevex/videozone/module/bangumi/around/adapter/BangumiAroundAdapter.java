/*
 * Shows related videos or, in their place, a single loading, error or empty row. Three flags
 * choose which status delegate matches; each show*State method sets one flag and hands setData a
 * one-item placeholder list, and hideStatus clears all three before real videos are added. Clicks
 * go out through the listener field, which stays null until setListener is called.
 */
package com.dallevex.videozone.module.bangumi.around.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.StringUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;

import java.util.ArrayList;
import java.util.List;

public class BangumiAroundAdapter extends MultiItemTypeAdapter<BangumiRelateVideo> {

    /**
     * At most one of these three is true after any state method; all false means real videos are
     * shown.
     */
    boolean loading;
    boolean showError;
    boolean showEmpty;
    AdapterListener listener;

    public interface AdapterListener {

        void onRetry();

        void onVideoClick(BangumiRelateVideo video);
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public BangumiAroundAdapter(Context context, List<BangumiRelateVideo> data) {
        super(context, data);
        addItemViewDelegate(new VideoItemDelegate(this));
        addItemViewDelegate(new RetryDelegate(this));
        addItemViewDelegate(new EmptyDelegate(this));
        addItemViewDelegate(new LoadingDelegate(this));
    }

    void bindVideoItem(ViewHolder holder, BangumiRelateVideo video, int position) {
        ImageView coverIv = (ImageView) holder.getView(R.id.item_video_img);
        TextView nameTv = (TextView) holder.getView(R.id.item_video_title);
        TextView playTv = (TextView) holder.getView(R.id.item_video_count);
        TextView commentTv = (TextView) holder.getView(R.id.item_comment_count);

        // The views are looked up before this check, so a null video leaves the holder's current
        // contents in place.
        if (null == video) {
            return;
        }

        ImageLoader.with(coverIv).load(video.getCover(), R.drawable.ic_default_relate);

        nameTv.setText(video.getTitle());
        playTv.setText(StringUtil.formatCount(video.getPlayCount()));
        commentTv.setText(StringUtil.formatCount(video.getCommentCount()));

        // A new listener per bind captures this row's video, so a recycled holder reports the
        // video it now shows.
        holder.itemView.setOnClickListener(new VideoClickListener(this, video));
    }

    public boolean isLoading() {
        return loading;
    }

    public void showErrorState() {
        showEmpty = false;
        showError = true;
        loading = false;
        addStatusItem();
    }

    public void showLoadingState() {
        loading = true;
        showEmpty = false;
        showError = false;
        // Only the loading state calls clear() before adding the placeholder.
        clear();
        addStatusItem();
    }

    public void showEmptyState() {
        showEmpty = true;
        showError = false;
        loading = false;
        addStatusItem();
    }

    public void hideStatus() {
        showEmpty = false;
        showError = false;
        loading = false;
    }

    // A placeholder item that the status delegates render.
    private void addStatusItem() {
        BangumiRelateVideo data = new BangumiRelateVideo();
        List<BangumiRelateVideo> list = new ArrayList<>();
        list.add(data);
        setData(list);
    }
}
