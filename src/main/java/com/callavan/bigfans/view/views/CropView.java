/*
 * Runs the crop screen of CropActivity. It reads the source and output URIs and optional
 * aspect-ratio and size limits from the activity's intent, loads the image into a UCropView, and
 * fades it in once loaded. Finish crops the image, writes it to the output URI as JPEG and returns
 * RESULT_OK with that URI and the aspect ratio; cancel closes without setting a result. Load or
 * crop failures set result code 96 with the exception under the "com.kevin.crop.Error" extra.
 */
package com.callavan.bigfans.view.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.view.activities.CropActivity;
import com.kevin.crop.util.BitmapLoadUtils;
import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;

import java.io.OutputStream;

public class CropView extends RootView {
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    private CropActivity mCropActivity;
    Button finish;
    Button cancel;
    UCropView mUCropView;
    /**
     * Destination of the crop. setImageData reads it from the intent, and the success result
     * returns it.
     */
    private Uri mOutputUri;

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_crop_view, this);
    }

    @Override
    protected void initView() {
        // The cast fails unless the hosting context is a CropActivity. Every result and finish
        // call goes through it.
        mCropActivity = (CropActivity) mContext;
        finish = (Button) findViewById(R.id.finish_crop);
        cancel = (Button) findViewById(R.id.cancel_crop);
        mUCropView = (UCropView) findViewById(R.id.mCropView);
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        initCrops();
    }

    /**
     * Rotation and scale changes are ignored; only the load outcome triggers any work.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.crop_fade_in);
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The view becomes visible as the fade starts, and the image is fitted to
                    // cover the crop frame before it is seen.
                    mUCropView.setVisibility(View.VISIBLE);
                    mGestureCropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mUCropView.startAnimation(fadeInAnimation);
        }

        @Override
        public void onLoadFailure(Exception e) {

            // A load failure sends the exception back as the result and closes the screen.
            setResultException(e);
            mCropActivity.finish();
        }
    };

    @Override
    protected void initEvent() {
        mGestureCropImageView.setTransformImageListener(mImageListener);
        finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSaveImage();
            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set here, so the caller gets whatever was set before, which is the
                // activity's default canceled result unless an error was recorded.
                mCropActivity.finish();
            }
        });
    }

    /**
     * This method extracts all data from the incoming intent and setups views properly.
     */
    private void initCrops() {
        // Pinch scaling is allowed but rotation is not. The overlay draws a rectangular frame
        // without a grid over a semi-transparent black dim.
        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setRotateEnabled(false);

        mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
        mOverlayView.setOvalDimmedLayer(false);
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setShowCropGrid(false);

        Intent intent = mCropActivity.getIntent();
        setImageData(intent);
    }

    /**
     * This method extracts Uri for source image and output and setups CropImageView.
     */
    private void setImageData(Intent intent) {
        // Both URIs must be present. If either is missing, or loading the input throws, an error
        // result is set and the activity finishes, but the option reads below still run.
        Uri inputUri = intent.getParcelableExtra("com.kevin.crop.InputUri");
        mOutputUri = intent.getParcelableExtra("com.kevin.crop.OutputUri");
        if (inputUri != null && mOutputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                setResultException(e);
                mCropActivity.finish();
            }
        } else {
            setResultException(new NullPointerException("Both input and output Uri must be specified"));
            mCropActivity.finish();
        }

        // Example: X 16 and Y 9 give 16 / 9 ≈ 1.78. A zero or negative value on either side sets 0
        // instead.
        if (intent.getBooleanExtra("com.kevin.crop.AspectRatioSet", false)) {
            float aspectRatioX = intent.getFloatExtra("com.kevin.crop.AspectRatioX", 0.f);
            float aspectRatioY = intent.getFloatExtra("com.kevin.crop.AspectRatioY", 0.f);
            if (aspectRatioX > 0 && aspectRatioY > 0) {
                mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
            } else {
                mGestureCropImageView.setTargetAspectRatio(0.f);
            }
        }

        // Limits are applied only when both values are positive; otherwise a warning is logged and
        // no limit is set.
        if (intent.getBooleanExtra("com.kevin.crop.MaxSizeSet", false)) {
            int maxSizeX = intent.getIntExtra("com.kevin.crop.MaxSizeX", 0);
            int maxSizeY = intent.getIntExtra("com.kevin.crop.MaxSizeY", 0);
            if (maxSizeX > 0 && maxSizeY > 0) {
                mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
                mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
            } else {
                Log.w("CropActivity", "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    /**
     * Crops image and notifies caller.
     */
    private void cropAndSaveImage() {
        OutputStream outputStream = null;
        try {
            // If cropping yields no bitmap, the error result is recorded but the activity stays
            // open.
            Bitmap bitmap = mGestureCropImageView.cropImage();
            if (bitmap != null) {
                outputStream = mCropActivity.getContentResolver().openOutputStream(mOutputUri);
                // The bitmap is recycled only after compress has written it, and the success
                // result is set before finish so that the caller receives it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                bitmap.recycle();
                setResultUri(mOutputUri, mGestureCropImageView.getTargetAspectRatio());
                mCropActivity.finish();
            } else {
                setResultException(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        } catch (Exception e) {
            setResultException(e);
            mCropActivity.finish();
        } finally {
            // The output stream is closed on every path, including failures.
            BitmapLoadUtils.close(outputStream);
        }
    }

    private void setResultUri(Uri uri, float resultAspectRatio) {
        // The success result carries the output URI and the aspect ratio the crop view ended with.
        mCropActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("com.kevin.crop.OutputUri", uri).putExtra(
                "com.kevin.crop.CropAspectRatio", resultAspectRatio));
    }

    private void setResultException(Throwable throwable) {
        // Result code 96 marks a failure and is distinct from RESULT_OK. The throwable travels as
        // a Serializable extra.
        mCropActivity.setResult(96, new Intent().putExtra("com.kevin.crop.Error", throwable));
    }
}
