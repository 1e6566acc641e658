/*
 * Connects CommitActivity to its layout by finding the view with id commitview and storing it in
 * the activity's commitView field. The one-argument constructor searches the window's decor view,
 * and the lookup throws if the view is missing or is not a CommitView. unbind clears both
 * references; calling it twice throws.
 */
package com.callavan.bigfans.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.view.views.CommitView;

public class CommitActivity_ViewBinding implements Unbinder {
  private CommitActivity target;

  @UiThread
  public CommitActivity_ViewBinding(CommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitActivity_ViewBinding(CommitActivity target, View source) {
    this.target = target;

    target.commitView = Utils.findRequiredViewAsType(source, R.id.commitview, "field 'commitView'", CommitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitView = null;
  }
}
