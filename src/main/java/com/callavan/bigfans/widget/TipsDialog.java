/*
 * Shows a message with confirm and cancel buttons. Confirm calls ConfirmListener.confirmed before
 * the dialog closes, while cancel only closes it.
 */
package com.callavan.bigfans.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callavan.bigfans.R;

public class TipsDialog extends Dialog implements View.OnClickListener {

    private String content;
    private ConfirmListener listener;

    /**
     * The content is kept here and put into tips_content only in onCreate, so it is fixed once the
     * dialog is built.
     */
    public TipsDialog(Context context, int theme, String content, int type, ConfirmListener listener) {
        super(context, theme);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        ((TextView) findViewById(R.id.tips_content)).setText(content);
        ((Button) findViewById(R.id.tips_confirm)).setOnClickListener(this);
        ((Button) findViewById(R.id.tips_cancel)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null listener is allowed, and confirm then only dismisses.
        if (view.getId() == R.id.tips_confirm && listener != null) {
            listener.confirmed();
        }
        dismiss();
    }

    public interface ConfirmListener {
        void confirmed();
    }
}
