/*
 * Wires the six TextViews of a lineup player row into a LineupAdapter.PlayerViewHolder and later
 * detaches them. ButterKnife.bind in the holder's constructor reaches the constructor here, which
 * fills the holder's fields from the inflated row. unbind reverses that and may run only once.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class LineupAdapter$PlayerViewHolder_ViewBinding implements Unbinder {
  private LineupAdapter.PlayerViewHolder target;

  @UiThread
  public LineupAdapter$PlayerViewHolder_ViewBinding(LineupAdapter.PlayerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or the view is
    // not a TextView, so the row layout must contain all six ids.
    target.playerPosition = Utils.findRequiredViewAsType(source, R.id.playerPosition, "field 'playerPosition'", TextView.class);
    target.playerRebounds = Utils.findRequiredViewAsType(source, R.id.playerRebounds, "field 'playerRebounds'", TextView.class);
    target.playerAssists = Utils.findRequiredViewAsType(source, R.id.playerAssists, "field 'playerAssists'", TextView.class);
    target.playersPts = Utils.findRequiredViewAsType(source, R.id.playersPts, "field 'playersPts'", TextView.class);
    target.playerRating = Utils.findRequiredViewAsType(source, R.id.playerRating, "field 'playerRating'", TextView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call hits the null check and
    // throws.
    LineupAdapter.PlayerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerPosition = null;
    target.playerRebounds = null;
    target.playerAssists = null;
    target.playersPts = null;
    target.playerRating = null;
    target.playerName = null;
  }
}
