/*
 * Connects a ScoreboardAdapter.ViewHolder to the views of one inflated row. The constructor finds
 * each view in the source layout by id and stores it in the matching holder field. unbind later
 * clears those fields and drops the holder. unbind is meant to run once after construction, and
 * the holder reference doubles as the flag that says whether the bindings are still live.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class ScoreboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which marks the bindings as cleared.
   */
  private ScoreboardAdapter.ViewHolder target;

  @UiThread
  public ScoreboardAdapter$ViewHolder_ViewBinding(ScoreboardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type; the quoted text names
    // the field in the error raised when it does not.
    target.secondTeamLogo = Utils.findRequiredViewAsType(source, R.id.secondTeamLogo, "field 'secondTeamLogo'", ImageView.class);
    target.firstTeamName = Utils.findRequiredViewAsType(source, R.id.firstTeamName, "field 'firstTeamName'", TextView.class);
    target.secondTeamName = Utils.findRequiredViewAsType(source, R.id.secondTeamName, "field 'secondTeamName'", TextView.class);
    target.firstTeamScore = Utils.findRequiredViewAsType(source, R.id.firstTeamScore, "field 'firstTeamScore'", TextView.class);
    target.secondTeamScore = Utils.findRequiredViewAsType(source, R.id.secondTeamScore, "field 'secondTeamScore'", TextView.class);
    target.firstTeamLogo = Utils.findRequiredViewAsType(source, R.id.firstTeamLogo, "field 'firstTeamLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreboardAdapter.ViewHolder target = this.target;
    // A second unbind finds target null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondTeamLogo = null;
    target.firstTeamName = null;
    target.secondTeamName = null;
    target.firstTeamScore = null;
    target.secondTeamScore = null;
    target.firstTeamLogo = null;
  }
}
