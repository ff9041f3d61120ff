// Part of the CircleDialog 2.x stand-in (not served by any registry): the DialogFragment that
// CircleDialog.Builder.show() returns, built on the support library's AlertDialog.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TextParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows the parts a CircleDialog.Builder collected. A button or item click calls its listener and
 * closes the dialog. Dropped when it is recreated, since the builder is not kept.
 */
public class AlertDialogFragment extends DialogFragment {

    CircleDialog.Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This stub shows the support library's standard AlertDialog, which takes its look from
        // the app theme, unlike CircleDialog, which draws its own rounded views.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        if (builder.titleParams.text != null) {
            alert.setTitle(builder.titleParams.text);
        }
        if (builder.textParams.text != null) {
            alert.setMessage(builder.textParams.text);
        }
        if (builder.itemsParams.items != null) {
            alert.setAdapter(new ItemsAdapter(getActivity(), builder.itemsParams), new ClickHandler(null));
        }
        if (builder.positiveParams.text != null) {
            alert.setPositiveButton(builder.positiveParams.text, new ClickHandler(builder.positiveParams));
        }
        if (builder.negativeParams.text != null) {
            alert.setNegativeButton(builder.negativeParams.text, new ClickHandler(builder.negativeParams));
        }
        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(builder.dialogParams.canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) {
            return;
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(builder.dialogParams.gravity);
        }
        TextParams textParams = builder.textParams;
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            if (textParams.padding != null && textParams.padding.length == 4) {
                int[] padding = textParams.padding;
                message.setPadding(padding[0], padding[1], padding[2], padding[3]);
            }
            style(message, textParams.textColor, textParams.textSize);
        }
        styleButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), builder.positiveParams);
        styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), builder.negativeParams);
    }

    private static void styleButton(TextView button, ButtonParams params) {
        if (button != null) {
            style(button, params.textColor, params.textSize);
        }
    }

    static void style(TextView view, int textColor, int textSizePx) {
        if (textColor != 0) {
            view.setTextColor(textColor);
        }
        if (textSizePx > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    /**
     * Calls the View.OnClickListener of a button, or the item listener for a list click.
     */
    private class ClickHandler implements DialogInterface.OnClickListener {
        private final ButtonParams button;

        ClickHandler(ButtonParams button) {
            this.button = button;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            AlertDialog alert = (AlertDialog) dialog;
            if (button != null) {
                if (button.listener != null) {
                    button.listener.onClick(alert.getButton(which));
                }
            } else if (builder.itemsParams.listener != null) {
                ListView list = alert.getListView();
                View item = list.getChildAt(which - list.getFirstVisiblePosition());
                builder.itemsParams.listener.onItemClick(list, item, which, which);
            }
        }
    }

    /**
     * The items as text rows in the colour of the items params.
     */
    private static class ItemsAdapter extends ArrayAdapter<String> {
        private final int textColor;

        ItemsAdapter(Context context, ItemsParams params) {
            super(context, android.R.layout.simple_list_item_1, toTexts(params.items));
            textColor = params.textColor;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            style(view, textColor, 0);
            return view;
        }

        private static List<String> toTexts(Object items) {
            List<String> texts = new ArrayList<String>();
            if (items instanceof Object[]) {
                for (Object item : (Object[]) items) {
                    texts.add(String.valueOf(item));
                }
            } else if (items instanceof Collection) {
                for (Object item : (Collection<?>) items) {
                    texts.add(String.valueOf(item));
                }
            }
            return texts;
        }
    }
}
