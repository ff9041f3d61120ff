/*
 * Draws a Drawable inside text as an image span and centres it vertically on the line. getSize
 * reports the drawable's right bound as the span width. When the layout asks for font metrics,
 * getSize also rewrites them around the middle of the drawable. draw then moves the canvas so that
 * the drawable sits centred between the line's top and bottom.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {
    public EmojiSpan(Drawable d) {
        super(d);
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // The line's metrics are centred on half the drawable height, with a quarter of the
            // font height above and below. For example, a drawable 40 px tall with a 20 px font
            // gives top = 20 - 5 = 15 and bottom = 25, so ascent becomes -25 and descent becomes
            // 15.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        // The width is the right bound, which equals the drawable width only when its left bound
        // is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // The save/restore pair keeps the translate from affecting later drawing on the shared
        // canvas.
        canvas.save();

        int transY;

        // Centres the drawable in the line box. For example, line top 0, line bottom 60 and
        // drawable bottom 40 give (60 - 40) / 2 + 0 = 10.
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
