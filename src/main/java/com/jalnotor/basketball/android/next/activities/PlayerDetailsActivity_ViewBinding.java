/*
 * Binds PlayerDetailsActivity.playerDetailsContainer to the ViewGroup with that id and nulls it
 * again on unbind. A second unbind throws IllegalStateException.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class PlayerDetailsActivity_ViewBinding implements Unbinder {
  private PlayerDetailsActivity target;

  @UiThread
  public PlayerDetailsActivity_ViewBinding(PlayerDetailsActivity target) {
    // This form searches the whole window from its decor view, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerDetailsActivity_ViewBinding(PlayerDetailsActivity target, View source) {
    this.target = target;

    target.playerDetailsContainer = Utils.findRequiredViewAsType(source, R.id.playerDetailsContainer, "field 'playerDetailsContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailsActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerDetailsContainer = null;
  }
}
