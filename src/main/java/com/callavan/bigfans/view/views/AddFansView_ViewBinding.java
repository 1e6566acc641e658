/*
 * Fills AddFansView's annotated fields by looking up each id in a source view, and clears them
 * again on unbind, following ButterKnife's Unbinder contract. Every lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is missing or has another type and names
 * the field in its message. The ids and types here must match the @BindView declarations.
 */
package com.callavan.bigfans.view.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;

public class AddFansView_ViewBinding implements Unbinder {
  private AddFansView target;

  /**
   * Uses the target itself as the search root, so the target must have inflated its layout before
   * binding.
   */
  @UiThread
  public AddFansView_ViewBinding(AddFansView target) {
    this(target, target);
  }

  @UiThread
  public AddFansView_ViewBinding(AddFansView target, View source) {
    this.target = target;

    target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
    target.main_title = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'main_title'", TextView.class);
    target.refresh_btn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refresh_btn'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageButton.class);
    target.deleteImageBtn = Utils.findRequiredViewAsType(source, R.id.deleteImageBtn, "field 'deleteImageBtn'", ImageButton.class);
    target.signImageBtn = Utils.findRequiredViewAsType(source, R.id.signImageBtn, "field 'signImageBtn'", ImageButton.class);
    target.screenList = Utils.findRequiredViewAsType(source, R.id.screen_list, "field 'screenList'", Button.class);
    target.addList = Utils.findRequiredViewAsType(source, R.id.add_list, "field 'addList'", Button.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", Button.class);
    target.buyVip = Utils.findRequiredViewAsType(source, R.id.buyVip, "field 'buyVip'", Button.class);
    target.left_layout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'left_layout'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
  }

  /**
   * Clears the target reference first, so a second call throws IllegalStateException. It then
   * nulls every bound field so the view no longer holds the child views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddFansView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rl = null;
    target.main_title = null;
    target.refresh_btn = null;
    target.refresh = null;
    target.deleteImageBtn = null;
    target.signImageBtn = null;
    target.screenList = null;
    target.addList = null;
    target.invite = null;
    target.buyVip = null;
    target.left_layout = null;
    target.drawerLayout = null;
    target.phoneNumber = null;
  }
}
