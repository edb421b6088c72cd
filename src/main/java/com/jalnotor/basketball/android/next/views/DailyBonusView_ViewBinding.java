/*
 * Assigns DailyBonusView's two bound fields from its inflated layout and nulls them on unbind;
 * ButterKnife.bind in the view's init creates it.
 */
package com.jalnotor.basketball.android.next.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class DailyBonusView_ViewBinding implements Unbinder {
  private DailyBonusView target;

  @UiThread
  public DailyBonusView_ViewBinding(DailyBonusView target) {
    // The view is its own source, so the lookups search its children.
    this(target, target);
  }

  @UiThread
  public DailyBonusView_ViewBinding(DailyBonusView target, View source) {
    this.target = target;

    target.bonusContainer = Utils.findRequiredViewAsType(source, R.id.bonusContainer, "field 'bonusContainer'", ViewGroup.class);
    target.bonusLabel = Utils.findRequiredViewAsType(source, R.id.bonusLabel, "field 'bonusLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyBonusView target = this.target;
    // After the first unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bonusContainer = null;
    target.bonusLabel = null;
  }
}
