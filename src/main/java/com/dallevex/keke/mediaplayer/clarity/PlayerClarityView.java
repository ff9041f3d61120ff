/*
 * Shows the clarity levels of the current PlayerDataCenter scene as a vertical list inside a frame
 * and sends taps to ClarityItemClickListener. Every constructor runs initView, so the list exists
 * however the view is created. The player view used for switching is supplied later through
 * setMediaPlayerView.
 */
package com.dallevex.keke.mediaplayer.clarity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.R;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;

public class PlayerClarityView extends FrameLayout {
    /**
     * Package-visible so the click listener can reach it; it stays null until setMediaPlayerView
     * runs.
     */
    CMediaPlayerView playerView;

    public PlayerClarityView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerClarityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerClarityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerClarityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private RecyclerView recyclerView;
    /**
     * Package-visible for the listener, which reads items and refreshes rows through it.
     */
    ClarityAdapter adapter;

    public void setMediaPlayerView(CMediaPlayerView view) {
        playerView = view;
    }

    private void initView() {
        inflate(getContext(), R.layout.view_player_clarity_layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list_clarity);
        // The adapter receives the list object the current scene holds at construction time. A
        // later reset of that scene clears this same list in place.
        adapter = new ClarityAdapter(getContext(), R.layout.view_player_clarity_item,
                PlayerDataCenter.getInstance().getClarityList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ClarityItemClickListener(this));

    }


}
