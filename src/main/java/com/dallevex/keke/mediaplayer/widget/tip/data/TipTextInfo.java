/*
 * Adds one extra string to a TipInfo; TextTipExView binds only the title and message, not this
 * text.
 */
package com.dallevex.keke.mediaplayer.widget.tip.data;

/**
 * 带附加文本的Tip
 */
public class TipTextInfo extends TipInfo {

    private String extraText;

    public TipTextInfo() {
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }
}
