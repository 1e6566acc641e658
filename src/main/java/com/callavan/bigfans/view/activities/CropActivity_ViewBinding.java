/*
 * Connects CropActivity to its layout by storing the view with id cropview in the activity's
 * cropView field. Without an explicit root, the window's decor view is searched, and a missing or
 * wrongly typed view throws. unbind nulls the field and the target, and a repeated unbind throws.
 */
package com.callavan.bigfans.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.view.views.CropView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.cropView = Utils.findRequiredViewAsType(source, R.id.cropview, "field 'cropView'", CropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropView = null;
  }
}
