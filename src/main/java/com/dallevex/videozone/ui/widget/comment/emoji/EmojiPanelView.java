/*
 * Inflates the panel layout, finds its pager and indicator, and fills the pager with grid pages
 * cut from the registry's keys, 23 emojis plus a delete cell per page. Every grid's click listener
 * shares one EditTextHolder, so setGlobalEditText can be called before or after setup and
 * redirects all pages to the given EditText. The page change listener reads the indicator field to
 * update it as pages change.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.screen.ScreenUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.comment.IndicatorView;
import com.dallevex.videozone.ui.widget.comment.WrapViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 1，显示Emoji 2，删除Emoji 3，插入Emoji
 */
public class EmojiPanelView extends LinearLayout {

    IndicatorView indicator;

    private EmojiPagerAdapter adapter;

    private WrapViewPager viewPager;

    /**
     * Must be assigned before init() in every constructor, because createGridView reads it to
     * attach click listeners. A null holder would leave the grids without listeners.
     */
    EditTextHolder editTextHolder;
    public EmojiPanelView(Context context) {
        super(context);
        editTextHolder = new EditTextHolder();
        init();
    }

    public EmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        editTextHolder = new EditTextHolder();
        init();
    }

    public EmojiPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editTextHolder = new EditTextHolder();
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_emoji_panel, this);

        viewPager = (WrapViewPager) findViewById(R.id.emoji_pager);
        indicator = (IndicatorView) findViewById(R.id.emoji_indicator);
        viewPager.addOnPageChangeListener(new EmojiPageChangeListener(this));
        setupPages();
    }

    private void setupPages() {
        int width = ScreenUtils.getScreenWidth(BaseApp.appContext);
        int paddingSize = com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(12.0F);
        // Example: width 1080 and paddingSize 36 give itemSize (1080 - 324) / 8 = 94 and
        // pageHeight 3 * 94 + 6 * 36 = 498. The six paddings are top and bottom padding plus two
        // vertical gaps of 2 * paddingSize.
        int itemSize = (width - paddingSize * 9) / 8;
        //上中下3排，6个paddingsize
        int pageHeight = itemSize * 3 + paddingSize * 6;

        List<GridView> pages = new ArrayList<GridView>();
        List<String> data = new ArrayList<String>();
        // Pages follow HashMap key order, not the order field. The 105 registry entries give four
        // full pages of 23 and a last page of 13, so five pages in all, and on the last page the
        // delete cell sits right after the 13th emoji.
        for (String code : EmojiRegistry.emojis.keySet()) {
            data.add(code);
            // 23 codes plus the adapter's delete cell make 24 cells, exactly three rows of eight.
            if (data.size() == 23) {
                pages.add(createGridView(data, width, paddingSize, itemSize, pageHeight));
                data = new ArrayList<String>();
            }
        }
        if (data.size() > 0) {
            pages.add(createGridView(data, width, paddingSize, itemSize, pageHeight));
        }
        // Set from the same pages list the adapter receives, so indicator positions match pager
        // positions one to one.
        indicator.setIndicatorCount(pages.size());
        adapter = new EmojiPagerAdapter(pages);
        viewPager.setAdapter(adapter);
    }

    private GridView createGridView(List<String> data, int width, int paddingSize, int itemSize,
            int height) {
        GridView gridView = new GridView(getContext());
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(8);
        gridView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        // Left and right padding plus seven gaps between eight columns use 9 * paddingSize of the
        // width. That is why setupPages subtracts paddingSize * 9 before dividing by 8.
        gridView.setHorizontalSpacing(paddingSize);
        gridView.setVerticalSpacing(paddingSize * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        EmojiAdapter emojiAdapter = new EmojiAdapter(getContext(), data, itemSize);
        gridView.setAdapter(emojiAdapter);
        if (editTextHolder != null) {
            gridView.setOnItemClickListener(editTextHolder.createItemClickListener());
        }

        return gridView;
    }

    public void setGlobalEditText(EditText editText) {
        // All page listeners share the holder, so a new EditText takes effect on the next tap on
        // any page.
        if (editTextHolder != null) {
            editTextHolder.setEditText(editText);
        }
    }
}
