/*
 * Shared publish form: initView finds the fields and sets the title, initEvent wires back, QR
 * picking and submit, and each subclass decides what submit sends. Picking starts a gallery intent
 * with QR_REQUEST_CODE; the hosting activity's onActivityResult then calls setQrCode, which stores
 * the bitmap that the submit click encodes to Base64 along with the device IMEI.
 */
package com.callavan.bigfans.view.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.utils.ScreenUtils;
import com.callavan.bigfans.utils.SystemUtils;

import java.io.IOException;

/**
 * The form that publishes a card (CommitView, GcView); the QR picture is picked through the
 * activity's result.
 */
public abstract class CardFormView<T> extends RootView<T> {

    /**
     * Request code that the hosting activities compare in onActivityResult to recognise the
     * gallery pick.
     */
    public static final int QR_REQUEST_CODE = 1;

    TextView mainTitle;
    RelativeLayout backRl;
    ImageView qrImage;
    EditText vxin, tel, title, desc, province, city;
    Button submit;
    /**
     * Null until a picture is picked; submit then sends an empty QR string.
     */
    Bitmap qrBitmap;

    public CardFormView(Context context) {
        super(context);
    }

    public CardFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        // Plain findViewById, so these fields need no ButterKnife annotations; the subclass's
        // getLayout must already have added these ids.
        mainTitle = (TextView) findViewById(R.id.main_title);
        backRl = (RelativeLayout) findViewById(R.id.back_rl);
        qrImage = (ImageView) findViewById(R.id.commit_qr);
        vxin = (EditText) findViewById(R.id.commit_vxin);
        tel = (EditText) findViewById(R.id.commit_tel);
        title = (EditText) findViewById(R.id.commit_title);
        desc = (EditText) findViewById(R.id.commit_desc);
        province = (EditText) findViewById(R.id.commit_province);
        city = (EditText) findViewById(R.id.commit_city);
        submit = (Button) findViewById(R.id.commit_submit);
        mainTitle.setText("发布");
    }

    @Override
    protected void initEvent() {
        // mContext must be an Activity, because both back and pick cast it.
        backRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
        qrImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK over external images opens a gallery chooser; the result goes to the
                // activity, not to this view.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                ((Activity) mContext).startActivityForResult(intent, QR_REQUEST_CODE);
            }
        });
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the picked bitmap as Base64 JPEG at quality 90, or an empty string when
                // nothing was picked.
                submit(qrBitmap == null ? "" : ScreenUtils.bitmapToString(qrBitmap), SystemUtils.getIMEI(mContext));
            }
        });
    }

    protected abstract void submit(String qrCode, String imei);

    protected String text(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Shows the QR picture the user picked, which submit then sends.
     */
    public void setQrCode(Uri uri) {
        try {
            // Decodes the full-size image; an unreadable URI shows a toast and keeps the previous
            // bitmap.
            qrBitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
            qrImage.setImageBitmap(qrBitmap);
        } catch (IOException e) {
            Toast.makeText(mContext, "无法读取图片", Toast.LENGTH_SHORT).show();
        }
    }

    public void showError(String msg) {

    }
}
