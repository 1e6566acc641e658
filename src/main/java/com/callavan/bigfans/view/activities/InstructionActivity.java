/*
 * Shows the instruction layout and hands its InstructionView to an InstructionPresenter, which,
 * unlike the other screens, gets no context.
 */
package com.callavan.bigfans.view.activities;

import android.os.Bundle;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;
import com.callavan.bigfans.presenter.InstructionPresenter;
import com.callavan.bigfans.view.views.InstructionView;

public class InstructionActivity extends BaseActivity {

    InstructionView instructionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        instructionView = (InstructionView) findViewById(R.id.instructionview);
        // The view comes from findViewById, so BaseActivity has no ButterKnife binding to release.
        new InstructionPresenter(instructionView);
    }
}
