/*
 * Asks the user to pick a payment channel and reports it to a PayWayListener as an integer code,
 * then closes. The close button dismisses the dialog without a callback.
 */
package com.callavan.bigfans.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.callavan.bigfans.R;

public class PayWayDialog extends Dialog implements View.OnClickListener {

    Button wxPay;
    Button aliPay;
    ImageButton close;
    ProgressBar bar;
    Context mContext;
    PayWayListener listener;

    public PayWayDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public PayWayDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public PayWayDialog(Context context, int theme, PayWayListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.dialog_payway);
        // Outside taps are ignored, so the close button, a channel choice or the back key are the
        // ways out.
        setCanceledOnTouchOutside(false);
        bar = new ProgressBar(mContext);
        initView();

    }

    private void initView() {
        wxPay = (Button) findViewById(R.id.wxpay);
        aliPay = (Button) findViewById(R.id.aliPay);
        close = (ImageButton) findViewById(R.id.close_pw);

        wxPay.setOnClickListener(this);
        aliPay.setOnClickListener(this);
        close.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_pw:
                dismiss();
                break;

            // WeChat pay maps to code 3 and Alipay to code 2; these codes are what the listener
            // receives. Without a listener, neither payment button closes the dialog.
            case R.id.wxpay:
                if (listener != null) {
                    listener.Pay(3);
                    dismiss();
                }
                break;
            case R.id.aliPay:
                if (listener != null) {
                    listener.Pay(2);
                    dismiss();
                }
                break;


        }
    }

    public interface PayWayListener {
        /**
         * payType is 3 for WeChat pay or 2 for Alipay, as set in onClick.
         */
        public void Pay(int payType);
    }
}
