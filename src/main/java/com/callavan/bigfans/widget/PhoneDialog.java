/*
 * Dialog that collects a trimmed phone number and a gender and hands them, with the stored userId,
 * to a confirmListener. The views are looked up in onCreate, which runs before any button click
 * can reach onClick.
 */
package com.callavan.bigfans.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.callavan.bigfans.R;

/**
 * Asks for the phone number and gender to bind; the userId is the stored one.
 */
public class PhoneDialog extends Dialog implements View.OnClickListener {

    /**
     * Default title, kept when the two-argument constructor is used; that constructor also leaves
     * listener null, so confirm then only dismisses.
     */
    private String title = "绑定手机号";
    private confirmListener listener;
    private EditText phone;
    private RadioButton man;

    public PhoneDialog(Context context, int theme) {
        super(context, theme);
    }

    public PhoneDialog(Context context, int theme, String title, confirmListener listener) {
        super(context, theme);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone);
        ((TextView) findViewById(R.id.phone_title)).setText(title);
        phone = (EditText) findViewById(R.id.phone_input);
        man = (RadioButton) findViewById(R.id.phone_man);
        ((Button) findViewById(R.id.phone_confirm)).setOnClickListener(this);
        ((Button) findViewById(R.id.phone_cancel)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.phone_confirm && listener != null) {
            // Falls back to an empty userId when none was stored. An empty phone is passed on as
            // it is, so any check is left to the listener.
            String userId = getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("userId", "");
            // Gender is the string 1 for a checked man button, else 0.
            listener.confirm(phone.getText().toString().trim(), man.isChecked() ? "1" : "0", userId);
        }
        // Every click, cancel or confirm, closes the dialog.
        dismiss();
    }

    public interface confirmListener {
        void confirm(String tel, String gender, String userId);
    }
}
