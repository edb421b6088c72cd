/*
 * Connects MinorTeamActivity's seven annotated view fields to the views with matching ids, and
 * clears them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup requires the view to exist and to have the
 * stated type; the quoted field name is used in the error message. unbind sets every field and the
 * stored target to null, and a second call throws.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class MinorTeamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private MinorTeamActivity target;

  @UiThread
  public MinorTeamActivity_ViewBinding(MinorTeamActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinorTeamActivity_ViewBinding(MinorTeamActivity target, View source) {
    this.target = target;

    // Fails at once if the id is missing or has the wrong type, instead of leaving a null field to
    // fail later.
    target.teamWins = Utils.findRequiredViewAsType(source, R.id.teamWins, "field 'teamWins'", TextView.class);
    target.teamDescription = Utils.findRequiredViewAsType(source, R.id.teamDescription, "field 'teamDescription'", TextView.class);
    target.playersContainer = Utils.findRequiredViewAsType(source, R.id.playersContainer, "field 'playersContainer'", ViewGroup.class);
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.teamLogo, "field 'teamLogo'", ImageView.class);
    target.emptyListPlayers = Utils.findRequiredViewAsType(source, R.id.emptyListPlayers, "field 'emptyListPlayers'", TextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
    target.teamWinningRecord = Utils.findRequiredViewAsType(source, R.id.teamWinningRecord, "field 'teamWinningRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinorTeamActivity target = this.target;
    // Guards against unbinding twice; the field is cleared right after, so only the first call
    // succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamWins = null;
    target.teamDescription = null;
    target.playersContainer = null;
    target.teamLogo = null;
    target.emptyListPlayers = null;
    target.teamName = null;
    target.teamWinningRecord = null;
  }
}
