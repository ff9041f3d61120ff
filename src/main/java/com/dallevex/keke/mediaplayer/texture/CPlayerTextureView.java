package com.dallevex.keke.mediaplayer.texture;

import android.content.Context;
import android.view.TextureView;

/**
 * 视频渲染视图: measures itself to the video's aspect ratio inside the space it is given, so the
 * picture is letterboxed rather than stretched.
 */
public class CPlayerTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public CPlayerTextureView(Context context) {
        super(context);
    }

    /**
     * Sizes of 0 or less are ignored, so the view keeps filling its parent until the size is known.
     */
    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0 && (width != videoWidth || height != videoHeight)) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // The side that would overflow is shrunk: a 16:9 video in a 1080x1080 box gets 1080x607.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
