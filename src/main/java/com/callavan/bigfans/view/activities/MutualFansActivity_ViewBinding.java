/*
 * Binds the view with id mutualfansview into MutualFansActivity's field named view, using the
 * window's decor view as the root when none is given. The lookup throws if that view is missing or
 * is not a MutualFansView. unbind nulls the field and the target, and a second unbind throws.
 */
package com.callavan.bigfans.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.view.views.MutualFansView;

public class MutualFansActivity_ViewBinding implements Unbinder {
  private MutualFansActivity target;

  @UiThread
  public MutualFansActivity_ViewBinding(MutualFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MutualFansActivity_ViewBinding(MutualFansActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredViewAsType(source, R.id.mutualfansview, "field 'view'", MutualFansView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MutualFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
