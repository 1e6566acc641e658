/*
 * Inflates the activity_aaaa layout and keeps its RadioGroup with id radio in checklist; nothing
 * else is wired up.
 */
package com.callavan.bigfans.view.activities;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;

public class TestActivity extends BaseActivity {

    RadioGroup checklist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aaaa);
        checklist = (RadioGroup) findViewById(R.id.radio);
    }
}
