/*
 * Builds its panel in code: a top bar with cancel and confirm buttons over a row of six equally
 * wide WheelViews, one per calendar field, each filled with a consecutive integer range and preset
 * to now. The wheel at position i always serves the field constant of the same value. A change of
 * the year or month wheel goes through DayRangeListener to updateDayRange, which rebuilds the day
 * wheel's items. Confirm reads all six wheels into a Calendar in getSelectedTime and passes the
 * Date with clickView to the listener before dismissing.
 */
package com.dallevex.videozone.ui.wheelpicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.videozone.ui.wheelpicker.lib.WheelView;
import com.dallevex.videozone.ui.wheelpicker.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date and time picker: up to six wheels (year, month, day, hour, minute, second; setType picks
 * which show), starting at the current time. The day wheel follows the chosen year and month.
 * Confirm hands the chosen moment to OnTimeSelectListener. Values are set only through the Builder.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String SUBMIT_TAG = "submit";
    private static final String CANCEL_TAG = "cancel";
    /**
     * The year wheel spans 1900 to 2100 inclusive, 201 items, with index 0 meaning 1900.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    /**
     * Positions in wheels and in Builder.type, the labels array and the value arrays of initViews.
     */
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;

    private final OnTimeSelectListener timeSelectListener;
    final WheelView[] wheels = new WheelView[6];

    /**
     * initViews runs last, after the inherited setup, because it adds its panel to the inherited
     * contentContainer.
     */
    public TimePickerView(Builder builder) {
        super(builder.context);
        this.timeSelectListener = builder.listener;
        this.parentView = builder.decorView;
        this.initContainer(true);
        this.initAnimations();
        this.initEvents();
        this.initViews(builder);
    }

    private void initViews(Builder builder) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(defaultBackgroundColor);
        contentContainer.addView(panel);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(defaultTopBarColor);
        topBar.addView(createButton("\u53d6\u6d88", CANCEL_TAG));
        // A zero-width spacer with weight 1 pushes the two buttons to opposite ends of the bar.
        topBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1F));
        topBar.addView(createButton("\u786e\u5b9a", SUBMIT_TAG));
        panel.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar now = Calendar.getInstance();
        int[] firstValues = {START_YEAR, 1, 1, 0, 0, 0};
        // The initial day range is the length of the current month; updateDayRange changes it only
        // once the year or month wheel moves.
        int[] lastValues = {END_YEAR, 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        // Calendar.MONTH is 0-based, so +1 gives the shown value; March is 2, shown as 3.
        int[] current = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setAdapter(range(firstValues[i], lastValues[i]));
            // Values run consecutively from firstValues, so index = value - first; year 2024 gives
            // index 124, March gives 2, the 15th gives 14.
            wheel.setCurrentItem(current[i] - firstValues[i]);
            wheel.setLabel(builder.labels != null ? builder.labels[i] : null);
            wheel.setCyclic(builder.cyclic);
            // setTextSize recomputes the row height but keeps the selected index, so calling it
            // after setCurrentItem keeps the preset.
            wheel.setTextSize(builder.textSize);
            wheel.setTextColorCenter(builder.textColor);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setCenterLabel(builder.centerLabel);
            // A GONE wheel takes no width but still holds the value set above, which
            // getSelectedTime reads.
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            // Width 0 with weight 1 splits the row evenly among the visible wheels.
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
            wheels[i] = wheel;
        }
        // Only year and month decide the month's length, so only those two wheels trigger a
        // rebuild.
        DayRangeListener dayRangeListener = new DayRangeListener(this);
        wheels[YEAR].setOnItemSelectedListener(dayRangeListener);
        wheels[MONTH].setOnItemSelectedListener(dayRangeListener);
    }

    private TextView createButton(String text, String tag) {
        TextView button = new TextView(context);
        // 15 dp of padding converted to pixels for this display.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15F,
                context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
        button.setTextColor(defaultButtonTextColor);
        // The tag is what onClick uses to tell confirm from cancel.
        button.setTag(tag);
        button.setOnClickListener(this);
        return button;
    }

    /**
     * Both ends inclusive; first greater than last gives an empty list.
     */
    private static List<Integer> range(int first, int last) {
        List<Integer> values = new ArrayList<Integer>();
        for (int v = first; v <= last; v++) {
            values.add(v);
        }
        return values;
    }

    /**
     * Gives the day wheel as many days as the chosen month of the chosen year has, keeping the
     * chosen day where it still exists.
     */
    void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear drops today's fields, so only the year, month and day set next count.
        calendar.clear();
        // The month index is used directly as Calendar's 0-based month, and day 1 keeps the date
        // valid; year index 124 with month index 1 is February 2024, giving 29 days.
        calendar.set(START_YEAR + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day wheel is rebuilt only when the month length differs from its item count.
        if (days != wheels[DAY].getItemsCount()) {
            int day = wheels[DAY].getCurrentItem();
            wheels[DAY].setAdapter(range(1, days));
            // The day index is clamped to the new length: index 30 (the 31st) moved into a 28-day
            // month becomes 27, the 28th.
            wheels[DAY].setCurrentItem(Math.min(day, days - 1));
        }
    }

    /**
     * The moment the wheels show; hidden wheels keep the current time's value.
     */
    Date getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day items start at 1, hence +1; hour, minute and second start at 0, so their index is
        // the value.
        calendar.set(START_YEAR + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(),
                wheels[DAY].getCurrentItem() + 1, wheels[HOUR].getCurrentItem(),
                wheels[MINUTE].getCurrentItem(), wheels[SECOND].getCurrentItem());
        return calendar.getTime();
    }

    /**
     * Confirm reports the chosen time first; both buttons close the picker.
     */
    @Override
    public void onClick(View v) {
        // Without a listener, confirm only closes the picker; clickView is inherited from the base
        // picker.
        if (SUBMIT_TAG.equals(v.getTag()) && timeSelectListener != null) {
            timeSelectListener.onTimeSelect(getSelectedTime(), clickView);
        }
        this.dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Defaults: all six wheels shown, no labels, not cyclic, text size 18 sp, centred labels.
     * Colours left at 0 keep the wheel's own.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * initViews reads entries 0 to 5, one per wheel position.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        private boolean cyclic;
        private int textColor;
        private int textSize = 18;
        private boolean centerLabel = true;
        private int dividerColor;
        /**
         * Handed to the base picker as parentView in the constructor.
         */
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which of year, month, day, hour, minute and second show.
         */
        public Builder setType(boolean[] type) {
            // The array must hold at least six entries, in wheel order.
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            // Always six entries, in wheel order; null entries leave that wheel without a label.
            this.labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Wheel text size in sp.
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * The view the picker is laid over; null means the activity's content view.
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
