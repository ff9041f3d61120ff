/*
 * Binds the single tag row as a horizontal list. One TagAdapter and one tag list are created once
 * and reused: each bind refills the list in place and attaches the same adapter again, whose click
 * listener is set only when it is first built.
 */
package com.dallevex.videozone.module.mbangumi.adapter.delegate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.mbangumi.adapter.tag.TagAdapter;
import com.dallevex.videozone.module.mbangumi.model.ChannelItem;
import com.dallevex.videozone.zbean.mbangumi.MBangumiTagInfo;

import java.util.ArrayList;
import java.util.List;

public class TagDelegate implements ItemViewDelegate<ChannelItem> {

    Context context;
    /**
     * Package-visible so TagClickListener can read the tapped tag from it. It is null until the
     * first bind.
     */
    TagAdapter tagAdapter;

    /**
     * Refilled in place on each bind; the TagAdapter is built from this same list instance.
     */
    private List<MBangumiTagInfo> tags = new ArrayList<>();
    private SpaceItemDecoration decoration;

    public TagDelegate(Context context) {
        this.context = context;
        this.decoration = new SpaceItemDecoration(context, 12, 13);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_main_bangumi_tag_list;
    }

    @Override
    public boolean isForViewType(ChannelItem item, int pos) {
        return item != null ? item.isTag() : false;
    }

    @Override
    public void convert(ViewHolder holder, ChannelItem item, int pos) {
        RecyclerView content = (RecyclerView) holder.getView(R.id.rv_bgi_tag_content);
        if (content != null) {
            bindTags(content, item);
        }
    }

    @Override
    public void convert(ViewHolder holder, ChannelItem item, int pos, List<Object> payloads) {}

    /**
     * Old tags are always cleared first, so a row with no tags binds an empty list. The shared
     * decoration is removed before it is added so a recycled view never holds it twice.
     */
    private void bindTags(RecyclerView content, ChannelItem item) {
        content.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        content.removeItemDecoration(decoration);
        content.addItemDecoration(decoration);
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags.clear();
        if (item != null && item.getTags() != null && item.getTags().size() > 0) {
            tags.addAll(item.getTags());
        }

        if (tagAdapter == null) {
            tagAdapter = new TagAdapter(context, R.layout.view_main_bangumi_tag_item, tags);
            bindItemClick();
        }
        // Calling setAdapter on every bind attaches the shared adapter to whichever RecyclerView
        // this holder owns.
        content.setAdapter(tagAdapter);
    }

    private void bindItemClick() {
        tagAdapter.setOnItemClickListener(new TagClickListener(this));
    }
}
