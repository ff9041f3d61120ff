/*
 * Wheel picker dialog with up to three option columns, built on BasePickerView and configured
 * through its Builder. The constructor copies the builder's settings into fields and calls
 * initViews. initViews inflates either the default header layout, with submit, cancel and title
 * views, or a caller layout handed to a CustomListener. It then creates WheelOptions on the
 * layout's optionspicker container and pushes the wheel settings into it. Data goes in afterwards
 * through setPicker or setPickerUnlinked, each followed by updateSelection so the stored indices
 * are applied. A submit click reads the three current indices, passes them to the
 * OnOptionsSelectListener and closes the dialog.
 */
package com.dallevex.videozone.ui.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.wheelpicker.lib.WheelView;
import com.dallevex.videozone.ui.wheelpicker.listener.CustomListener;
import com.dallevex.videozone.ui.wheelpicker.view.BasePickerView;
import com.dallevex.videozone.ui.wheelpicker.view.WheelOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    /**
     * Tags set on the two buttons of the default layout. onClick tells the buttons apart by these
     * values.
     */
    private static final String SUBMIT_TAG = "submit";
    private static final String CANCEL_TAG = "cancel";
    /**
     * Layout inflated into contentContainer. Even with a custom listener, it must still contain a
     * LinearLayout with id optionspicker.
     */
    private int layoutResId;
    private int submitTextSize;
    private int titleTextSize;
    private int topBarColor;
    private int textColorCenter;
    private int submitColor;
    private int cancelColor;
    private String submitText;
    private String cancelText;

    private OnOptionsSelectListener onOptionsSelectListener;

    private Button submitButton, cancelButton;
    private TextView titleView;
    private RelativeLayout topBarLayout;
    private String labelFirst;
    private String labelSecond;
    private String labelThird;

    private boolean centerLabel;
    private Typeface typeface;
    private CustomListener customLayoutListener;
    private boolean dismissible;

    /**
     * Created in initViews. It holds the column data and the current indices.
     */
    WheelOptions<T> wheelOptions;
    private boolean cyclicFirst;
    private boolean cyclicSecond;
    private boolean cyclicThird;
    /**
     * Indices to select, applied to the wheels by updateSelection. A column not named by the last
     * setter keeps its earlier index.
     */
    private int selectedOption1;
    private int selectedOption2;
    private int selectedOption3;
    /**
     * Taken from the builder's loopFirst, which defaults to true. It is used both for the
     * container setup and for outside-touch cancelling.
     */
    private boolean cancelable;
    private String titleText;
    private int titleColor;

    private float lineSpacing;
    /**
     * Taken from the builder's loopSecond and passed to the WheelOptions constructor.
     */
    private boolean loop;
    private int itemsVisible;
    private WheelView.DividerType dividerType;
    private int dividerColor;
    private int wheelBackgroundColor;
    private int wheelTextSize;

    private int textGravity;

    public OptionsPickerView(Builder builder) {
        super(builder.context);
        // Overwritten below by the builder's value, whose default is also 1.6.
        this.lineSpacing = 1.6F;
        this.onOptionsSelectListener = builder.listener;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.titleText = builder.titleText;
        this.submitColor = builder.submitColor;
        this.cancelColor = builder.cancelColor;
        this.titleColor = builder.titleColor;
        this.wheelBackgroundColor = builder.backgroundColor;
        this.topBarColor = builder.topBarColor;
        this.submitTextSize = builder.submitTextSize;
        // How sizes map from the builder: the title view uses cancelTextSize (default 18), the
        // wheels use titleTextSize (default 18), and both buttons use submitTextSize (default 17).
        this.titleTextSize = builder.cancelTextSize;
        this.wheelTextSize = builder.titleTextSize;
        this.cyclicFirst = builder.cyclicFirst;
        this.cyclicSecond = builder.cyclicSecond;
        this.cyclicThird = builder.cyclicThird;
        this.cancelable = builder.loopFirst;
        this.loop = builder.loopSecond;
        this.centerLabel = builder.centerLabel;
        this.labelFirst = builder.labelFirst;
        this.labelSecond = builder.labelSecond;
        this.labelThird = builder.labelThird;
        this.typeface = builder.typeface;
        this.selectedOption1 = builder.selectedOption1;
        this.selectedOption2 = builder.selectedOption2;
        this.selectedOption3 = builder.selectedOption3;
        this.dividerColor = builder.dividerColor;
        // The center text color comes from the builder's itemsVisible field, which
        // setTextColorCenter writes. The visible item count comes from visibleCount, which
        // setItemsVisible writes.
        this.textColorCenter = builder.itemsVisible;
        this.itemsVisible = builder.visibleCount;
        this.lineSpacing = builder.lineSpacing;
        this.customLayoutListener = builder.customLayoutListener;
        this.layoutResId = builder.layoutResId;
        this.dismissible = builder.dismissible;
        this.dividerType = builder.dividerType;
        this.textGravity = builder.textGravity;
        // Inherited field taken from the builder's container, which is null unless setContainer
        // was called.
        this.parentView = builder.container;
        this.initViews(builder.context);
    }

    /**
     * Sets up the inherited container, gravity, animations and events first, then the content
     * layout, then the wheels. The optionspicker lookup needs the layout inflated first, and
     * titleView stays null on the custom-layout path.
     */
    private void initViews(Context context) {
        this.initContainer(this.cancelable);
        this.setGravity(this.textGravity);
        this.initAnimations();
        this.initEvents();
        if (this.customLayoutListener == null) {
            LayoutInflater.from(context).inflate(this.layoutResId, this.contentContainer);
            this.titleView = (TextView) this.findViewById(R.id.tvTitle);
            this.topBarLayout = (RelativeLayout) this.findViewById(R.id.rv_topbar);
            this.submitButton = (Button) this.findViewById(R.id.btnSubmit);
            this.cancelButton = (Button) this.findViewById(R.id.btnCancel);
            this.submitButton.setTag(SUBMIT_TAG);
            this.cancelButton.setTag(CANCEL_TAG);
            this.submitButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            // A null or empty text falls back to a built-in default label. A color of 0 counts as
            // unset and falls back to the inherited default.
            this.submitButton.setText(TextUtils.isEmpty(this.submitText) ? "\u786e\u5b9a" : this.submitText);
            this.cancelButton.setText(TextUtils.isEmpty(this.cancelText) ? "\u53d6\u6d88" : this.cancelText);
            this.titleView.setText(TextUtils.isEmpty(this.titleText) ? "" : this.titleText);
            this.submitButton.setTextColor(this.submitColor == 0 ? this.defaultButtonTextColor : this.submitColor);
            this.cancelButton.setTextColor(this.cancelColor == 0 ? this.defaultButtonTextColor : this.cancelColor);
            this.titleView.setTextColor(this.titleColor == 0 ? this.defaultTitleTextColor : this.titleColor);
            this.topBarLayout.setBackgroundColor(this.topBarColor == 0 ? this.defaultTopBarColor : this.topBarColor);
            this.submitButton.setTextSize(this.submitTextSize);
            this.cancelButton.setTextSize(this.submitTextSize);
            this.titleView.setTextSize(this.titleTextSize);
            this.titleView.setText(this.titleText);
        } else {
            // The caller's listener receives the inflated root view. This class registers itself
            // as click listener only on the default layout's buttons.
            this.customLayoutListener.customLayout(LayoutInflater.from(context).inflate(this.layoutResId, this.contentContainer));
        }

        LinearLayout optionspicker = (LinearLayout) this.findViewById(R.id.optionspicker);
        // A background color of 0 falls back to defaultBackgroundColor. The other wheel settings
        // below are passed through as given, including 0 or null.
        optionspicker.setBackgroundColor(this.wheelBackgroundColor == 0 ? this.defaultBackgroundColor : this.wheelBackgroundColor);
        this.wheelOptions = new WheelOptions<>(optionspicker, this.loop);
        this.wheelOptions.setTextSize(this.wheelTextSize);
        this.wheelOptions.setLabels(this.labelFirst, this.labelSecond, this.labelThird);
        this.wheelOptions.setCyclic(this.cyclicFirst, this.cyclicSecond, this.cyclicThird);
        this.wheelOptions.setTypeface(this.typeface);
        this.setOutsideCancelable(this.cancelable);
        // Null-checked because titleView exists only with the default layout.
        if (this.titleView != null) {
            this.titleView.setText(this.titleText);
        }

        this.wheelOptions.setItemsVisible(this.itemsVisible);
        this.wheelOptions.setDividerType(this.dividerType);
        this.wheelOptions.setLineSpacingMultiplier(this.lineSpacing);
        this.wheelOptions.setTextColorCenter(this.textColorCenter);
        this.wheelOptions.setDividerColor(this.dividerColor);
        this.wheelOptions.setCenterLabel(this.centerLabel);
    }

    /**
     * Each overload stores the given indices and reapplies them at once. For example,
     * setSelectOptions(2) after setSelectOptions(1, 4) selects 2, then 4, then the previous third
     * index.
     */
    public void setSelectOptions(int option1) {
        this.selectedOption1 = option1;
        this.updateSelection();
    }

    public void setSelectOptions(int option1, int option2) {
        this.selectedOption1 = option1;
        this.selectedOption2 = option2;
        this.updateSelection();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.selectedOption1 = option1;
        this.selectedOption2 = option2;
        this.selectedOption3 = option3;
        this.updateSelection();
    }

    /**
     * Applies all three stored indices in one call to WheelOptions.setCurrentItems. It is skipped
     * while wheelOptions is null.
     */
    private void updateSelection() {
        if (this.wheelOptions != null) {
            this.wheelOptions.setCurrentItems(this.selectedOption1, this.selectedOption2, this.selectedOption3);
        }

    }

    /**
     * Linked data: the second level holds one list per first-level item, and the third level one
     * list per second-level item. Missing levels are passed as null. The selection is reapplied
     * after the new data is set, so indices chosen on the builder take effect here.
     */
    public void setPicker(List<T> optionsItems) {
        this.setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.wheelOptions.setPicker(options1Items, options2Items, options3Items);
        this.updateSelection();
    }

    /**
     * Each column takes a flat list rather than lists nested under the previous column. The stored
     * indices are reapplied afterwards.
     */
    public void setPickerUnlinked(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.wheelOptions.setUnlinkedPicker(options1Items, options2Items, options3Items);
        this.updateSelection();
    }

    /**
     * Every click dismisses the dialog. Only the submit tag also calls onSubmit first, so the
     * listener sees the indices before the dialog closes. A view with a null tag would throw at
     * equals.
     */
    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (tag.equals(SUBMIT_TAG)) {
            this.onSubmit();
        }

        this.dismiss();
    }

    /**
     * Reads the three current indices from WheelOptions (elements 0, 1 and 2) and passes them
     * along with the inherited clickView. It does nothing without a listener, and it does not
     * close the dialog itself.
     */
    public void onSubmit() {
        if (this.onOptionsSelectListener != null) {
            int[] optionsCurrentItems = this.wheelOptions.getCurrentItems();
            this.onOptionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], this.clickView);
        }

    }

    @Override
    public boolean isDismissible() {
        return this.dismissible;
    }

    /**
     * Receives the selected index of each column and the view stored as clickView.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option1, int option2, int option3, View view);
    }

    /**
     * Collects settings for the constructor, and every setter returns this for chaining. Colors
     * left at 0 select the inherited defaults for the header, the buttons and the wheel
     * background.
     */
    public static class Builder {
        /**
         * Default layout. setLayout replaces it together with a CustomListener.
         */
        private int layoutResId = R.layout.pickerview_options;
        private int submitTextSize = 17;
        private int cancelTextSize = 18;
        private int titleTextSize = 18;
        private int backgroundColor;
        private int itemsVisible;
        private int dividerColor;
        private int visibleCount;
        private int textGravity;
        private int topBarColor;
        private int submitColor;
        private int cancelColor;
        private int titleColor;
        private String submitText;
        private String cancelText;
        private String titleText;
        /**
         * Both default to true. loopFirst becomes the picker's cancelable flag and loopSecond
         * becomes the WheelOptions loop flag.
         */
        private boolean loopFirst = true;
        private boolean loopSecond = true;
        private boolean centerLabel = true;
        private boolean dismissible;
        private int selectedOption1;
        private int selectedOption2;
        private int selectedOption3;
        private String labelFirst;
        private String labelSecond;
        private String labelThird;
        private Typeface typeface;
        private boolean cyclicFirst = false;
        private boolean cyclicSecond = false;
        private boolean cyclicThird = false;
        private Context context;
        private OnOptionsSelectListener listener;
        /**
         * Public, unlike the other fields, and copied into the inherited parentView.
         */
        public ViewGroup container;
        private CustomListener customLayoutListener;
        private WheelView.DividerType dividerType;
        private float lineSpacing = 1.6F;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String textContentConfirm) {
            this.submitText = textContentConfirm;
            return this;
        }

        public Builder setCancelText(String textContentCancel) {
            this.cancelText = textContentCancel;
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            this.titleText = textContentTitle;
            return this;
        }

        public Builder setDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public Builder setSubmitColor(int textColorConfirm) {
            this.submitColor = textColorConfirm;
            return this;
        }

        public Builder setCancelColor(int textColorCancel) {
            this.cancelColor = textColorCancel;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        /**
         * A null customListener keeps the default header wiring, which then needs tvTitle,
         * rv_topbar, btnSubmit and btnCancel in the new layout.
         */
        public Builder setLayout(int layoutRes, CustomListener customListener) {
            this.layoutResId = layoutRes;
            this.customLayoutListener = customListener;
            return this;
        }

        /**
         * Sets the title text color.
         */
        public Builder setTitleColor(int bgColorTitle) {
            this.titleColor = bgColorTitle;
            return this;
        }

        public Builder setBackgroundColor(int bgColorWheel) {
            this.backgroundColor = bgColorWheel;
            return this;
        }

        /**
         * Sets the background color of the header bar.
         */
        public Builder setTopBarColor(int titleBgColor) {
            this.topBarColor = titleBgColor;
            return this;
        }

        public Builder setSubmitTextSize(int textSizeSubmitCancel) {
            this.submitTextSize = textSizeSubmitCancel;
            return this;
        }

        /**
         * This value becomes the title view's text size in the picker.
         */
        public Builder setCancelTextSize(int textSizeTitle) {
            this.cancelTextSize = textSizeTitle;
            return this;
        }

        /**
         * This value becomes the wheel text size.
         */
        public Builder setTitleTextSize(int textSizeContent) {
            this.titleTextSize = textSizeContent;
            return this;
        }

        /**
         * Sets the picker's cancelable flag, which is used for the container setup and for
         * outside-touch cancelling.
         */
        public Builder setLoopFirst(boolean cancelable) {
            this.loopFirst = cancelable;
            return this;
        }

        @Deprecated
        public Builder setLoopSecond(boolean loop) {
            this.loopSecond = loop;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            this.labelFirst = label1;
            this.labelSecond = label2;
            this.labelThird = label3;
            return this;
        }

        public Builder setLineSpacing(float lineSpacingMultiplier) {
            this.lineSpacing = lineSpacingMultiplier;
            return this;
        }

        /**
         * Stored as visibleCount, which the picker passes to WheelOptions.setItemsVisible.
         */
        public Builder setItemsVisible(int itemsVisibleCount) {
            this.visibleCount = itemsVisibleCount;
            return this;
        }

        public Builder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * Stored in the itemsVisible field, which the picker uses as the wheels' center text
         * color.
         */
        public Builder setTextColorCenter(int textColorCenter) {
            this.itemsVisible = textColorCenter;
            return this;
        }

        public Builder setSelectedOption1(int selectedOption1) {
            this.selectedOption1 = selectedOption1;
            return this;
        }

        public Builder setTypeface(Typeface font) {
            this.typeface = font;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclicFirst = cyclic1;
            this.cyclicSecond = cyclic2;
            this.cyclicThird = cyclic3;
            return this;
        }

        /**
         * These setters overwrite only the indices they name. The others keep their earlier
         * values, which default to 0.
         */
        public Builder setSelectedOptions2(int option1, int option2) {
            this.selectedOption1 = option1;
            this.selectedOption2 = option2;
            return this;
        }

        public Builder setSelectedOptions3(int option1, int option2, int option3) {
            this.selectedOption1 = option1;
            this.selectedOption2 = option2;
            this.selectedOption3 = option3;
            return this;
        }

        public Builder setCenterLabel(boolean center) {
            this.centerLabel = center;
            return this;
        }

        /**
         * Builds the view right away, inflating layouts with the builder's Context.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
