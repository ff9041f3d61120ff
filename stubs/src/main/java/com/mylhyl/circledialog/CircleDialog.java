// Stand-in for CircleDialog 2.x's CircleDialog and its Builder (not served by any registry). The
// dialog is the support library's AlertDialog inside a DialogFragment (AlertDialogFragment); the
// Config* callbacks style its title, message, list and buttons.
package com.mylhyl.circledialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;

/**
 * Entry point of the dialogs; see Builder.
 */
public class CircleDialog {

    /**
     * Collects a dialog's parts and styles, in any order, and shows it. A part that is never set
     * is left out of the dialog.
     */
    public static class Builder {

        final FragmentActivity activity;
        final DialogParams dialogParams = new DialogParams();
        TitleParams titleParams;
        TextParams textParams;
        ItemsParams itemsParams;
        ButtonParams positiveParams;
        ButtonParams negativeParams;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setGravity(int gravity) {
            dialogParams.gravity = gravity;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialogParams.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setTitle(String text) {
            title().text = text;
            return this;
        }

        public Builder setText(String text) {
            text().text = text;
            return this;
        }

        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            items().items = items;
            items().listener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive().text = text;
            positive().listener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative().text = text;
            negative().listener = listener;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            if (config != null) {
                config.onConfig(title());
            }
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(text());
            return this;
        }

        public Builder configItems(ConfigItems config) {
            config.onConfig(items());
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positive());
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negative());
            return this;
        }

        public DialogFragment show() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.builder = this;
            fragment.show(activity.getSupportFragmentManager(), "CircleDialog");
            return fragment;
        }

        private TitleParams title() {
            if (titleParams == null) {
                titleParams = new TitleParams();
            }
            return titleParams;
        }

        private TextParams text() {
            if (textParams == null) {
                textParams = new TextParams();
            }
            return textParams;
        }

        private ItemsParams items() {
            if (itemsParams == null) {
                itemsParams = new ItemsParams();
            }
            return itemsParams;
        }

        private ButtonParams positive() {
            if (positiveParams == null) {
                positiveParams = new ButtonParams();
            }
            return positiveParams;
        }

        private ButtonParams negative() {
            if (negativeParams == null) {
                negativeParams = new ButtonParams();
            }
            return negativeParams;
        }
    }
}
