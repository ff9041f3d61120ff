/*
 * Holds the data of one tip: kind, closable flag, title, message, left-icon flag and display time,
 * which starts at 4500 ms and drops to 800 ms after useShortDuration.
 */
package com.dallevex.keke.mediaplayer.widget.tip.data;

public class TipInfo {

    public static final int DEFAULT_DURATION = 4500;

    public static final int SHORT_DURATION   = 800;

    /**
     * 提示类型
     */
    public static final int KIND_1 = 0x01;

    public static final int KIND_2 = 0x02;

    public static final int KIND_3 = 0x03;

    /**
     * Not checked against the KIND constants; setType stores whatever int it is given.
     */
    private int type;

    private boolean closable;

    private String title;

    private String message;

    private boolean showLeftIcon;

    /**
     * Set to DEFAULT_DURATION both here and in the constructor; setDurationMillis stores its
     * argument as given, and TextTipExView uses it directly as the hide delay.
     */
    private int durationMillis = DEFAULT_DURATION;

    public TipInfo() {
        this.durationMillis = DEFAULT_DURATION;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isShowLeftIcon() {
        return showLeftIcon;
    }

    public void setShowLeftIcon(boolean showLeftIcon) {
        this.showLeftIcon = showLeftIcon;
    }

    public int getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void useShortDuration() {
        this.durationMillis = SHORT_DURATION;
    }

}
