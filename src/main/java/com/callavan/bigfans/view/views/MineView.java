/*
 * Drives the profile screen: it shows a saved head image, lets the user pick a new one from the
 * gallery, and sends the other rows to navigation helpers. initView loads the newest stored
 * ImageInfo and registers a picture listener on the host MainActivity. A tap on the head image
 * starts the gallery pick through that activity, and a chosen picture reaches this view only
 * through that listener. The listener shows the picture, uploads it through the presenter and
 * stores its bytes locally. The host context must be a MainActivity.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.model.bean.ImageInfo;
import com.callavan.bigfans.presenter.contract.MineContract;
import com.callavan.bigfans.utils.JumpUtil;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.ScreenUtils;
import com.callavan.bigfans.utils.SystemUtils;
import com.callavan.bigfans.view.activities.MainActivity;

import org.litepal.crud.DataSupport;

public class MineView extends RootView<MineContract.Presenter> implements MineContract.View, View.OnClickListener {

    @BindView(R.id.feedback)
    RelativeLayout feedBack;
    @BindView(R.id.call)
    RelativeLayout mCall;
    @BindView(R.id.head_img)
    ImageButton headImg;
    @BindView(R.id.use_setting)
    RelativeLayout useSetting;
    @BindView(R.id.share)
    RelativeLayout mShare;

    /**
     * Request code for the gallery pick. Because the activity starts the pick, Android delivers
     * the result to MainActivity rather than to this view.
     */
    private static final int GALLERY_REQUEST_CODE=0;

    /**
     * Host activity, cast from mContext in initView. It is used both to start the gallery pick and
     * to register the picture callback.
     */
    MainActivity mainActivity;

    /**
     * Newest ImageInfo row in the local database, or null when no head image has been saved yet.
     */
    ImageInfo info;

    public MineView(Context context) {
        super(context);
    }

    public MineView(Context context, AttributeSet attr) {
        super(context,attr);
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.fragment_mine_view,this);
    }

    @Override
    protected void initView() {
        headImg = (ImageButton) findViewById(R.id.head_img);
        useSetting = (RelativeLayout) findViewById(R.id.use_setting);
        mShare = (RelativeLayout) findViewById(R.id.share);
        feedBack = (RelativeLayout) findViewById(R.id.feedback);
        mCall = (RelativeLayout) findViewById(R.id.call);
        // Throws ClassCastException unless this view sits inside a MainActivity.
        mainActivity = (MainActivity) mContext;
        // findLast returns the most recently saved row, so each new selection saved below replaces
        // older ones without deleting them. On a first launch it is null and the layout's default
        // image stays.
        info = DataSupport.findLast(ImageInfo.class);
        if (info!=null){
            headImg.setImageBitmap(ScreenUtils.byteToBitmap(info.getHead()));
        }
        // The callback runs in a fixed order: it updates the button first, then uploads, then
        // persists, so the screen changes even if the upload fails.
        mainActivity.setOnPictureSelectedListener(new MainActivity.OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {

                headImg.setImageBitmap(bitmap);
                // The upload is keyed by the device IMEI and carries the bitmap encoded as a
                // string by ScreenUtils.
                mPresenter.submitHead(SystemUtils.getIMEI(mContext),ScreenUtils.bitmapToString(bitmap));
                ImageInfo imageInfo=new ImageInfo();
                imageInfo.setHead(ScreenUtils.bitmapToBytes(bitmap));
                // Every selection inserts a new row instead of updating one; the findLast call in
                // initView picks the newest row on the next start.
                imageInfo.save();
                Log.e("bitmap",ScreenUtils.bitmapToString(bitmap));
            }
        });
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        mPresenter= Predication.checkNotNull(presenter);
    }

    @Override
    protected void initEvent() {
        headImg.setOnClickListener(this);
        useSetting.setOnClickListener(this);
        mShare.setOnClickListener(this);
        feedBack.setOnClickListener(this);
        mCall.setOnClickListener(this);
    }

    @Override
    public void showMsg() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.head_img:
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                mainActivity.startActivityForResult(intent, GALLERY_REQUEST_CODE);
                break;

            case R.id.use_setting:
                JumpUtil.jump2Ins(mContext);
                break;
            case R.id.share:
                JumpUtil.shareSys(mContext);
                break;
            case R.id.feedback:
               JumpUtil.jump2Fb(mContext);
                break;
            case R.id.call:
                String qqNumber = "123456789";
                // The package is checked before the mqqwpa chat URI is fired, because
                // startActivity with no handler for that scheme would throw
                // ActivityNotFoundException; otherwise only a toast is shown.
                if (SystemUtils.checkApkExist(mContext, "com.tencent.mobileqq")) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber + "&version=1")));
                } else {
                    Toast.makeText(mContext, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
