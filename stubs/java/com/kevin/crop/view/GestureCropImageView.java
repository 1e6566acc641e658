// Stand-in for the UCrop image crop library (not served by any registry): loads an image from a
// Uri, shows it fitted, and crops the largest centred region with the target aspect ratio.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.kevin.crop.util.BitmapLoadUtils;

import java.io.IOException;
import java.io.InputStream;

public class GestureCropImageView extends TransformImageView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mTargetAspectRatio;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private Bitmap mBitmap;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // This stand-in has no gestures, so these have no effect.
    public void setScaleEnabled(boolean scaleEnabled) {
    }

    public void setRotateEnabled(boolean rotateEnabled) {
    }

    // Loads later on the main thread, so a listener set right after this call is told the result.
    public void setImageUri(final Uri uri) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadImage(uri);
            }
        });
    }

    private void loadImage(Uri uri) {
        Bitmap bitmap = null;
        Exception error = null;
        InputStream in = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            // The image is decoded at full size on the main thread; the library decodes in the
            // background and downsamples large images.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            error = e;
        } finally {
            BitmapLoadUtils.close(in);
        }
        if (bitmap == null) {
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadFailure(
                        error != null ? error : new IOException("Cannot decode image: " + uri));
            }
            return;
        }
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadComplete();
        }
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    // The image always stays fitted inside the view, so there is nothing to move.
    public void setImageToWrapCropBounds() {
        setScaleType(ScaleType.FIT_CENTER);
    }

    // Returns a new bitmap (never the one shown), so the caller may recycle it.
    public Bitmap cropImage() {
        // The crop is always the centred region of the whole image; the library crops what lies
        // under the crop frame after the user's moves, zoom and rotation.
        if (mBitmap == null) {
            return null;
        }
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int cw = w;
        int ch = h;
        if (mTargetAspectRatio > 0) {
            if (w > h * mTargetAspectRatio) {
                cw = Math.max(1, Math.min(w, Math.round(h * mTargetAspectRatio)));
            } else {
                ch = Math.max(1, Math.min(h, Math.round(w / mTargetAspectRatio)));
            }
        }
        float scale = 1f;
        if (mMaxResultImageSizeX > 0 && cw > mMaxResultImageSizeX) {
            scale = mMaxResultImageSizeX / (float) cw;
        }
        if (mMaxResultImageSizeY > 0 && ch > mMaxResultImageSizeY) {
            scale = Math.min(scale, mMaxResultImageSizeY / (float) ch);
        }
        Bitmap result = Bitmap.createBitmap(mBitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cw * scale)),
                    Math.max(1, Math.round(ch * scale)), true);
            if (scaled != result && result != mBitmap) {
                result.recycle();
            }
            result = scaled;
        }
        if (result == mBitmap) {
            Bitmap.Config config = mBitmap.getConfig();
            result = mBitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, false);
        }
        return result;
    }
}
