/*
 * Hosts the main screen and two flows that meet here. On create it inflates the layout, binds
 * mainView and asks PermissionManager for the permissions in its RequestPermission annotation;
 * refused ones come back to onPermissionRefuse. A picked image goes to the crop screen, and a
 * successful crop is decoded and passed to the registered OnPictureSelectedListener.
 */
package com.callavan.bigfans.view.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.droid.visitor.EasyTap;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;
import com.callavan.bigfans.utils.JumpUtil;
import com.callavan.bigfans.utils.PermissionManager;
import com.callavan.bigfans.utils.RequestPermission;
import com.callavan.bigfans.view.views.MainView;
import com.callavan.bigfans.widget.TipsDialog;
import com.kevin.crop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@RequestPermission(value = Manifest.permission.READ_PHONE_STATE)

public class MainActivity extends BaseActivity {
    /**
     * Receives the cropped image's Uri and its decoded Bitmap. The bitmap is null when decoding
     * the file failed.
     */
    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }
    private static final int GALLERY_REQUEST_CODE = 0;

    @BindView(R.id.mainView)
    MainView mainView;

    /**
     * Fixed crop output file, cropImage.jpeg in the cache directory, so each crop overwrites the
     * last one.
     */
    private Uri mUri;

    /**
     * While this is null, a finished crop only shows the failure toast.
     */
    private OnPictureSelectedListener mOnPictureSelectedListener;

    PermissionManager permissionManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        // ButterKnife looks up the bound fields in the inflated layout, so this call must come
        // after setContentView.
        unbinder = ButterKnife.bind(this);
        // This instance keeps the activity and the pending permission list, so the same object
        // must receive the results.
        permissionManager=new PermissionManager();
        permissionManager.requestPermission(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("status","onResume");
        EasyTap.wake(this, 2, 1009, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity twice: once as the target for refusals and recreate, and once as
        // the Context for the preferences write.
        permissionManager.onRequestPermissionResult(requestCode,permissions,grantResults,this,this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK results and the crop error (result code 96) are handled here; others go
        // straight to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    startCropActivity(data.getData());
                    break;
                // crop finished
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
            }
        } else if (resultCode == 96) {
            // crop failed
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Crops to a square no larger than 512 by 512 pixels, writes the result to mUri and uses
     * CropActivity as the crop screen. The result returns to onActivityResult with
     * UCrop.REQUEST_CROP.
     */
    public void startCropActivity(Uri uri) {
        UCrop.of(uri, mUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * A missing output Uri and a missing listener lead to the same toast. If getBitmap throws, the
     * exception is only printed, and the listener still gets the Uri with a null bitmap.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener l) {
        mOnPictureSelectedListener = l;
    }

    /**
     * Only WRITE_CONTACTS, READ_PHONE_STATE and READ_CONTACTS get a dialog; any other permission
     * is just logged. Confirming any of these dialogs opens UselistActivity with type 3, which
     * shows the defeat text.
     */
    public  void onPermissionRefuse(String permission){
        Log.e("permision",permission);
        if(permission.equals(Manifest.permission.WRITE_CONTACTS)){
            new TipsDialog(this, R.style.dialog, "权限拒绝，请打开联系人权限", 1, new TipsDialog.ConfirmListener() {
                @Override
                public void confirmed() {
                    JumpUtil.jump2Us(MainActivity.this,3);
                }
            }).show();
        }
        else if(permission.equals(Manifest.permission.READ_PHONE_STATE)){
            new TipsDialog(this, R.style.dialog, "权限拒绝，请打开读取权限", 1, new TipsDialog.ConfirmListener() {
                @Override
                public void confirmed() {
                    JumpUtil.jump2Us(MainActivity.this,3);
                }
            }).show();
        }else if(permission.equals(Manifest.permission.READ_CONTACTS)){
            new TipsDialog(this, R.style.dialog, "权限拒绝，请打开联系人权限", 1, new TipsDialog.ConfirmListener() {
                @Override
                public void confirmed() {
                    JumpUtil.jump2Us(MainActivity.this,3);
                }
            }).show();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest intent rather
        // than the one that created the activity.
        setIntent(intent);
    }



}
