/*
 * Shows a popup with an anime's title, cover and episode name above a list of play URLs loaded
 * from the network. The constructor stores the ids and texts. init then inflates the layout, fills
 * the header views and attaches an empty PlayUrlAdapter. Each toggleShow starts a request whose
 * subscriber fills that adapter and registers the subscription with the parent's disposables. Row
 * taps go to BangumiPlayItemListener, which reads the adapter, activityRef and report fields
 * directly.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.DividerItemDecoration;
import com.dallevex.videozone.R;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.module.bangumi.adapter.PlayUrlAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * 番剧播放dialog
 */
public class BangumiPlayDialog extends PopupDialog {

    private ImageView coverImage;
    private TextView nameText;
    private TextView episodeText;
    private RecyclerView recyclerView;

    private String title;
    private String coverUrl;
    /**
     * Package-visible so the item listener can put it into the play-source report.
     */
    long animeId;

    private long sourceId;

    String episodeName;

    /**
     * Filled by PlayUrlCallback and read by BangumiPlayItemListener, so it must exist before the
     * first request or click.
     */
    PlayUrlAdapter adapter;

    /**
     * Weak so that the dialog does not keep the Activity alive. init casts the constructor's
     * context to Activity, so any other kind of Context throws ClassCastException.
     */
    WeakReference<Activity> activityRef;

    public BangumiPlayDialog(Context context, long animeId, long sourceId, String title, String coverUrl, String episodeName) {
        super(context);
        this.animeId = animeId;
        this.sourceId = sourceId;
        this.title = title;
        this.coverUrl = coverUrl;
        this.episodeName = episodeName;

        // Runs after the fields are assigned because init reads title, coverUrl and episodeName.
        init(context);
    }

    private void init(Context context) {
        activityRef = new WeakReference<>((Activity) context);
        setContentView(R.layout.dialog_bangumi_play);

        nameText = findViewById(R.id.dialog_play_name_tv);
        episodeText = findViewById(R.id.dialog_play_epsiode_tv);
        coverImage = findViewById(R.id.dialog_play_img);
        recyclerView = findViewById(R.id.dialog_play_rv);

        nameText.setText(title);
        episodeText.setText(BaseApp.appContext.getString(R.string.dialog_epsoide, episodeName));
        ImageLoader.with(coverImage).load(coverUrl, R.drawable.ic_default_big);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(activityRef.get(), 1);
        // The gap between rows is 10 dp converted to pixels.
        itemDecoration.setDividerHeight(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(10.0F));
        recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new PlayUrlAdapter(activityRef.get(), R.layout.item_play_url, new ArrayList<>());

        adapter.setOnItemClickListener(new BangumiPlayItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void initDefaults() {
        Disposable disposable = VideoZoneApiClient.getBangumiPlayUrls(animeId, sourceId)
                .subscribeWith(new PlayUrlCallback(this));

        addDisposable(disposable);
    }

    @Override
    public void toggleShow() {
        // The request starts before the parent decides whether to show or dismiss, so every
        // toggle, including one that closes the dialog, issues a new request.
        initDefaults();
        super.toggleShow();
    }

}
