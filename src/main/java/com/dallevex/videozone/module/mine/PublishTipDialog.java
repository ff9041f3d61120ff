/*
 * Shows a centered tip dialog inflated from view_mine_publish_tip that neither the back key nor a
 * touch outside can cancel, so the close image is the only way to dismiss it. newInstance sets
 * those flags, the gravity, a width of 1F and a 30dp corner radius converted to px. createView
 * inflates the layout, and onActivityCreated wires the close image to onClick, which dismisses the
 * dialog.
 */
package com.dallevex.videozone.module.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.videozone.R;
import com.mylhyl.circledialog.BaseCircleDialog;

public class PublishTipDialog extends BaseCircleDialog implements View.OnClickListener{


    public static PublishTipDialog newInstance() {
        PublishTipDialog publishDialog = new PublishTipDialog();
        publishDialog.setCanceledBack(false);
        publishDialog.setCanceledOnTouchOutside(false);
        publishDialog.setGravity(Gravity.CENTER);
        publishDialog.setWidth(1F);
        publishDialog.setRadius(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(30F));
        return publishDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_mine_publish_tip, parent, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs here rather than in createView because getView only returns the inflated
        // layout after the view has been created.
        getView().findViewById(R.id.imgClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgClose:
                dismiss();
                break;
        }
    }
}
