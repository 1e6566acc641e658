/*
 * Offers three VIP tiers and, when the user taps a tier they may buy, passes their stored user id
 * and the tier number to a PayListener, then closes. The caller supplies the current VIP level and
 * a VipList through the long constructor. initView labels the three buttons with each plan's price
 * and description, taken from the list's first three entries. onClick compares the tapped tier
 * with the current level to choose between a toast and a payment request.
 */
package com.callavan.bigfans.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callavan.bigfans.R;
import com.callavan.bigfans.model.bean.VipList;

public class PayDialog extends Dialog implements View.OnClickListener{

    private VipList mList;
    private Context mContext;
    private PayListener listener;

    /**
     * Tier numbers sent to PayListener.pay: tapping vip_level_1, 2 or 3 requests 1, 2 or 3
     * respectively.
     */
    int level1 = 1;
    int level2 = 2;
    int level3 = 3;
    /**
     * The user's current VIP level. The shorter constructors leave it 0, which every tier treats
     * as allowed to buy.
     */
    private int level;
    SharedPreferences sharedPreferences;

    private RelativeLayout close;
    private Button vip_1;
    private Button vip_2;
    private Button vip_3;
    private TextView vip_text_1;
    private TextView vip_text_2;
    private TextView vip_text_3;
    private RelativeLayout vip_level_1;
    private RelativeLayout vip_level_2;
    private RelativeLayout vip_level_3;


    public PayDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PayDialog(Context context, int Theme, int level, VipList list, PayListener listener) {
        super(context, Theme);
        this.mList = list;
        this.mContext = context;
        this.listener = listener;
        this.level = level;
    }

    public PayDialog(Context context, int Theme, PayListener listener) {
        super(context, Theme);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        close = (RelativeLayout) findViewById(R.id.close_pay);
        vip_1 = (Button) findViewById(R.id.ib_1);
        vip_2 = (Button) findViewById(R.id.ib_2);
        vip_3 = (Button) findViewById(R.id.ib_3);
        vip_text_1 = (TextView) findViewById(R.id.vip_text_1);
        vip_text_2 = (TextView) findViewById(R.id.vip_text_2);
        vip_text_3 = (TextView) findViewById(R.id.vip_text_3);
        vip_level_1 = (RelativeLayout) findViewById(R.id.vip_level_1);
        vip_level_2 = (RelativeLayout) findViewById(R.id.vip_level_2);
        vip_level_3 = (RelativeLayout) findViewById(R.id.vip_level_3);


        close.setOnClickListener(this);
        vip_level_1.setOnClickListener(this);
        vip_level_2.setOnClickListener(this);
        vip_level_3.setOnClickListener(this);
        // The user id is read from the private "user" preferences when a tier is tapped; a missing
        // entry is sent as "".
        sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);

        // Without a plan list (the shorter constructors) the buttons keep their layout texts.
        if (mList == null) {
            return;
        }
        // mList.list must hold at least three plans, in tier order. Each label is the tier name
        // with the price in yuan; for example, price 30 gives "VIP(30元)".
        String text = "VIP" + "(" + mList.list.get(0).price + "元)";
        vip_1.setText(text);
        String text2 = "黄金VIP" + "(" + mList.list.get(1).price + "元)";
        vip_2.setText(text2);
        String text3 = "钻石VIP" + "(" + mList.list.get(2).price + "元)";
        vip_3.setText(text3);

        vip_text_1.setText(mList.list.get(0).desc);
        vip_text_2.setText(mList.list.get(1).desc);
        vip_text_3.setText(mList.list.get(2).desc);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_pay:
                dismiss();
                break;
            case R.id.vip_level_1:
                // Tier 1: an equal level gets the same-tier toast and a higher level gets the
                // higher-tier toast; only level 0 pays. For example, level 2 tapping here sees the
                // second toast.
                if (level == level1) {
                    Toast.makeText(mContext, "您已购买该类型VIP", Toast.LENGTH_SHORT).show();
                } else {
                    if (level > level1) {
                        Toast.makeText(mContext, "您已购买更高级VIP", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is dismissed only after the callback runs; with no listener,
                        // the tap does nothing visible.
                        if (listener != null) {
                            listener.pay(sharedPreferences.getString("userId", ""), level1);
                            dismiss();
                        }
                    }
                }
                break;
            case R.id.vip_level_2:
                // Tier 2: levels 0 and 1 pay for tier 2, level 2 gets the same-tier toast and
                // level 3 the higher-tier toast.
                if (level < level2) {
                    if (listener != null) {
                        listener.pay(sharedPreferences.getString("userId", ""), level2);
                        dismiss();
                    }
                } else if (level == level2) {
                    Toast.makeText(mContext, "您已购买该类型VIP", Toast.LENGTH_SHORT).show();

                } else if (level > level2) {
                    Toast.makeText(mContext, "您已购买更高级VIP", Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.pay(sharedPreferences.getString("userId", ""), level2);
                        dismiss();
                    }
                }
                break;
            case R.id.vip_level_3:
                // Tier 3 checks only for equality, so any lower level, 1 or 2 included, goes
                // straight to payment for tier 3.
                if (level == level3) {
                    Toast.makeText(mContext, "您已购买该类型VIP", Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.pay(sharedPreferences.getString("userId", ""), level3);
                        dismiss();
                    }
                }
                break;
        }

    }


    public interface PayListener {

        /**
         * vipLevel is always 1, 2 or 3 as sent from onClick.
         */
        public void pay(String userId, int vipLevel);

    }
}
