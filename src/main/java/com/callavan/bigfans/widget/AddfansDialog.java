/*
 * Shows a two-step add-fans introduction dialog and reports the final confirmation to an
 * onContactListener. The title, three text lines and action-button label come from the long
 * constructor. The first tap on the action button swaps in the second page's texts and relabels
 * the button "开始加粉". A tap while that label is showing calls onLoad and dismisses the dialog. The
 * button's label is the only record of which step the dialog is on.
 */
package com.callavan.bigfans.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callavan.bigfans.R;

public class AddfansDialog extends Dialog {


    /**
     * 回调监听
     */
    private onContactListener mOnContactListener;
    /**
     * 数据加载
     */
    private String title;
    private String text1;
    private String text2;
    private String text3;
    private String btntext;

    /**
     * dialog的控件
     */
    private TextView fansTitle;
    private TextView addtext_1;
    private TextView addtext_2;
    private TextView addtext_3;
    private Button close;
    private Button next;

    /**
     * 构造函数
     *
     * @param context
     */
    public AddfansDialog(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param theme
     */
    public AddfansDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * @param context
     * @param theme
     * @param Title
     * @param text_1
     * @param text_2
     * @param mOnContactListener 构造函数
     */
    public AddfansDialog(Context context, int theme, String Title, String text_1, String text_2, String text_3, String next, onContactListener mOnContactListener) {
        super(context, theme);

        // The five strings are only stored here. They reach the views in initView, which runs
        // after setContentView in onCreate.
        this.title = Title;
        this.text1 = text_1;
        this.text2 = text_2;
        this.text3 = text_3;
        this.btntext = next;
        this.mOnContactListener = mOnContactListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addfans);
        // Taps outside the dialog do not close it, so the user leaves through the close button or
        // the action button's second step.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {

        fansTitle = (TextView)findViewById(R.id.fans_title);
        addtext_1 = (TextView) findViewById(R.id.addtext_1);
        addtext_2 = (TextView) findViewById(R.id.addtext_2);
        addtext_3 = (TextView) findViewById(R.id.addtext_3);
        close = (Button) findViewById(R.id.btn_close);
        next = (Button) findViewById(R.id.next);
        next.setText(btntext);

        fansTitle.setText(title);
        addtext_1.setText(text1);
        addtext_2.setText(text2);
        addtext_3.setText(text3);

        // The step is detected by comparing the button's current text with "开始加粉". If the
        // constructor's label is already that string, the first tap goes straight to onLoad and
        // the second page is never shown.
        next.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发起一个添加粉丝
                if (next.getText().equals("开始加粉")) {
                    mOnContactListener.onLoad();
                    dismiss();
                }
                //第二个弹窗
                next.setText("开始加粉");
                fansTitle.setText("首次加粉，简易教学（二）");
                addtext_1.setText("1、社交软件里好的头像和昵称，能提升加粉效果");
                addtext_2.setText("2、您也可以开通VIP，加粉效果更快，更好");
                addtext_3.setText("3、点击“开始加粉”，请在弹出的选项里选择“允许”或“接受”。");
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         dismiss();
                                     }
                                 });

        }

    /**
     * 回调函数
     */
    public interface onContactListener {
        /**
         * Called once the user confirms on the second page, before the dialog dismisses itself.
         */
        public void onLoad();
    }
}
