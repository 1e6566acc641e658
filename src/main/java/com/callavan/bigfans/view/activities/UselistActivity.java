/*
 * Shows one block of usage text chosen by the "type" extra, under the fixed title 使用说明, with a
 * back area that closes the screen.
 */
package com.callavan.bigfans.view.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;

public class UselistActivity extends BaseActivity {
    TextView title;
    RelativeLayout rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlist);
        title = (TextView) findViewById(R.id.main_title);
        rl = (RelativeLayout) findViewById(R.id.back_rl);
        // A missing extra gives 0. Types 0 to 5 map to the ready, use, clear, defeat, vip and
        // shouhou strings; any other value leaves the text as the layout set it.
        int type = getIntent().getIntExtra("type", 0);
        TextView textView = (TextView) findViewById(R.id.userIns);
        if (type == 0) {
            // Each literal backslash-n pair in the text becomes a real line break, so text written
            // as "a\nb" with a literal backslash shows on two lines.
            textView.setText(String.valueOf(getResources().getText(R.string.ready)).replace("\\n", "\n"));
        } else if (type == 1) {
            textView.setText(String.valueOf(getResources().getText(R.string.use)).replace("\\n", "\n"));
        }  else if (type==2) {
            textView.setText(String.valueOf(getResources().getText(R.string.clear)).replace("\\n", "\n"));
        } else if(type==3){
            textView.setText(String.valueOf(getResources().getText(R.string.defeat)).replace("\\n", "\n"));

        } else if(type==4){
            textView.setText(String.valueOf(getResources().getText(R.string.vip)).replace("\\n", "\n"));
        }else if(type==5){
            textView.setText(String.valueOf(getResources().getText(R.string.shouhou)).replace("\\n", "\n"));
        }
        title.setText("使用说明");
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
