/*
 * Binds the fast-game switch of SettingsActivity and forwards its check changes to
 * onFastGameChanged. On unbind it clears the field and removes that listener, and unbinding twice
 * throws IllegalStateException.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view2131689780;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the error for a missing id names both.
    view = Utils.findRequiredView(source, R.id.fastGameSwitch, "field 'fastGameSwitch' and method 'onFastGameChanged'");
    target.fastGameSwitch = Utils.castView(view, R.id.fastGameSwitch, "field 'fastGameSwitch'", SwitchCompat.class);
    // Kept so unbind can still reach the view and detach the listener after target.fastGameSwitch
    // has been cleared.
    view2131689780 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Also runs when SettingsActivity.onCreate calls setChecked with the stored value and that
        // value differs from the current state; the same value is then written back.
        target.onFastGameChanged(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastGameSwitch = null;

    ((CompoundButton) view2131689780).setOnCheckedChangeListener(null);
    view2131689780 = null;
  }
}
