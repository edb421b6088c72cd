/*
 * Fills the two text fields of a team ranking row's holder from the row view, and clears them
 * again on unbind so the holder keeps no view references afterwards.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class TeamRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamRankingAdapter.ViewHolder target;

  @UiThread
  public TeamRankingAdapter$ViewHolder_ViewBinding(TeamRankingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks the id or the view found is not a TextView.
    target.teamPct = Utils.findRequiredViewAsType(source, R.id.teamPct, "field 'teamPct'", TextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRankingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamPct = null;
    target.teamName = null;
  }
}
