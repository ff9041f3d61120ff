/*
 * Holds the user's chosen type and colour for sent danmaku and saves both through PreferenceHelper
 * under TYPE_KEY and COLOR_POSITION_KEY. The type is read from preferences once and then cached in
 * a static field, and setType updates the cache and the preference together. Colour is saved as a
 * palette position into two parallel lists, colorNames and colorStrings. getColorForPosition
 * clamps that position, records the matching name in colorName and turns the hex string into an
 * ARGB int. getColor caches that int after first use, setColorPosition refreshes it, and all state
 * is static.
 */
package com.dallevex.keke.mediaplayer.danmaku;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.mediaplayer.util.ColorUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuConfig {
    /**
     * 弹幕类型的本地数据存储KEY
     */
    public static final String TYPE_KEY = "danmaku_type_key";
    public static final String COLOR_POSITION_KEY = "danmaku_color_key_position";
    public static final String COLOR_STR_POSITION_KEY = "danmaku_color_str_key_position";
    /**
     * Opaque white as ARGB, which as an int equals -1; DanmakuHelper compares text colours against
     * it.
     */
    public static final int NO_COLOR = 0xFFFFFFFF;
    /**
     * Palette values as RGB with no alpha byte, matching the entries of colorStrings in the same
     * order.
     */
    public static final int COLOR_RED = 0xCB2A20;
    public static final int COLOR_PINK = 0xFF46AE;
    public static final int COLOR_GREEN = 0x52AA4D;
    public static final int COLOR_PURPLE = 0xA024C4;
    public static final int COLOR_YELLOW = 0xFFC12D;
    public static final int COLOR_BLUE = 0x1C3B9B;
    public static final int COLOR_SKY_BLUE = 0x2A92FC;

    /**
     * Picker indices for the three types, as returned by getTypeIndex and getSavedTypeIndex.
     */
    public static final int TYPE_SCROLL_INDEX = 0;
    public static final int TYPE_TOP_INDEX = 1;
    public static final int TYPE_BOTTOM_INDEX = 2;

    private static final String TAG = "DanmakuConfigUtil";
    /**
     * Set once getType has read TYPE_KEY; later reads return the cached type without touching
     * preferences.
     */
    private static boolean typeLoaded;
    private static int defaultType = BaseDanmaku.TYPE_SCROLL_RL;
    private static int type = BaseDanmaku.TYPE_SCROLL_RL;

    private static boolean colorLoaded;
    private static String colorName;
    /**
     * Holds the resolved ARGB colour, -1 for white, rather than a palette position; getColor and
     * setColorPosition write it.
     */
    public static int colorPosition = 0xffffffff;

    /**
     * Parallel to colorStrings by index. The smaller of this list's and colorStrings' sizes bounds
     * the clamp in getColorForPosition, giving positions 0..7 for a full palette.
     */
    private static List<String> colorNames = Arrays.asList("普通白", "闷骚红", "少女粉", "原谅绿", "基佬紫", "黄色", "深蓝", "天空蓝");
    /**
     * Hex colour strings with a "0x" prefix, parallel to colorNames; setColorStrings can replace
     * the whole list.
     */
    private static CopyOnWriteArrayList<String> colorStrings = new CopyOnWriteArrayList<>();
    static {
        colorStrings.add("0xffffff");
        colorStrings.add("0xcb2a20");
        colorStrings.add("0xff46ae");
        colorStrings.add("0x52aa4d");
        colorStrings.add("0xa024c4");
        colorStrings.add("0xffc12d");
        colorStrings.add("0x1c3b9b");
        colorStrings.add("0x2a92fc");
    }


    /**
     * Any type other than top or bottom, an unknown value included, gives the scroll index.
     */
    public static int getTypeIndex() {
        int type = getType();
        int index = TYPE_SCROLL_INDEX;
        if (type == BaseDanmaku.TYPE_FIX_TOP) {
            index = TYPE_TOP_INDEX;
        } else if (type == BaseDanmaku.TYPE_SCROLL_RL) {
            index = TYPE_SCROLL_INDEX;
        } else if (type == BaseDanmaku.TYPE_FIX_BOTTOM) {
            index = TYPE_BOTTOM_INDEX;
        }
        return index;
    }

    public static int getType() {
        if (!typeLoaded) {
            // Falls back to defaultType, the right-to-left scroll type, when nothing has been
            // saved.
            type = PreferenceHelper.getInstance(BaseApp.appContext).getInt(TYPE_KEY, defaultType);
            typeLoaded = true;
        }
        return type;
    }

    /**
     * 保存弹幕类型
     */
    public static void setType(int type) {
        // typeLoaded is left unchanged, so if getType has not run yet, its first call reloads the
        // value saved here.
        DanmakuConfig.type = type;
        PreferenceHelper.getInstance(BaseApp.appContext).putInt(TYPE_KEY, type);
    }

    public static int getColor() {
        if (!colorLoaded) {
            // Resolves the saved position once; later calls return the cached int until
            // setColorPosition changes it.
            colorPosition = getColorForPosition(getColorPosition());
            colorLoaded = true;
        }
        return colorPosition;
    }

    public static String getColorName() {
        // colorName is set only as a side effect of getColorForPosition; the return value is
        // ignored here. The colour list's drawing moves it too, so it is read for the saved position.
        getColorForPosition(getColorPosition());
        return colorName;
    }

    public static String getColorStr() {
        // Returns the raw "0x" string for the saved position, not a parsed int.
        return getColorStrForPosition(getColorPosition());
    }

    /**
     * 获取保存的弹幕颜色位置
     */
    private static int getColorPosition() {
        // Defaults to position 0, the first palette entry.
        int color = PreferenceHelper.getInstance(BaseApp.appContext).getInt(COLOR_POSITION_KEY, 0);
        return color;
    }

    /**
     * Reads the static type field without loading preferences, so it shows the saved type only
     * after getType or setType has run; any type besides top and scroll gives the bottom index.
     */
    public static int getSavedTypeIndex() {
        int index = TYPE_BOTTOM_INDEX;
        if (type == BaseDanmaku.TYPE_FIX_TOP) {
            index = TYPE_TOP_INDEX;
        } else if (type == BaseDanmaku.TYPE_SCROLL_RL) {
            index = TYPE_SCROLL_INDEX;
        }
        return index;
    }

    /**
     * 设置弹幕颜色
     */
    public static void setColorPosition(int position) {
        // Caches the resolved colour and saves the position, so getColor stays current without
        // another lookup.
        colorPosition = getColorForPosition(position);
        PreferenceHelper.getInstance(BaseApp.appContext).putInt(COLOR_POSITION_KEY, position);
    }

    /**
     * 获取对应颜色标识
     */
    public static int getColorForPosition(int position) {
        // Clamps to the range both lists cover; with the default eight entries, -3 becomes 0 and
        // 12 becomes 7.
        int colorCount = Math.min(colorNames.size(), colorStrings.size());
        if (position < 0) {
            position = 0;
        }
        if (position >= colorCount) {
            position = colorCount - 1;
        }
        int color = NO_COLOR;
        color = colorPosition;
        colorName = colorNames.get(position);
        String COLOR_String = colorStrings.get(position);


        // Only a string ColorUtil accepts is converted, by turning the "0x" prefix into "#" for
        // Color.parseColor; "0xcb2a20" becomes "#cb2a20", which parses to opaque 0xFFCB2A20.
        if (ColorUtil.parseColor(COLOR_String) != -1) {
            color = Color.parseColor(COLOR_String.replace("0x", "#"));
        } else {
            color = -1;
        }

        // White in either form gives -1, the same int as opaque white and NO_COLOR.
        if ("0xffffff".equals(COLOR_String) || "0xffffffff".equals(COLOR_String)) {
            color = -1;
        }

        if (AppStorage.isDebug()) Logger.info(TAG, "getPositionColor COLOR_String =  -- position = " + position);
        return color;
    }

    /**
     * If the new list is shorter than colorNames, the clamp in getColorForPosition shrinks the
     * usable palette to its size.
     */
    public static void setColorStrings(List<String> colors) {
        colorStrings.clear();
        colorStrings.addAll(colors);
    }

    /**
     * 获取对应颜色字符串
     */
    public static String getColorStrForPosition(int position) {
        // Clamps to 0..7 whatever the list sizes; a position past the end of colorStrings keeps
        // the fallback string below.
        if (position < 0) {
            position = 0;
        }
        if (position >= 8) {
            position = 7;
        }
        String COLOR_String = "0xFFff46ae";

        if (colorStrings != null && position <= colorStrings.size() - 1) {
            COLOR_String = colorStrings.get(position);
        }

        Logger.info(TAG, "getPositionColorStr COLOR_String = " + COLOR_String + " -- position = " + position);

        return COLOR_String;
    }
}
