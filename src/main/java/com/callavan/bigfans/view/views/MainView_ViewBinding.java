/*
 * Fills MainView's pager and tabs fields from the view tree and clears them again on unbind. Each
 * binding object can be unbound once.
 */
package com.callavan.bigfans.view.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.widget.PageSelector;

public class MainView_ViewBinding implements Unbinder {
  private MainView target;

  @UiThread
  public MainView_ViewBinding(MainView target) {
    // Uses the view itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public MainView_ViewBinding(MainView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, when the id is missing or
    // belongs to a view of another type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'pager'", PageSelector.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.main_tabs, "field 'tabs'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
