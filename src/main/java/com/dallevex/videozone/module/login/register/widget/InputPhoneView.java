/*
 * Compound view for the first registration step: a phone field, a register button and a
 * terms-of-service link, inflated from view_input_phone. Every text change re-runs
 * updateButtonState, so the button is enabled only for a phone that StringUtils accepts as valid.
 * A tap runs a second local check and then hands the number to the PhoneInputListener. The button
 * gets its click handler only when setPhoneInputDelegate is called.
 */
package com.dallevex.videozone.module.login.register.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.widget.XEditText;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.app.base.BaseApp;

public class InputPhoneView extends LinearLayout implements XEditText.OnTextChangeListener
{

    private XEditText phoneEdit;

    private Button registerButton;

    private View serviceView;

    /**
     * Receiver of accepted numbers; it is null until setPhoneInputDelegate is called.
     */
    private PhoneInputListener delegate;

    /**
     * Every constructor routes to initView, so inflation and wiring happen the same way however
     * the view is created.
     */
    public InputPhoneView(Context context)
    {
        super(context);
        initView(context, null, 0, 0);
    }

    public InputPhoneView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public InputPhoneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InputPhoneView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }
    
    public void setPhoneInputDelegate(PhoneInputListener listener)
    {
        this.delegate = listener;
        // The click listener is attached here rather than in initView, so taps do nothing until a
        // delegate is set; calling this again replaces both.
        registerButton.setOnClickListener(new PhoneInputClickListener(this));
    }
    
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        // Inflates with this view as parent and attachToRoot true, so the layout's views become
        // children of this LinearLayout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_input_phone, InputPhoneView.this, true);
        
        phoneEdit = (XEditText) findViewById(R.id.edit_phone);
        registerButton = (Button) findViewById(R.id.btn_register);
        serviceView = findViewById(R.id.view_service);
        
        phoneEdit.setOnXTextChangeListener(this);
        // Runs once at construction so that the button starts disabled for an empty field, before
        // any text change fires.
        updateButtonState();
        // ServiceClickListener casts this context to Activity, so the view must be built with an
        // Activity context.
        serviceView.setOnClickListener(new ServiceClickListener(this, context));
    }

    public String getPhoneNumber()
    {
        return phoneEdit.getText().toString();
    }
    
    /**
     * Entry point for PhoneInputClickListener, and it does nothing when no network is available.
     * Otherwise the number must be non-empty, pass StringUtils.isNumeric, have at least 11
     * characters and start with 1. For example, 12345678901 reaches the delegate, while
     * 02345678901 and the 10-character 1234567890 get the invalid-phone toast.
     */
    final void onRegisterClick()
    {
        if (NetworkUtils.isNetworkAvailable(BaseApp.appContext))
        {
            String registePhone = this.phoneEdit.getText().toString();
            
            if (StringUtils.isEmpty(registePhone))
            {
                ToastUtil.show(R.string.text_check_phone_empty);
            }
            else
            {
                if (StringUtils.isNumeric(registePhone) && registePhone.length() >= 11 && registePhone.startsWith("1"))
                {
                    if (this.delegate != null)
                    {
                        this.delegate.onPhoneEntered(registePhone);
                    }
                }
                else
                {
                    ToastUtil.show(R.string.text_check_phone_valid);
                }
            }
        }
    }

    /**
     * Enables the button only when the text is non-empty and StringUtils.isValidPhone accepts it;
     * onRegisterClick checks again with its own rules.
     */
    private void updateButtonState()
    {
        String phone = phoneEdit.getText().toString();
        
        if (!StringUtils.isEmpty(phone)
                && StringUtils.isValidPhone(phone))
        {
            registerButton.setEnabled(true);
        }
        else
        {
            registerButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    /**
     * Only afterTextChanged is used, so the button state follows the final text of each edit.
     */
    @Override
    public void afterTextChanged(Editable s)
    {
        updateButtonState();
    }
}
