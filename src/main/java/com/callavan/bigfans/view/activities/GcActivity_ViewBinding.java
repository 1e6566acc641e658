/*
 * Binds the view with id gcview into GcActivity's gcView field, searching the decor view when no
 * root is given. The lookup throws if the view is absent or is not a GcView. unbind clears the
 * field and the target, and throws when called again.
 */
package com.callavan.bigfans.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.view.views.GcView;

public class GcActivity_ViewBinding implements Unbinder {
  private GcActivity target;

  @UiThread
  public GcActivity_ViewBinding(GcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GcActivity_ViewBinding(GcActivity target, View source) {
    this.target = target;

    target.gcView = Utils.findRequiredViewAsType(source, R.id.gcview, "field 'gcView'", GcView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gcView = null;
  }
}
