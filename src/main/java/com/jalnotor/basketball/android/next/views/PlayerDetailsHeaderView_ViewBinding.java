/*
 * Connects a PlayerDetailsHeaderView's four text fields to the matching views under a source view
 * and clears them again on unbind. The header has no click handlers, so the binding holds only the
 * target reference.
 */
package com.jalnotor.basketball.android.next.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class PlayerDetailsHeaderView_ViewBinding implements Unbinder {
  private PlayerDetailsHeaderView target;

  @UiThread
  public PlayerDetailsHeaderView_ViewBinding(PlayerDetailsHeaderView target) {
    // Searches the target's own hierarchy, so its layout must be inflated first.
    this(target, target);
  }

  @UiThread
  public PlayerDetailsHeaderView_ViewBinding(PlayerDetailsHeaderView target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, stops construction with an exception that
    // names the field.
    target.playerType = Utils.findRequiredViewAsType(source, R.id.playerType, "field 'playerType'", TextView.class);
    target.playerTitle = Utils.findRequiredViewAsType(source, R.id.playerTitle, "field 'playerTitle'", TextView.class);
    target.playerFeaturedStats = Utils.findRequiredViewAsType(source, R.id.playerFeaturedStats, "field 'playerFeaturedStats'", TextView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailsHeaderView target = this.target;
    // Only one unbind is allowed; a null target marks a released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerType = null;
    target.playerTitle = null;
    target.playerFeaturedStats = null;
    target.playerName = null;
  }
}
