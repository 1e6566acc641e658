/*
 * Shows the crop layout and binds its CropView; no presenter is created, so BaseActivity only
 * releases the binding on destroy.
 */
package com.callavan.bigfans.view.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;
import com.callavan.bigfans.view.views.CropView;

public class CropActivity extends BaseActivity {

    @BindView(R.id.cropview)
    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Kept so BaseActivity can release it.
        unbinder = ButterKnife.bind(this);
    }
}
