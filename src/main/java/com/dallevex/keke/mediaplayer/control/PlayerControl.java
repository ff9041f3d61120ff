/*
 * Contract for a media player: int state codes plus methods to load a source, start, pause, seek,
 * stop, reset and release playback, query its state and position, and switch fullscreen, scale,
 * clarity and volume. Only constants and abstract methods are declared, so all behaviour and any
 * required call order rest with implementations.
 */
package com.dallevex.keke.mediaplayer.control;

public interface PlayerControl {

    /**
     * State codes are plain ints; STATE_NONE sits below idle, and the buffering and seeking codes
     * are set apart at 10 and 11 from the 0 to 7 run.
     */
    int STATE_NONE = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_COMPLETED = 6;
    int STATE_ERROR = 7;
    int STATE_BUFFERING = 10;
    int STATE_SEEKING = 11;

    /**
     * 设置播放地址
     */
    void setDataSource(String url);

    void exitFullscreen();

    void setPlaybackScale(float scaleX, float scaleY);

    /**
     * 播放器是否准备完毕
     */
    boolean isPrepared();

    void restart();

    /**
     * 播放
     */
    void start();

    void seekTo2(long position);

    void enterFullscreen();

    /**
     * 获取当前播放位置
     */
    long getCurrentPosition();

    /**
     * 获取当前总时长
     */
    long getDuration();

    void switchClarity();

    /**
     * 跳转至指定位置播放
     */
    void startAt(long position);

    /**
     * 重置播放器
     */
    void reset();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 播放器释放
     */
    void release();

    void pause();

    void resume();

    boolean isIdle();

    boolean isPlaying();

    void setVolume(float volume);

    boolean isPreparing();

    boolean isBufferingPaused();

    boolean isPaused();

    boolean isError();

    boolean isPrepareComplete();

    /*
     * 是否缓冲中
     */
    boolean isBuffering();

    boolean isCompleted();

}
