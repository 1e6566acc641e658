/*
 * Binds CargoFragment's view field to the CargoView with id cargoView inside the fragment's
 * inflated root, and nulls it on unbind.
 */
package com.callavan.bigfans.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.view.views.CargoView;

public class CargoFragment_ViewBinding implements Unbinder {
  private CargoFragment target;

  @UiThread
  public CargoFragment_ViewBinding(CargoFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type.
    target.view = Utils.findRequiredViewAsType(source, R.id.cargoView, "field 'view'", CargoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
