package com.dallevex.keke.common.ui.bottomtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.keke.common.ui.bottomtab.item.BaseTabItem;
import com.dallevex.keke.common.ui.bottomtab.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: {@code builder().addItem(..)...build()} puts the tabs in a row, equal widths,
 * the first one selected; taps go to the added OnTabItemSelectedListeners.
 */
public class PageNavigationView extends LinearLayout {

    private final List<BaseTabItem> items = new ArrayList<>();

    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();

    private int selected = -1;

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Builder builder() {
        return new Builder();
    }

    public void addTabSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    void select(int index) {
        if (index == selected) {
            for (OnTabItemSelectedListener listener : listeners) {
                listener.onRepeat(index);
            }
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        if (old >= 0) {
            for (OnTabItemSelectedListener listener : listeners) {
                listener.onSelected(index, old);
            }
        }
    }

    public class Builder {

        private final List<BaseTabItem> tabs = new ArrayList<>();

        public Builder addItem(BaseTabItem item) {
            tabs.add(item);
            return this;
        }

        public PageNavigationView build() {
            removeAllViews();
            items.clear();
            items.addAll(tabs);
            for (int i = 0; i < items.size(); i++) {
                BaseTabItem item = items.get(i);
                item.setOnClickListener(new TabClickListener(i));
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            selected = -1;
            if (!items.isEmpty()) {
                select(0);
            }
            return PageNavigationView.this;
        }
    }

    /**
     * Selects the tab at index.
     */
    private class TabClickListener implements View.OnClickListener {

        private final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            select(index);
        }
    }
}
