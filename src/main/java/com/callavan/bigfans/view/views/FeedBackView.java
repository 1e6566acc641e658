/*
 * Collects three text inputs and a one-to-five star score, and hands them to the presenter once
 * all three inputs are filled. Every click on the screen goes through the single onClick switch,
 * which also drives the star row through the shared starImage and score fields. The presenter
 * answers through finish, which closes the hosting FeedBackActivity, and the back bar closes it
 * the same way. initView must run before initEvent, because the listeners are attached to widgets
 * that initView looks up.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.presenter.contract.FeedBackContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.view.activities.FeedBackActivity;

public class FeedBackView extends RootView<FeedBackContract.Presenter> implements FeedBackContract.View, View.OnClickListener {
    EditText input_phone;
    EditText input_QQ;
    EditText input_text;
    ImageButton star_1, star_2, star_3, star_4, star_5;
    Button commit;
    TextView title;
    RelativeLayout back;
    FeedBackActivity activity;
    /**
     * open and close are drawable resource ids. Star state is tracked by comparing starImage
     * against them, never by reading the buttons back.
     */
    int open = R.mipmap.yellowstar;
    int close = R.mipmap.greystar;
    /**
     * starImage holds the drawable of the last star action. It is shared by all five stars, so the
     * next tap on any star either lights stars (after a clear) or clears all five (after a light).
     */
    int starImage = close;
    /**
     * Starts at 1 although no star is lit, so submitting without touching the stars sends "1".
     * Each star tap overwrites it with that star's number, whether the tap lit the row or cleared
     * it.
     */
    int score = 1;

    public FeedBackView(Context context) {
        super(context);
    }

    public FeedBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_feedback_view, this);
    }

    @Override
    protected void initView() {
        back = (RelativeLayout) findViewById(R.id.back_rl);
        title = (TextView) findViewById(R.id.main_title);
        input_text = (EditText) findViewById(R.id.input_text);
        input_QQ = (EditText) findViewById(R.id.input_QQ);
        input_phone = (EditText) findViewById(R.id.input_phone);
        commit = (Button) findViewById(R.id.commit);
        star_1 = (ImageButton) findViewById(R.id.star_1);
        star_2 = (ImageButton) findViewById(R.id.star_2);
        star_3 = (ImageButton) findViewById(R.id.star_3);
        star_4 = (ImageButton) findViewById(R.id.star_4);
        star_5 = (ImageButton) findViewById(R.id.star_5);

        title.setText("反馈问题");
        // This cast throws ClassCastException unless the view is hosted in FeedBackActivity.
        activity = (FeedBackActivity) mContext;

    }

    @Override
    protected void initEvent() {
        star_1.setOnClickListener(this);
        star_2.setOnClickListener(this);
        star_3.setOnClickListener(this);
        star_4.setOnClickListener(this);
        star_5.setOnClickListener(this);
        commit.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setPresenter(@NonNull FeedBackContract.Presenter presenter) {
        mPresenter = Predication.checkNotNull(presenter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.commit:
                // All three inputs must be non-empty, but TextUtils.isEmpty only checks for null
                // or zero length, so whitespace alone passes. The score is sent as its decimal
                // string, for example "4".
                if (!TextUtils.isEmpty(input_text.getText().toString()) && !TextUtils.isEmpty(input_QQ.getText().toString()) && !TextUtils.isEmpty(input_phone.getText().toString())) {
                    mPresenter.feedBack(input_text.getText().toString(), input_QQ.getText().toString(), input_phone.getText().toString(), String.valueOf(score));
                } else {
                    Toast.makeText(mContext, "请填写完整!", Toast.LENGTH_SHORT).show();
                }
                break;
            // Every star case follows one pattern: from the cleared state, tapping star n lights
            // stars 1 to n; from the lit state, it clears all five. Example, starting all grey:
            // tapping star 3 lights stars 1 to 3 and sets score 3; tapping star 2 next clears all
            // five and sets score 2. The stored score can therefore be nonzero while no star is
            // shown.
            case R.id.star_1:
                if (starImage == close) {
                    starImage = open;
                    star_1.setBackgroundResource(starImage);
                } else if (starImage == open) {
                    // Whatever isClickable returns, the five resets below run afterwards, so this
                    // branch always ends with every star grey and starImage set to close.
                    if (star_2.isClickable()) {
                        starImage = open;
                        star_1.setBackgroundResource(starImage);
                    }
                    starImage = close;
                    star_1.setBackgroundResource(starImage);
                    star_2.setBackgroundResource(starImage);
                    star_3.setBackgroundResource(starImage);
                    star_4.setBackgroundResource(starImage);
                    star_5.setBackgroundResource(starImage);
                }
                score = 1;
                break;
            case R.id.star_2:
                // Lighting writes only stars 1 to n. Stars above n are not touched, and they are
                // grey because a lit row is always cleared before the next light.
                if (starImage == close) {
                    starImage = open;
                    star_1.setBackgroundResource(starImage);
                    star_2.setBackgroundResource(starImage);
                } else if (starImage == open) {
                    if (star_3.isClickable()) {
                        starImage = open;
                        star_1.setBackgroundResource(starImage);
                        star_2.setBackgroundResource(starImage);
                    }
                    starImage = close;
                    star_1.setBackgroundResource(starImage);
                    star_2.setBackgroundResource(starImage);
                    star_3.setBackgroundResource(starImage);
                    star_4.setBackgroundResource(starImage);
                    star_5.setBackgroundResource(starImage);
                }
                score = 2;
                break;
            case R.id.star_3:
                if (starImage == close) {
                    starImage = open;
                    star_1.setBackgroundResource(starImage);
                    star_2.setBackgroundResource(starImage);
                    star_3.setBackgroundResource(starImage);
                } else if (starImage == open) {
                    if (star_4.isClickable()) {
                        starImage = open;
                        star_1.setBackgroundResource(starImage);
                        star_2.setBackgroundResource(starImage);
                        star_3.setBackgroundResource(starImage);
                    }
                    starImage = close;
                    star_1.setBackgroundResource(starImage);
                    star_2.setBackgroundResource(starImage);
                    star_3.setBackgroundResource(starImage);
                    star_4.setBackgroundResource(starImage);
                    star_5.setBackgroundResource(starImage);
                }
                score = 3;
                break;
            case R.id.star_4:
                if (starImage == close) {
                    starImage = open;
                    star_1.setBackgroundResource(starImage);
                    star_2.setBackgroundResource(starImage);
                    star_3.setBackgroundResource(starImage);
                    star_4.setBackgroundResource(starImage);
                } else if (starImage == open) {
                    if (star_5.isClickable()) {
                        starImage = open;
                        star_1.setBackgroundResource(starImage);
                        star_2.setBackgroundResource(starImage);
                        star_3.setBackgroundResource(starImage);
                        star_4.setBackgroundResource(starImage);
                    }
                    starImage = close;
                    star_1.setBackgroundResource(starImage);
                    star_2.setBackgroundResource(starImage);
                    star_3.setBackgroundResource(starImage);
                    star_4.setBackgroundResource(starImage);
                    star_5.setBackgroundResource(starImage);
                }
                score = 4;
                break;
            case R.id.star_5:
                // Star 5 has no star above it, so its lit branch goes straight to clearing the
                // row.
                if (starImage == close) {
                    starImage = open;
                    star_1.setBackgroundResource(starImage);
                    star_2.setBackgroundResource(starImage);
                    star_3.setBackgroundResource(starImage);
                    star_4.setBackgroundResource(starImage);
                    star_5.setBackgroundResource(starImage);
                } else if (starImage == open) {
                    starImage = close;
                    star_1.setBackgroundResource(starImage);
                    star_2.setBackgroundResource(starImage);
                    star_3.setBackgroundResource(starImage);
                    star_4.setBackgroundResource(starImage);
                    star_5.setBackgroundResource(starImage);
                }
                score = 5;
                break;
            default:
                break;
        }
    }

    @Override
    public void finish(String response) {
        activity.finish();
    }
}
