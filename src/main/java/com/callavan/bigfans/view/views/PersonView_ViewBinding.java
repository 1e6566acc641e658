/*
 * Binds PersonView's single recyclerView field to the person_view id as an EasyRecyclerView; a
 * missing or wrongly typed view fails at once, and the field name appears in the error. unbind
 * nulls the field and drops target, so a second unbind throws IllegalStateException.
 */
package com.callavan.bigfans.view.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PersonView_ViewBinding implements Unbinder {
  private PersonView target;

  @UiThread
  public PersonView_ViewBinding(PersonView target) {
    this(target, target);
  }

  @UiThread
  public PersonView_ViewBinding(PersonView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.person_view, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
