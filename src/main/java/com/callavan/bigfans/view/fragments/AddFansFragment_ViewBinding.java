/*
 * Wires the AddFansView from a fragment's layout into AddFansFragment.view and clears it again on
 * unbind.
 */
package com.callavan.bigfans.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.view.views.AddFansView;

public class AddFansFragment_ViewBinding implements Unbinder {
  private AddFansFragment target;

  @UiThread
  public AddFansFragment_ViewBinding(AddFansFragment target, View source) {
    this.target = target;

    // Throws if addFansView is missing from source or is not an AddFansView.
    target.view = Utils.findRequiredViewAsType(source, R.id.addFansView, "field 'view'", AddFansView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFansFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
