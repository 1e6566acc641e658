/*
 * Binds PersonFragment's personView field to the PersonView with id personview inside the
 * fragment's root, and nulls it on unbind.
 */
package com.callavan.bigfans.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.view.views.PersonView;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type.
    target.personView = Utils.findRequiredViewAsType(source, R.id.personview, "field 'personView'", PersonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personView = null;
  }
}
