// Stand-in for the UCrop image crop library (not served by any registry): the layer over the
// image; it draws nothing, so its settings have no effect.
package com.kevin.crop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDimmedColor(int dimmedColor) {
    }

    public void setOvalDimmedLayer(boolean ovalDimmedLayer) {
    }

    public void setShowCropFrame(boolean showCropFrame) {
    }

    public void setShowCropGrid(boolean showCropGrid) {
    }
}
