/*
 * Connects GameHeaderView's annotated fields to the views in its layout and clears them again in
 * unbind. It registers no click handlers, so it only sets and nulls fields.
 */
package com.jalnotor.basketball.android.next.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class GameHeaderView_ViewBinding implements Unbinder {
  private GameHeaderView target;

  /**
   * Searches the view's own hierarchy, since its fields are children of itself.
   */
  @UiThread
  public GameHeaderView_ViewBinding(GameHeaderView target) {
    this(target, target);
  }

  @UiThread
  public GameHeaderView_ViewBinding(GameHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and typed lookups also throw when the
    // view is not of the requested class. A layout change that renames or retypes a view therefore
    // fails here, at binding time.
    target.homeTeamScore = Utils.findRequiredViewAsType(source, R.id.homeTeamScore, "field 'homeTeamScore'", TextView.class);
    target.awayTeamLabel = Utils.findRequiredViewAsType(source, R.id.awayTeamLabel, "field 'awayTeamLabel'", TextView.class);
    target.bottomInningSign = Utils.findRequiredView(source, R.id.bottomInningSign, "field 'bottomInningSign'");
    target.inningLabel = Utils.findRequiredViewAsType(source, R.id.inningLabel, "field 'inningLabel'", TextView.class);
    target.awayTeamScore = Utils.findRequiredViewAsType(source, R.id.awayTeamScore, "field 'awayTeamScore'", TextView.class);
    target.awayTeamLogo = Utils.findRequiredViewAsType(source, R.id.awayTeamLogo, "field 'awayTeamLogo'", ImageView.class);
    target.topInningSign = Utils.findRequiredView(source, R.id.topInningSign, "field 'topInningSign'");
    target.homeTeamLabel = Utils.findRequiredViewAsType(source, R.id.homeTeamLabel, "field 'homeTeamLabel'", TextView.class);
    target.homeTeamLogo = Utils.findRequiredViewAsType(source, R.id.homeTeamLogo, "field 'homeTeamLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    GameHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTeamScore = null;
    target.awayTeamLabel = null;
    target.bottomInningSign = null;
    target.inningLabel = null;
    target.awayTeamScore = null;
    target.awayTeamLogo = null;
    target.topInningSign = null;
    target.homeTeamLabel = null;
    target.homeTeamLogo = null;
  }
}
