/*
 * Supplies eight colour swatches to a list view: each position gets a new rounded GradientDrawable
 * filled with DanmakuConfig's colour for that position, and tapping a swatch hands its position to
 * the registered OnColorSelectedListener. Item objects and ids are not used, so the position alone
 * identifies a colour.
 */
package com.dallevex.keke.mediaplayer.widget.top;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.keke.mediaplayer.R;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuConfig;

public class ColorPickerAdapter extends BaseAdapter {

    private final Context context;

    OnColorSelectedListener listener;

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at eight, so DanmakuConfig.getColorForPosition is only asked for positions 0 to 7.
        return 8;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, since the list adds the returned row to viewGroup
        // itself.
        View layout = inflater.inflate(R.layout.view_chose_color, viewGroup, false);

        ImageView icon = (ImageView) layout.findViewById(R.id.imgChoseColorItem);
        icon.setImageDrawable(createColorDrawable(position));
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The second argument is always 0 and the boolean result is not read;
                    // TopInputDanmakuView saves the position and looks the colour up from it.
                    listener.onColorSelected(position, 0);
                }
            }
        });

        return layout;
    }

    private GradientDrawable createColorDrawable(int position) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(DanmakuConfig.getColorForPosition(position));
        // 5 dp is converted to pixels for the screen density, so the corner looks the same size on
        // different screens.
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(context, 5.0F));
        return gradientDrawable;
    }

    /**
     * Returns this so the call can be chained straight into setAdapter.
     */
    public ColorPickerAdapter setListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnColorSelectedListener {
        boolean onColorSelected(int position, int value);
    }
}
