/*
 * Binds GroupFragment's groupView field to the GroupView with id groupview inside the fragment's
 * root, and nulls it on unbind.
 */
package com.callavan.bigfans.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.view.views.GroupView;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  @UiThread
  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type.
    target.groupView = Utils.findRequiredViewAsType(source, R.id.groupview, "field 'groupView'", GroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupView = null;
  }
}
