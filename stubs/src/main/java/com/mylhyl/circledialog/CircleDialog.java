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
     * Collects a dialog's parts and styles, in any order, and shows it. A part whose text (or
     * items) is never set is left out of the dialog.
     */
    public static class Builder {

        final FragmentActivity activity;
        final DialogParams dialogParams = new DialogParams();
        final TitleParams titleParams = new TitleParams();
        final TextParams textParams = new TextParams();
        final ItemsParams itemsParams = new ItemsParams();
        final ButtonParams positiveParams = new ButtonParams();
        final ButtonParams negativeParams = new ButtonParams();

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
            titleParams.text = text;
            return this;
        }

        public Builder setText(String text) {
            textParams.text = text;
            return this;
        }

        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            itemsParams.items = items;
            itemsParams.listener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveParams.text = text;
            positiveParams.listener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeParams.text = text;
            negativeParams.listener = listener;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            if (config != null) {
                config.onConfig(titleParams);
            }
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        public Builder configItems(ConfigItems config) {
            config.onConfig(itemsParams);
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positiveParams);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public DialogFragment show() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.builder = this;
            fragment.show(activity.getSupportFragmentManager(), "CircleDialog");
            return fragment;
        }
    }
}
