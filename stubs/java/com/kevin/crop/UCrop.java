// Stand-in for the UCrop image crop library (not served by any registry): builds the intent that
// starts the crop activity and reads its result.
package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;

    private static final String EXTRA_PREFIX = "com.kevin.crop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_SET = EXTRA_PREFIX + ".AspectRatioSet";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_SET = EXTRA_PREFIX + ".MaxSizeSet";
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";

    private final Intent mCropIntent = new Intent();
    private Class<? extends Activity> mTargetActivity;

    private UCrop(Uri source, Uri destination) {
        mCropIntent.putExtra(EXTRA_INPUT_URI, source);
        mCropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_SET, true);
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mCropIntent.putExtra(EXTRA_MAX_SIZE_SET, true);
        mCropIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        mCropIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withTargetActivity(Class<? extends Activity> activity) {
        mTargetActivity = activity;
        return this;
    }

    // This stand-in has no crop screen of its own, so withTargetActivity must be called first.
    public void start(Activity activity) {
        if (mTargetActivity == null) {
            throw new IllegalStateException("withTargetActivity was not called");
        }
        mCropIntent.setClass(activity, mTargetActivity);
        activity.startActivityForResult(mCropIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        // A null intent gives null here and in getError; the library reads the extra without a
        // null check, so it throws instead.
        return intent == null ? null : (Uri) intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return intent == null ? null : (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }
}
