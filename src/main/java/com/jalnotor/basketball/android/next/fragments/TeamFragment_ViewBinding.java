/*
 * Connects a TeamFragment's view fields and click handlers to the views inside a given layout, and
 * later undoes that wiring. The constructor finds each view by resource id, checks its type where
 * one is needed, and stores it on the target. For clickable views it attaches a debouncing
 * listener that forwards to a handler method on the target, and it keeps its own reference to each
 * of these views. unbind must follow construction exactly once: it clears the target's fields and
 * detaches every listener, and a second call throws.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.views.DailyBonusView;
import com.jalnotor.basketball.android.next.views.FabulousFab;
import com.jalnotor.basketball.android.next.views.ListenableScrollView;

public class TeamFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this instance fills; a null value means unbind has already run,
   * which is the state the guard in unbind checks.
   */
  private TeamFragment target;

  /**
   * References to every view that received a click listener are kept here because several of them
   * (lineupButton and the two next-game layouts, for example) are never stored on the target, yet
   * unbind must reach each one to detach its listener.
   */
  private View playButtonView;

  private View fansLabelView;

  private View buyMoneyButtonView;

  private View teamStatsLineupButtonView;

  private View lineupButtonView;

  private View nextGameAwayTeamLayoutView;

  private View manageTeamButtonView;

  private View nextGameHomeTeamLayoutView;

  private View buyLegendaryPlayerButtonView;

  @UiThread
  public TeamFragment_ViewBinding(final TeamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up in source and fails with an error naming the quoted
    // field when the view is missing or has the wrong class, so a layout lacking any of these ids
    // breaks construction immediately.
    target.nextGameHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.nextGameHomeTeamLogo, "field 'nextGameHomeTeamLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playButton, "field 'playButton' and method 'onPlayClick'");
    // The view is found once and reused for both the typed field and the listener, so castView
    // only verifies that it is a FabulousFab.
    target.playButton = Utils.castView(view, R.id.playButton, "field 'playButton'", FabulousFab.class);
    playButtonView = view;
    // The debouncing listener drops repeated taps that arrive before the current click has been
    // handled, so onPlayClick is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    target.teamButtonsContainer = Utils.findRequiredView(source, R.id.teamButtonsContainer, "field 'teamButtonsContainer'");
    target.rankLabel = Utils.findRequiredViewAsType(source, R.id.rankLabel, "field 'rankLabel'", TextView.class);
    target.dailyBonusCard = Utils.findRequiredViewAsType(source, R.id.dailyBonusCard, "field 'dailyBonusCard'", DailyBonusView.class);
    target.nextGameCardTitle = Utils.findRequiredViewAsType(source, R.id.nextGameCardTitle, "field 'nextGameCardTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fansLabel, "field 'fansLabel' and method 'onFansClick'");
    target.fansLabel = Utils.castView(view, R.id.fansLabel, "field 'fansLabel'", TextView.class);
    fansLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansClick();
      }
    });
    target.rankPercentage = Utils.findRequiredViewAsType(source, R.id.rankPercentage, "field 'rankPercentage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyMoneyButton, "field 'buyMoneyButton' and method 'onBuyMoneyClick'");
    // buyMoneyButton is stored as a plain View with no cast, so any view class is accepted under
    // this id.
    target.buyMoneyButton = view;
    buyMoneyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyMoneyClick();
      }
    });
    target.nextGameHomeTeamName = Utils.findRequiredViewAsType(source, R.id.nextGameHomeTeamName, "field 'nextGameHomeTeamName'", TextView.class);
    target.nextGameAwayTeamName = Utils.findRequiredViewAsType(source, R.id.nextGameAwayTeamName, "field 'nextGameAwayTeamName'", TextView.class);
    target.moneyLabel = Utils.findRequiredViewAsType(source, R.id.moneyLabel, "field 'moneyLabel'", TextView.class);
    target.nextGameAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.nextGameAwayTeamLogo, "field 'nextGameAwayTeamLogo'", ImageView.class);
    target.tradePeriodEndLabel = Utils.findRequiredViewAsType(source, R.id.tradePeriodEndLabel, "field 'tradePeriodEndLabel'", TextView.class);
    target.viewPagerIndicator = Utils.findRequiredView(source, R.id.vpi, "field 'viewPagerIndicator'");
    target.nextGameCard = Utils.findRequiredView(source, R.id.nextGameCard, "field 'nextGameCard'");
    // teamStatsLineupButton and the separate lineupButton further down both forward to
    // onLineupClick, so tapping either one runs the same handler.
    view = Utils.findRequiredView(source, R.id.teamStatsLineupButton, "field 'teamStatsLineupButton' and method 'onLineupClick'");
    target.teamStatsLineupButton = view;
    teamStatsLineupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineupClick();
      }
    });
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.teamLogo, "field 'teamLogo'", ImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
    target.listenableScrollView = Utils.findRequiredViewAsType(source, R.id.listenableScrollView, "field 'listenableScrollView'", ListenableScrollView.class);
    // lineupButton is only given a click handler: no field on the target holds it, and only
    // lineupButtonView keeps it reachable for unbind.
    view = Utils.findRequiredView(source, R.id.lineupButton, "method 'onLineupClick'");
    lineupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineupClick();
      }
    });
    // The home and away next-game layouts each have their own handler, which lets the fragment
    // tell which of the two teams was tapped.
    view = Utils.findRequiredView(source, R.id.nextGameAwayTeamLayout, "method 'onNextGameAwayTeamClick'");
    nextGameAwayTeamLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextGameAwayTeamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.manageTeamButton, "method 'onManageTeamClick'");
    manageTeamButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageTeamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextGameHomeTeamLayout, "method 'onNextGameHomeTeamClick'");
    nextGameHomeTeamLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextGameHomeTeamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyLegendaryPlayerButton, "method 'onBuyLegendaryPlayerClick'");
    buyLegendaryPlayerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyLegendaryPlayerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFragment target = this.target;
    // Reading the target into a local variable first lets the method clear this.target before
    // doing the rest, so calling unbind twice fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding on to the old view hierarchy after its
    // views are gone.
    target.nextGameHomeTeamLogo = null;
    target.playButton = null;
    target.teamButtonsContainer = null;
    target.rankLabel = null;
    target.dailyBonusCard = null;
    target.nextGameCardTitle = null;
    target.fansLabel = null;
    target.rankPercentage = null;
    target.buyMoneyButton = null;
    target.nextGameHomeTeamName = null;
    target.nextGameAwayTeamName = null;
    target.moneyLabel = null;
    target.nextGameAwayTeamLogo = null;
    target.tradePeriodEndLabel = null;
    target.viewPagerIndicator = null;
    target.nextGameCard = null;
    target.teamStatsLineupButton = null;
    target.teamLogo = null;
    target.teamName = null;
    target.listenableScrollView = null;

    // Each anonymous listener captured the target, so the listeners are removed as well as the
    // references; otherwise a view that outlives the binding would still point back at the
    // fragment.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    fansLabelView.setOnClickListener(null);
    fansLabelView = null;
    buyMoneyButtonView.setOnClickListener(null);
    buyMoneyButtonView = null;
    teamStatsLineupButtonView.setOnClickListener(null);
    teamStatsLineupButtonView = null;
    lineupButtonView.setOnClickListener(null);
    lineupButtonView = null;
    nextGameAwayTeamLayoutView.setOnClickListener(null);
    nextGameAwayTeamLayoutView = null;
    manageTeamButtonView.setOnClickListener(null);
    manageTeamButtonView = null;
    nextGameHomeTeamLayoutView.setOnClickListener(null);
    nextGameHomeTeamLayoutView = null;
    buyLegendaryPlayerButtonView.setOnClickListener(null);
    buyLegendaryPlayerButtonView = null;
  }
}
