/*
 * Draws a horizontal dashed line across the full width of the view, centred vertically. The only
 * constructor takes an AttributeSet.
 */
package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.videozone.R;

public class DashLineView extends View{

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(getResources().getColor(R.color.color_aa));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        // Gives dashes 5 pixels long with 15-pixel gaps, stroked 4 pixels wide.
        paint.setPathEffect(new DashPathEffect(new float[]{5f, 15f}, 0));
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset and rebuilt on every draw so it follows the current size; with a
        // height of 10, the line runs at y 5.
        int centerY = getHeight()/2;
        path.reset();
        path.moveTo(0, centerY);
        path.lineTo(getWidth(), centerY);
        canvas.drawPath(path, paint);
    }
}
