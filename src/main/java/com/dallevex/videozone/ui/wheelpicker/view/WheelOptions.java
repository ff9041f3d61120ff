/*
 * Three equal-width wheels are built in the given row, and the nested lists are kept for linked
 * mode so the selection listeners can refill the lower wheels. In linked mode, a choice on wheel1
 * reaches refillSecond through LinkedWheelListener level 1, which refills wheel2 and then calls
 * refillThird. A choice on wheel2 goes straight to refillThird, which pairs wheel1's current index
 * with the one it is given.
 */
package com.dallevex.videozone.ui.wheelpicker.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.videozone.ui.wheelpicker.lib.WheelView;

import java.util.List;

/**
 * The three wheels of an options picker, side by side in the given layout. Linked data
 * (setPicker) refills the second wheel from the first one's choice and the third from the first
 * two; unlinked data (setUnlinkedPicker) keeps the wheels apart. A level without data is hidden.
 */
public class WheelOptions<T> {

    final WheelView wheel1;
    final WheelView wheel2;
    final WheelView wheel3;

    /**
     * When true, a wheel refilled after a choice above it starts again at its first item; otherwise
     * it keeps its index as far as the new list allows.
     */
    private final boolean restoreItem;
    /**
     * Set by whichever of setPicker or setUnlinkedPicker ran last; setCurrentItems refills the
     * lower wheels only when it is true.
     */
    private boolean linked;

    /**
     * Linked data only: items2.get(i) is the list for wheel1's item i, and items3.get(i).get(j) is
     * the list for wheel1's item i with wheel2's item j.
     */
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public WheelOptions(LinearLayout view, boolean restoreItem) {
        this.restoreItem = restoreItem;
        wheel1 = addWheel(view);
        wheel2 = addWheel(view);
        wheel3 = addWheel(view);
    }

    private static WheelView addWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(parent.getContext());
        // Width 0 with weight 1 splits the row equally among the visible wheels; a GONE wheel
        // takes no share.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        return wheel;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        // items2 and items3 must be stored before refillSecond(0) below reads them.
        linked = true;
        items2 = options2;
        items3 = options3;
        wheel1.setAdapter(options1);
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        wheel1.setOnItemSelectedListener(new LinkedWheelListener(this, 1));
        wheel2.setOnItemSelectedListener(new LinkedWheelListener(this, 2));
        // wheel3 has no level below it, so it gets no refill listener.
        wheel3.setOnItemSelectedListener(null);
        // Brings wheel2 and wheel3 in line with wheel1 being reset to 0: wheel2 gets
        // options2.get(0), then wheel3 gets the list for item 0 and wheel2's index.
        refillSecond(0);
    }

    public void setUnlinkedPicker(List<T> options1, List<T> options2, List<T> options3) {
        linked = false;
        // Listeners are cleared so that a choice on one wheel no longer refills the others.
        wheel1.setOnItemSelectedListener(null);
        wheel2.setOnItemSelectedListener(null);
        wheel3.setOnItemSelectedListener(null);
        wheel1.setAdapter(options1);
        wheel2.setAdapter(options2);
        wheel3.setAdapter(options3);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the second wheel with the list that belongs to the first wheel's choice, then the
     * third.
     */
    void refillSecond(int index) {
        // Without a second level, wheel2 is left as it is, but the third level is still refilled
        // from wheel2's current index.
        if (items2 != null) {
            // Read before the new list replaces the old one, so the old position can be restored
            // when restoreItem is false.
            int old = wheel2.getCurrentItem();
            // An index past the end gives the wheel a null list; e.g. with 3 lists in items2,
            // index 5 passes null.
            wheel2.setAdapter(index < items2.size() ? items2.get(index) : null);
            wheel2.setCurrentItem(restoreItem ? 0 : old);
        }
        // Uses wheel2's index after the refill, so the third level follows the new second-level
        // position.
        refillThird(wheel2.getCurrentItem());
    }

    void refillThird(int index) {
        if (items3 != null) {
            // The outer index comes from wheel1 and the inner one from the caller, so the same
            // code serves refillSecond and LinkedWheelListener level 2.
            int first = wheel1.getCurrentItem();
            List<T> list = null;
            // Each bound is checked, so a short or null sublist passes null to setAdapter instead
            // of throwing; e.g. first 2 with an items3 of size 2 leaves list null.
            if (first < items3.size() && items3.get(first) != null && index < items3.get(first).size()) {
                list = items3.get(first).get(index);
            }
            int old = wheel3.getCurrentItem();
            wheel3.setAdapter(list);
            wheel3.setCurrentItem(restoreItem ? 0 : old);
        }
    }

    /**
     * Order matters: wheel1 moves first, then wheel2 gets the list for wheel1's item before its
     * index is set, then wheel3 likewise, so each index lands in the list it belongs to.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        if (linked && items2 != null) {
            // Reads the index the wheel reports after the move rather than option1 itself.
            int first = wheel1.getCurrentItem();
            wheel2.setAdapter(first < items2.size() ? items2.get(first) : null);
        }
        wheel2.setCurrentItem(option2);
        if (linked) {
            refillThird(wheel2.getCurrentItem());
        }
        // In linked mode refillThird has just set wheel3 to 0 or its old index; option3 overrides
        // that.
        wheel3.setCurrentItem(option3);
    }

    /**
     * Always three entries; a hidden wheel gives 0.
     */
    public int[] getCurrentItems() {
        return new int[]{wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem()};
    }

    /**
     * Each style setter gives all three wheels the same value, hidden ones included, so a wheel
     * that appears later already matches.
     */
    public void setTextSize(float size) {
        wheel1.setTextSize(size);
        wheel2.setTextSize(size);
        wheel3.setTextSize(size);
    }

    public void setLabels(String label1, String label2, String label3) {
        wheel1.setLabel(label1);
        wheel2.setLabel(label2);
        wheel3.setLabel(label3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
        wheel3.setCyclic(cyclic3);
    }

    public void setTypeface(Typeface typeface) {
        wheel1.setTypeface(typeface);
        wheel2.setTypeface(typeface);
        wheel3.setTypeface(typeface);
    }

    public void setItemsVisible(int count) {
        wheel1.setItemsVisibleCount(count);
        wheel2.setItemsVisibleCount(count);
        wheel3.setItemsVisibleCount(count);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        wheel1.setDividerType(dividerType);
        wheel2.setDividerType(dividerType);
        wheel3.setDividerType(dividerType);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        wheel1.setLineSpacingMultiplier(multiplier);
        wheel2.setLineSpacingMultiplier(multiplier);
        wheel3.setLineSpacingMultiplier(multiplier);
    }

    public void setTextColorCenter(int color) {
        wheel1.setTextColorCenter(color);
        wheel2.setTextColorCenter(color);
        wheel3.setTextColorCenter(color);
    }

    public void setDividerColor(int color) {
        wheel1.setDividerColor(color);
        wheel2.setDividerColor(color);
        wheel3.setDividerColor(color);
    }

    public void setCenterLabel(boolean centerLabel) {
        wheel1.setCenterLabel(centerLabel);
        wheel2.setCenterLabel(centerLabel);
        wheel3.setCenterLabel(centerLabel);
    }
}
