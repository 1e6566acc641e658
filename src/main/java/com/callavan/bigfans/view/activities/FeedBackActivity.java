/*
 * Shows the feedback layout and connects its FeedBackView to a FeedBackPresenter built with this
 * activity as context; views come from findViewById, so no unbinder is set.
 */
package com.callavan.bigfans.view.activities;

import android.os.Bundle;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;
import com.callavan.bigfans.presenter.FeedBackPresenter;
import com.callavan.bigfans.view.views.FeedBackView;

public class FeedBackActivity extends BaseActivity {

    FeedBackView feedBackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedBackView = (FeedBackView) findViewById(R.id.feedbackview);
        new FeedBackPresenter(feedBackView, this);
    }
}
