/*
 * Binds and releases MineView's five annotated view fields. The constructor looks up each id under
 * source and casts it to the field's type; a missing or wrongly typed view fails at once, and the
 * quoted field name appears in the error. unbind nulls the same fields and drops target, so
 * bindings can be cleared only once.
 */
package com.callavan.bigfans.view.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;

public class MineView_ViewBinding implements Unbinder {
  private MineView target;

  @UiThread
  public MineView_ViewBinding(MineView target) {
    // In the single-argument form, the view itself is the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public MineView_ViewBinding(MineView target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageButton.class);
    target.useSetting = Utils.findRequiredViewAsType(source, R.id.use_setting, "field 'useSetting'", RelativeLayout.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", RelativeLayout.class);
    target.feedBack = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedBack'", RelativeLayout.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.call, "field 'mCall'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineView target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.useSetting = null;
    target.mShare = null;
    target.feedBack = null;
    target.mCall = null;
  }
}
