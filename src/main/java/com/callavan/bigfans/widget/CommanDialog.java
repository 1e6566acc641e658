/*
 * Shows a sign-in success dialog with the day count passed to the constructor, formatted as "第N天",
 * and a fixed reward note. Its close button dismisses it.
 */
package com.callavan.bigfans.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callavan.bigfans.R;

public class CommanDialog extends Dialog implements View.OnClickListener {

    ImageButton closeBtn;
    TextView loginDays;
    TextView signFans;
    TextView signTitle;
    int days;
    int num;

    public CommanDialog(Context context) {
        super(context);
    }

    public CommanDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * days stays 0 with the shorter constructors, in which case the dialog reads "第0天".
     */
    public CommanDialog(Context context, int theme, int days) {
        super(context, theme);
        this.days = days;
    }

    public CommanDialog(Context context, int theme, int days, int num) {
        super(context, theme);
        this.days = days;
        this.num = num;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_sign);
        initView();
    }

    private void initView() {
        loginDays = (TextView) findViewById(R.id.login_days);
        signTitle = (TextView) findViewById(R.id.sign_title);
        signFans = (TextView) findViewById(R.id.sign_fans);
        closeBtn = (ImageButton) findViewById(R.id.close_dg);

        closeBtn.setOnClickListener(this);
        // The count is inserted as a plain decimal; for example, days 7 gives "第7天".
        String day = "第" + String.valueOf(days) + "天";
        loginDays.setText(day);


        // The reward text is fixed here and does not depend on days or num.
        String signfans = "每累积签到5天，送50个加粉名额";
        signFans.setText(signfans);
        signTitle.setText("签到成功！");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_dg:
                dismiss();
                break;
        }
    }
}
