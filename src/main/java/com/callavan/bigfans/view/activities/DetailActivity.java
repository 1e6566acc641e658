/*
 * Shows a detail screen whose presenter receives the view, an item id and a type read from the
 * launching intent.
 */
package com.callavan.bigfans.view.activities;

import android.os.Bundle;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;
import com.callavan.bigfans.presenter.DetailPresenter;
import com.callavan.bigfans.view.views.DetailView;

public class DetailActivity extends BaseActivity {

    DetailView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        detailView = (DetailView) findViewById(R.id.detailview);
        // Missing extras fall back to id 0 and type 1; the view comes from findViewById rather
        // than a binding.
        new DetailPresenter(detailView, getIntent().getIntExtra("id", 0), getIntent().getIntExtra("type", 1), this);
    }
}
