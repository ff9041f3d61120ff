/*
 * Small drop-down menu that lists option strings in a RecyclerView. The constructor wires a
 * MoreItemAdapter and an ItemClickHandler; the handler reports the tapped text to the caller's
 * listener and then closes this popup through dismissPopup. Callers show the menu with
 * showDropDownWithOffset or showDropDown. Both do nothing while the menu is already showing.
 */
package com.dallevex.videozone.ui.reportpopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.videozone.R;

import java.util.List;

public class ReportMorePopup extends PopupWindow {
    private RecyclerView recyclerView;
    private MoreItemAdapter adapter;

    public ReportMorePopup(Activity context, List<String> data, OnItemSelectListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.more_pop, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_rv);
        adapter = new MoreItemAdapter(context, R.layout.item_pop, data);
        // The same data list goes to the adapter and to the handler, so a clicked position indexes
        // the string that was displayed.
        adapter.setOnItemClickListener(new ItemClickHandler(this, listener, data));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a transparent background drawable, so a touch
        // outside the menu closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void showDropDownWithOffset(View targetView) {
        if (!isShowing()) {
            // Places the menu 63 dp to the left of and 10 dp above the default spot under the
            // anchor, converted to pixels with the app context.
            showAsDropDown(targetView, 0 - DensityUtil.dpToPx(BaseApp.appContext, 63), 0 - DensityUtil.dpToPx(BaseApp.appContext, 10));
        }
    }

    public void showDropDown(View targetView, int offsetX, int offsetY) {
        if (!isShowing()) {
            showAsDropDown(targetView, offsetX, offsetY);
        }
    }

    /**
     * Guarded by isShowing, so calling it on a closed popup does nothing.
     */
    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Receives the text of the tapped option, for example ReportMenuOptions.deleteLabel.
     */
    public interface OnItemSelectListener {
        void onItemSelected(String optionText);
    }
}
