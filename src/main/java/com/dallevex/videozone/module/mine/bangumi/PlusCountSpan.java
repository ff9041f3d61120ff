/*
 * Replaces a span of text with the same characters drawn in a fixed red colour at a set dp size;
 * the tab titles use it for the +count badge. getSize and draw both build their paint through
 * buildPaint, so the measured width matches what is drawn.
 */
package com.dallevex.videozone.module.mine.bangumi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class PlusCountSpan extends ReplacementSpan {

	private int textSize;

	public PlusCountSpan(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// fm is left untouched, so the line height still follows the surrounding text.
		CharSequence charSequence = text.subSequence(start, end);
		TextPaint textPaint = buildPaint(paint);
		return (int) textPaint.measureText(charSequence.toString());
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		CharSequence charSequence = text.subSequence(start, end);
		TextPaint textPaint = buildPaint(paint);
		Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
		// The baseline is moved by the gap between the small text's centre (y plus half of ascent
		// plus descent) and the line centre (half of top plus bottom), then moved 2 px lower. With
		// top 0, bottom 40, y 30, ascent -14 and descent 4, the text centre is 25, the line centre
		// is 20, and the baseline becomes 27.
		String plusCount = charSequence.toString();
		// 以较小字号在行内垂直居中绘制
		canvas.drawText(plusCount, x, y - (((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2) - ((bottom + top) / 2)) + 2, textPaint);
	}

	private TextPaint buildPaint(Paint paint) {
		TextPaint textPaint = new TextPaint(paint);
		// textSize is in dp and is converted to px here; the copied paint keeps the rest of the
		// original settings, such as the typeface.
		textPaint.setTextSize(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px((float) textSize));
		textPaint.setColor(Color.parseColor("#ff6b6b"));
		return textPaint;
	}
}
