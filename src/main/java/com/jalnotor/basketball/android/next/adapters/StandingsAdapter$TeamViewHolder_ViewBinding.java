/*
 * Fills the six text fields of a StandingsAdapter.TeamViewHolder with views found by id in a
 * standings row, and clears them on unbind. The constructor sets the holder reference that unbind
 * reads, so unbind works only once after each construction.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class StandingsAdapter$TeamViewHolder_ViewBinding implements Unbinder {
  private StandingsAdapter.TeamViewHolder target;

  @UiThread
  public StandingsAdapter$TeamViewHolder_ViewBinding(StandingsAdapter.TeamViewHolder target,
      View source) {
    this.target = target;

    target.teamPct = Utils.findRequiredViewAsType(source, R.id.teamPct, "field 'teamPct'", TextView.class);
    target.teamGb = Utils.findRequiredViewAsType(source, R.id.teamGb, "field 'teamGb'", TextView.class);
    target.teamLoses = Utils.findRequiredViewAsType(source, R.id.teamLoses, "field 'teamLoses'", TextView.class);
    target.teamStrk = Utils.findRequiredViewAsType(source, R.id.teamStrk, "field 'teamStrk'", TextView.class);
    // teamName is looked up as AppCompatTextView, so the row layout must supply that type, not a
    // plain TextView.
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", AppCompatTextView.class);
    target.teamWins = Utils.findRequiredViewAsType(source, R.id.teamWins, "field 'teamWins'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandingsAdapter.TeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeat call fails at the check above rather than
    // clearing twice.
    this.target = null;

    target.teamPct = null;
    target.teamGb = null;
    target.teamLoses = null;
    target.teamStrk = null;
    target.teamName = null;
    target.teamWins = null;
  }
}
