/*
 * Binds appIcon and appIconNumber and routes clicks on the createTeam view to onCreateTeamClick.
 * On unbind it clears the fields and detaches that click listener, and running unbind twice
 * throws.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131689640;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Both are bound as plain View with no cast, so any view type under these ids fits.
    target.appIcon = Utils.findRequiredView(source, R.id.appIcon, "field 'appIcon'");
    target.appIconNumber = Utils.findRequiredView(source, R.id.appIconNumber, "field 'appIconNumber'");
    view = Utils.findRequiredView(source, R.id.createTeam, "method 'onCreateTeamClick'");
    // createTeam has no field on the activity, so this reference is the only way unbind can reach
    // it.
    view2131689640 = view;
    // ButterKnife's debouncing listener drops further clicks on debounced views until the current
    // click's frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTeamClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appIconNumber = null;

    view2131689640.setOnClickListener(null);
    view2131689640 = null;
  }
}
