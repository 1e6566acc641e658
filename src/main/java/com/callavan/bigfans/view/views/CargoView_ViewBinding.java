/*
 * Binds CargoView's annotated fields to views found by ID in a source view, and clears them again
 * on unbind. Each lookup fails at construction if the ID is missing or the view has a different
 * type, so the layout must contain all five views.
 */
package com.callavan.bigfans.view.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CargoView_ViewBinding implements Unbinder {
  private CargoView target;

  @UiThread
  public CargoView_ViewBinding(CargoView target) {
    // Uses the CargoView itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CargoView_ViewBinding(CargoView target, View source) {
    this.target = target;

    target.backRl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'backRl'", RelativeLayout.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.mRefresh_btn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'mRefresh_btn'", RelativeLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cargolist, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoView target = this.target;
    // A second unbind throws. target is cleared before the fields so the binding cannot be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRl = null;
    target.mainTitle = null;
    target.mRefresh_btn = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
  }
}
