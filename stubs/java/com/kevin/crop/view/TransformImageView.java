// Stand-in for the UCrop image crop library (not served by any registry): the image view that
// reports load results to a listener.
package com.kevin.crop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TransformImageView extends ImageView {
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        /**
         * This stub never calls onRotate or onScale; the library reports each rotation and zoom.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener mTransformImageListener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }
}
