/*
 * Attaches the six views of a ranking row to RankingPlayersAdapter.ViewHolder when
 * ButterKnife.bind runs in its constructor, and detaches them on unbind. Three of them are held as
 * plain views, so they are looked up without a type check.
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

public class RankingPlayersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingPlayersAdapter.ViewHolder target;

  @UiThread
  public RankingPlayersAdapter$ViewHolder_ViewBinding(RankingPlayersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.playerIcon = Utils.findRequiredViewAsType(source, R.id.playerIcon, "field 'playerIcon'", ImageView.class);
    // findRequiredView only checks that the id exists, whereas the typed lookups also cast and
    // throw if the view is of another class.
    target.energyIndicator = Utils.findRequiredView(source, R.id.energyIndicator, "field 'energyIndicator'");
    target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
    target.playerPosition = Utils.findRequiredView(source, R.id.playerPosition, "field 'playerPosition'");
    target.moraleIndicator = Utils.findRequiredView(source, R.id.moraleIndicator, "field 'moraleIndicator'");
    target.playerRating = Utils.findRequiredViewAsType(source, R.id.playerRating, "field 'playerRating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target before the fields makes a second unbind throw.
    RankingPlayersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerIcon = null;
    target.energyIndicator = null;
    target.playerName = null;
    target.playerPosition = null;
    target.moraleIndicator = null;
    target.playerRating = null;
  }
}
