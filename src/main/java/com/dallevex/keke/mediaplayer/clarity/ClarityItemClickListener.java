/*
 * Handles taps on the clarity list: the tapped item's tag becomes the current scene's clarity and
 * the player is pointed at it.
 */
package com.dallevex.keke.mediaplayer.clarity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;

class ClarityItemClickListener implements OnItemClickListener {
    final PlayerClarityView view;

    ClarityItemClickListener(PlayerClarityView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (this.view.adapter == null) {
            return;
        }

        ClarityItem info = this.view.adapter.getItem(position);
        if (info == null) {
            return;
        }

        // Returns false when the tag already matches, so tapping the selected level does nothing.
        // setMediaPlayerView must have been called before a real switch, since playerView is used
        // here.
        boolean bRet = PlayerDataCenter.getInstance().switchClarity(info.getTag());
        if (bRet) {
            this.view.adapter.notifyDataSetChanged();
            this.view.playerView.setDataSource(info.getTag());
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
