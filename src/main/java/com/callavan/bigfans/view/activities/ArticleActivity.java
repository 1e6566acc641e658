/*
 * Shows one text article passed in by JumpUtil.jump2Article. The "txt" extra fills the body,
 * "title" fills the header, and tapping the back area closes the screen.
 */
package com.callavan.bigfans.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;

public class ArticleActivity extends BaseActivity {
    TextView mainTitle;
    RelativeLayout rl;
    TextView article;
    ScrollView scrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        mainTitle = (TextView) findViewById(R.id.main_title);
        rl = (RelativeLayout) findViewById(R.id.back_rl);
        article = (TextView) findViewById(R.id.article);
        scrollView=(ScrollView) findViewById(R.id.scrollview);
        Intent intent = getIntent();
        String txt = intent.getStringExtra("txt");

        // Collapses each "\n\r" pair to a single "\n", so "a\n\rb" shows as two lines with no
        // stray carriage return left in the text.
        article.setText(txt.replace("\n\r", "\n"));

        mainTitle.setText(intent.getStringExtra("title"));

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
