/*
 * Connects a PlayerBasketDetailsView to the child views of its layout and removes that link again.
 * The two-argument constructor looks up each required view under the source by resource id and
 * stores it in the matching target field. It also wires the rankings arrow to the target's
 * onRankingsClick. unbind later nulls those fields and removes the click listener. The constructor
 * needs the target's layout to be in place already, and unbind may run only once per instance
 * because it clears the target reference it relies on.
 */
package com.jalnotor.basketball.android.next.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class PlayerBasketDetailsView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private PlayerBasketDetailsView target;

  /**
   * Kept so unbind can detach the click listener from the rankings arrow, since the target has no
   * field holding that view.
   */
  private View rankingsButtonView;

  @UiThread
  public PlayerBasketDetailsView_ViewBinding(PlayerBasketDetailsView target) {
    // Uses the target itself as the search root, so the target's layout must already be inflated
    // into it.
    this(target, target);
  }

  @UiThread
  public PlayerBasketDetailsView_ViewBinding(final PlayerBasketDetailsView target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message includes the quoted description when the id is
    // absent under source, or, for the typed form, when the view found is not of the given class.
    // The layout must therefore contain every one of these ids.
    target.seasonFt = Utils.findRequiredViewAsType(source, R.id.seasonFt, "field 'seasonFt'", TextView.class);
    target.careerFg = Utils.findRequiredViewAsType(source, R.id.careerFg, "field 'careerFg'", TextView.class);
    target.careerAssists = Utils.findRequiredViewAsType(source, R.id.careerAssists, "field 'careerAssists'", TextView.class);
    target.careerPts = Utils.findRequiredViewAsType(source, R.id.careerPts, "field 'careerPts'", TextView.class);
    // These entries use the untyped lookup, so the target fields only need to accept a plain View.
    target.seasonStatsTitle = Utils.findRequiredView(source, R.id.seasonStatsTitle, "field 'seasonStatsTitle'");
    target.seasonStatsSeparator = Utils.findRequiredView(source, R.id.seasonStatsSeparator, "field 'seasonStatsSeparator'");
    target.seasonStatsValues = Utils.findRequiredView(source, R.id.seasonStatsValues, "field 'seasonStatsValues'");
    target.career3Fg = Utils.findRequiredViewAsType(source, R.id.career3Fg, "field 'career3Fg'", TextView.class);
    target.careerFt = Utils.findRequiredViewAsType(source, R.id.careerFt, "field 'careerFt'", TextView.class);
    target.seasonPts = Utils.findRequiredViewAsType(source, R.id.seasonPts, "field 'seasonPts'", TextView.class);
    target.seasonStatsLabels = Utils.findRequiredView(source, R.id.seasonStatsLabels, "field 'seasonStatsLabels'");
    target.bonusHitsLabel = Utils.findRequiredViewAsType(source, R.id.bonusHitsLabel, "field 'bonusHitsLabel'", TextView.class);
    target.advancedSeasonValues = Utils.findRequiredView(source, R.id.advancedSeasonValues, "field 'advancedSeasonValues'");
    target.careerRebounds = Utils.findRequiredViewAsType(source, R.id.careerRebounds, "field 'careerRebounds'", TextView.class);
    target.careerStatsLayout = Utils.findRequiredView(source, R.id.careerStatsLayout, "field 'careerStatsLayout'");
    target.seasonSteals = Utils.findRequiredViewAsType(source, R.id.seasonSteals, "field 'seasonSteals'", TextView.class);
    // For custom types the view in the layout must be this class or a subclass of it, or the typed
    // lookup fails.
    target.batterPieChart = Utils.findRequiredViewAsType(source, R.id.batterPieChart, "field 'batterPieChart'", BatterPieChart.class);
    target.careerTurnovers = Utils.findRequiredViewAsType(source, R.id.careerTurnovers, "field 'careerTurnovers'", TextView.class);
    target.seasonAssists = Utils.findRequiredViewAsType(source, R.id.seasonAssists, "field 'seasonAssists'", TextView.class);
    target.playerDetailsHeader = Utils.findRequiredViewAsType(source, R.id.playerDetailsHeader, "field 'playerDetailsHeader'", PlayerDetailsHeaderView.class);
    target.careerSteals = Utils.findRequiredViewAsType(source, R.id.careerSteals, "field 'careerSteals'", TextView.class);
    target.seasonRebounds = Utils.findRequiredViewAsType(source, R.id.seasonRebounds, "field 'seasonRebounds'", TextView.class);
    target.statsCard = Utils.findRequiredView(source, R.id.statsCard, "field 'statsCard'");
    target.playerRating = Utils.findRequiredViewAsType(source, R.id.playerRating, "field 'playerRating'", TextView.class);
    target.advancedSeasonHeaders = Utils.findRequiredView(source, R.id.advancedSeasonHeaders, "field 'advancedSeasonHeaders'");
    target.playerCard = Utils.findRequiredViewAsType(source, R.id.playerCard, "field 'playerCard'", PlayerCard.class);
    target.season3Fg = Utils.findRequiredViewAsType(source, R.id.season3Fg, "field 'season3Fg'", TextView.class);
    target.careerBlocks = Utils.findRequiredViewAsType(source, R.id.careerBlocks, "field 'careerBlocks'", TextView.class);
    target.seasonBlocks = Utils.findRequiredViewAsType(source, R.id.seasonBlocks, "field 'seasonBlocks'", TextView.class);
    target.seasonTurnovers = Utils.findRequiredViewAsType(source, R.id.seasonTurnovers, "field 'seasonTurnovers'", TextView.class);
    target.leagueBatterPieChart = Utils.findRequiredViewAsType(source, R.id.leagueBatterPieChart, "field 'leagueBatterPieChart'", BatterPieChart.class);
    target.seasonFg = Utils.findRequiredViewAsType(source, R.id.seasonFg, "field 'seasonFg'", TextView.class);
    // The arrow has no field on the target. The description names the handler, so a missing id is
    // reported against onRankingsClick.
    View view = Utils.findRequiredView(source, R.id.arrowRankings, "method 'onRankingsClick'");
    rankingsButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled its pending
    // work, so a quick double tap calls onRankingsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the final constructor parameter, not the field, so the callback still reaches
        // the view after unbind nulls this.target. Removing the listener in unbind is what stops
        // it.
        target.onRankingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerBasketDetailsView target = this.target;
    // A second call finds the field already null and throws, so each binding can be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seasonFt = null;
    target.careerFg = null;
    target.careerAssists = null;
    target.careerPts = null;
    target.seasonStatsTitle = null;
    target.seasonStatsSeparator = null;
    target.seasonStatsValues = null;
    target.career3Fg = null;
    target.careerFt = null;
    target.seasonPts = null;
    target.seasonStatsLabels = null;
    target.bonusHitsLabel = null;
    target.advancedSeasonValues = null;
    target.careerRebounds = null;
    target.careerStatsLayout = null;
    target.seasonSteals = null;
    target.batterPieChart = null;
    target.careerTurnovers = null;
    target.seasonAssists = null;
    target.playerDetailsHeader = null;
    target.careerSteals = null;
    target.seasonRebounds = null;
    target.statsCard = null;
    target.playerRating = null;
    target.advancedSeasonHeaders = null;
    target.playerCard = null;
    target.season3Fg = null;
    target.careerBlocks = null;
    target.seasonBlocks = null;
    target.seasonTurnovers = null;
    target.leagueBatterPieChart = null;
    target.seasonFg = null;

    // Detaching the listener drops the anonymous callback that captured the target, so the arrow
    // no longer refers back to it.
    rankingsButtonView.setOnClickListener(null);
    rankingsButtonView = null;
  }
}
