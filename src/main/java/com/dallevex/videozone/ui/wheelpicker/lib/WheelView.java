/*
 * One float, scrollOffset, holds the whole turn; drawing, the selected index and snapping all
 * derive from it and itemHeight, the centre paint's font height times the line spacing. Touch
 * moves change the offset directly, a fling seen by WheelFlingListener is handed to an
 * OverScroller, and computeScroll copies the scroller's position back each frame. When motion ends
 * the offset is rounded to a whole row, at once or by a short snap scroll, and notifySelected
 * reports the index only if it differs from the last one reported. setAdapter and setCurrentItem
 * update that reported index themselves, so they never fire the listener.
 */
package com.dallevex.videozone.ui.wheelpicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.dallevex.videozone.ui.wheelpicker.model.PickerItem;

import java.util.Collections;
import java.util.List;

/**
 * One vertical wheel of a picker. The item in the middle, between the two divider lines, is the
 * selected one; dragging or flinging turns the wheel and it always comes to rest on an item.
 * Items show their PickerItem text, anything else its toString().
 */
public class WheelView extends View {

    /**
     * FILL draws the dividers across the whole wheel, WRAP only around the selected text.
     */
    public enum DividerType {
        FILL, WRAP
    }

    /**
     * Called once the wheel has come to rest on another item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Rows the measured height holds by default.
     */
    private static final int DEFAULT_VISIBLE_COUNT = 7;
    private static final float DEFAULT_TEXT_SIZE_SP = 18F;
    private static final float DEFAULT_LINE_SPACING = 1.6F;
    /**
     * Length of a snap scroll in milliseconds.
     */
    private static final int SNAP_DURATION = 200;

    /**
     * Never null: setAdapter replaces null with an empty list.
     */
    private List<?> items = Collections.emptyList();
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private int visibleCount = DEFAULT_VISIBLE_COUNT;
    private float lineSpacing = DEFAULT_LINE_SPACING;
    private DividerType dividerType = DividerType.FILL;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Pixel height of one row, derived in updateItemHeight.
     */
    private float itemHeight;
    /**
     * How far the wheel has turned, in pixels: item i is in the middle at i * itemHeight.
     */
    private float scrollOffset;
    private float lastTouchY;
    /**
     * True while the scroller runs a fling rather than a snap; decides whether the end of the
     * motion snaps or settles.
     */
    private boolean flinging;
    /**
     * The index last set or reported; notifySelected compares against it.
     */
    private int reportedIndex;

    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        // The detector only reacts to flings; drags are handled in onTouchEvent.
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        outerPaint.setColor(0xFFA8A8A8);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F,
                getResources().getDisplayMetrics()));
        // Sets the row height from the start, so the index and offset arithmetic works before any
        // other setter.
        setTextSize(DEFAULT_TEXT_SIZE_SP);
    }

    public void setAdapter(List<?> items) {
        this.items = items != null ? items : Collections.emptyList();
        // The old selection is read against the old items, then clamped to the new size; index 30
        // with 28 new items becomes 27.
        int current = Math.min(getCurrentItem(), Math.max(this.items.size() - 1, 0));
        scroller.forceFinished(true);
        flinging = false;
        scrollOffset = current * itemHeight;
        reportedIndex = current;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        flinging = false;
        int count = items.size();
        // Clamped into range, e.g. -3 becomes 0 and 40 with 31 items becomes 30; the offset jumps
        // with no animation.
        int target = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        scrollOffset = target * itemHeight;
        reportedIndex = target;
        invalidate();
    }

    public int getCurrentItem() {
        int count = items.size();
        if (count == 0 || itemHeight <= 0) {
            return 0;
        }
        // Rounds to the nearest row: offset 95 with height 40 gives 2.375, so index 2.
        int index = Math.round(scrollOffset / itemHeight);
        if (cyclic) {
            // Cyclic offsets can run past either end; with 12 items index -1 maps to 11 and 13 to
            // 1.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /**
     * Size in sp. Changing it keeps the selected item.
     */
    public void setTextSize(float sizeSp) {
        // Sizes of 0 or less are ignored.
        if (sizeSp <= 0) {
            return;
        }
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        // A new font size changes the row height, so the offset is recalculated.
        updateItemHeight();
    }

    public void setTypeface(Typeface typeface) {
        if (typeface != null) {
            centerPaint.setTypeface(typeface);
            outerPaint.setTypeface(typeface);
            updateItemHeight();
        }
    }

    /**
     * An even count is raised to the next odd one, so one item sits in the middle. 0 or less keeps
     * the current count.
     */
    public void setItemsVisibleCount(int count) {
        if (count <= 0) {
            return;
        }
        // 6 becomes 7, giving one middle row with three on each side.
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacing = multiplier;
            updateItemHeight();
        }
    }

    public void setDividerType(DividerType dividerType) {
        if (dividerType != null) {
            this.dividerType = dividerType;
            invalidate();
        }
    }

    /**
     * A colour of 0 keeps the current one.
     */
    public void setTextColorCenter(int color) {
        if (color != 0) {
            centerPaint.setColor(color);
            invalidate();
        }
    }

    public void setDividerColor(int color) {
        if (color != 0) {
            dividerPaint.setColor(color);
            invalidate();
        }
    }

    private void updateItemHeight() {
        int current = getCurrentItem();
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the full text height; ascent -14 and descent
        // 4 give 18 * 1.6 = 28.8 px.
        itemHeight = (fm.descent - fm.ascent) * lineSpacing;
        // Keeps the selected index at the new row height.
        scrollOffset = current * itemHeight;
        requestLayout();
        invalidate();
    }

    private String textAt(int index) {
        Object item = items.get(index);
        String text;
        if (item instanceof PickerItem) {
            text = ((PickerItem) item).getPickerViewText();
        } else {
            text = String.valueOf(item);
        }
        if (text == null) {
            text = "";
        }
        // When the label is not centred it is appended to every item's text.
        if (!centerLabel && label != null) {
            text = text + label;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < items.size(); i++) {
            widest = Math.max(widest, centerPaint.measureText(textAt(i)));
        }
        if (centerLabel && label != null) {
            // The centred label sits to the right of the centred text, so twice its width keeps
            // equal room on both sides.
            widest += centerPaint.measureText(label) * 2;
        }
        // One extra row height of horizontal margin around the widest text.
        int wantedWidth = (int) (widest + itemHeight) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (itemHeight * visibleCount) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        float top = centerY - itemHeight / 2F;
        float bottom = centerY + itemHeight / 2F;

        if (count > 0 && itemHeight > 0) {
            // base is the row at or above the middle, shift the pixels past it: height 40 and
            // offset 90 give base 2 and shift 10.
            int base = (int) Math.floor(scrollOffset / itemHeight);
            float shift = scrollOffset - base * itemHeight;
            // One row beyond the visible half on each side, so partly shown rows at the edges
            // appear while turning; with 7 rows, k runs from -4 to 4.
            int half = visibleCount / 2 + 1;
            for (int k = -half; k <= half; k++) {
                int index = base + k;
                if (cyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                float itemCenter = centerY + k * itemHeight - shift;
                // Only a row whose centre lies within half a row of the middle gets the centre
                // paint.
                Paint paint = Math.abs(itemCenter - centerY) < itemHeight / 2F ? centerPaint : outerPaint;
                Paint.FontMetrics fm = paint.getFontMetrics();
                // Shifting the baseline by half of ascent + descent centres the glyphs vertically
                // on itemCenter.
                canvas.drawText(textAt(index), centerX, itemCenter - (fm.ascent + fm.descent) / 2F, paint);
            }
            if (centerLabel && label != null) {
                Paint.FontMetrics fm = centerPaint.getFontMetrics();
                float textWidth = centerPaint.measureText(textAt(getCurrentItem()));
                float labelWidth = centerPaint.measureText(label);
                // Drawn with its own centre just beyond the right edge of the selected text.
                canvas.drawText(label, centerX + textWidth / 2F + labelWidth / 2F, centerY - (fm.ascent + fm.descent) / 2F, centerPaint);
            }
        }

        float left = 0;
        float right = getWidth();
        // WRAP spans the selected text plus half a row on each side, limited to the view's width.
        if (dividerType == DividerType.WRAP && count > 0) {
            float textWidth = centerPaint.measureText(textAt(getCurrentItem()));
            left = Math.max(0, centerX - textWidth / 2F - itemHeight / 2F);
            right = Math.min(getWidth(), centerX + textWidth / 2F + itemHeight / 2F);
        }
        // The dividers mark the top and bottom of the middle row and are drawn even with no items.
        canvas.drawLine(left, top, right, top, dividerPaint);
        canvas.drawLine(left, bottom, right, bottom, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel takes no touches, leaving them to its parent.
        if (items.isEmpty()) {
            return false;
        }
        // The detector sees every event; flung is true when this event ends a fling, which has
        // then already started the scroller.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap.
                scroller.forceFinished(true);
                flinging = false;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset and brings later items into the middle;
                // non-cyclic wheels stop at the first and last item.
                scrollOffset = clampOffset(scrollOffset + lastTouchY - event.getY());
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Without a fling the wheel settles on the nearest row; a fling snaps once the
                // scroller stops.
                if (!flung) {
                    snapToItem();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts a fling from the current position; the wheel snaps to an item when it stops.
     */
    void fling(float velocityY) {
        // A non-cyclic fling stops between the first item's offset and the last's; a cyclic one
        // gets bounds near the int limits.
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1) * itemHeight);
        // Velocity is negated so a fling in one direction moves the items the same way a drag
        // does.
        scroller.fling(0, (int) scrollOffset, 0, (int) -velocityY, 0, 0, min, max);
        flinging = true;
        invalidate();
    }

    private void snapToItem() {
        if (itemHeight <= 0) {
            return;
        }
        // Height 40 and offset 95 give target 80 and distance -15, a 15 px scroll back over 200
        // ms.
        float target = Math.round(scrollOffset / itemHeight) * itemHeight;
        // Truncated to whole pixels, so a gap below one pixel counts as 0 and is closed directly.
        int distance = (int) (target - scrollOffset);
        if (distance == 0) {
            scrollOffset = target;
            notifySelected();
            invalidate();
            return;
        }
        scroller.startScroll(0, (int) scrollOffset, 0, distance, SNAP_DURATION);
        // A snap is not a fling, so the end of this scroll settles instead of snapping again.
        flinging = false;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on every frame the invalidate calls request, while the scroller moves.
        if (scroller.computeScrollOffset()) {
            scrollOffset = clampOffset(scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) {
                onScrollFinished();
            }
        } else if (flinging) {
            onScrollFinished();
        }
    }

    private void onScrollFinished() {
        if (flinging) {
            flinging = false;
            snapToItem();
        } else {
            // Rounding removes the sub-pixel error left by the scroller's whole-pixel positions.
            scrollOffset = Math.round(scrollOffset / itemHeight) * itemHeight;
            notifySelected();
        }
    }

    private float clampOffset(float offset) {
        if (cyclic) {
            return offset;
        }
        // Non-cyclic offsets stay between the first item's offset, 0, and the last's, (count - 1)
        // * itemHeight.
        return Math.max(0, Math.min(offset, (items.size() - 1) * itemHeight));
    }

    private void notifySelected() {
        int index = getCurrentItem();
        // Repeated settles on the same index stay silent.
        if (index != reportedIndex) {
            reportedIndex = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }
}
