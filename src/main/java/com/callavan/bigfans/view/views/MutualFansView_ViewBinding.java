/*
 * Binds and releases MutualFansView's seven annotated fields: the title, back row, radio group,
 * both radio buttons, the CheckViewPager and the commit row. Each id is looked up under source and
 * cast to the declared type; a missing or wrongly typed view fails at once, and the quoted field
 * name appears in the error. unbind nulls all seven fields and drops target, so a second call
 * throws IllegalStateException instead of clearing the fields twice.
 */
package com.callavan.bigfans.view.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.bigfans.R;
import com.callavan.bigfans.widget.CheckViewPager;

public class MutualFansView_ViewBinding implements Unbinder {
  private MutualFansView target;

  @UiThread
  public MutualFansView_ViewBinding(MutualFansView target) {
    // In the single-argument form, the view itself is the root searched for every id.
    this(target, target);
  }

  @UiThread
  public MutualFansView_ViewBinding(MutualFansView target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mutualfans_title, "field 'mainTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.finish_rl, "field 'rlBack'", RelativeLayout.class);
    target.checkGroup = Utils.findRequiredViewAsType(source, R.id.checkGroup, "field 'checkGroup'", RadioGroup.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", RadioButton.class);
    target.groups = Utils.findRequiredViewAsType(source, R.id.group, "field 'groups'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CheckViewPager.class);
    target.commitText = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitText'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MutualFansView target = this.target;
    // After the first unbind, target is null, so this guard turns a repeated call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.rlBack = null;
    target.checkGroup = null;
    target.person = null;
    target.groups = null;
    target.viewPager = null;
    target.commitText = null;
  }
}
