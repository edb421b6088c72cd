/*
 * Connects SeasonStatsFragment to its layout. The constructor looks up fourteen labels and logos
 * by id and writes them into the fragment's fields. It then attaches debounced click listeners to
 * nine views, and each listener forwards to one handler method on the fragment. unbind() reverses
 * this: it clears the fragment's widget fields, removes every listener and drops its own view
 * references. It can run only once per binding.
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

public class SeasonStatsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and whose handlers are called. unbind() sets it to null, and
   * that null also marks the binding as already cleared.
   */
  private SeasonStatsFragment target;

  /**
   * The nine view fields below hold the clickable views so unbind() can later remove their
   * listeners. Each is assigned exactly once, in the constructor.
   */
  private View view2131689800;

  private View view2131689791;

  private View view2131689809;

  private View view2131689806;

  private View view2131689812;

  private View view2131689794;

  private View view2131689803;

  private View view2131689788;

  private View view2131689797;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of the wrong type
   * throws, and the quoted string names the field or method in that error.
   */
  @UiThread
  public SeasonStatsFragment_ViewBinding(final SeasonStatsFragment target, View source) {
    this.target = target;

    View view;
    // The fourteen widget fields are all filled before any listener is attached, so no handler can
    // run while a field is still unset.
    target.bestAstLabel = Utils.findRequiredViewAsType(source, R.id.bestAstLabel, "field 'bestAstLabel'", TextView.class);
    target.worstTeamLabel = Utils.findRequiredViewAsType(source, R.id.worstTeamLabel, "field 'worstTeamLabel'", TextView.class);
    target.bestAstLogo = Utils.findRequiredViewAsType(source, R.id.bestAstLogo, "field 'bestAstLogo'", ImageView.class);
    target.bestTeamLabel = Utils.findRequiredViewAsType(source, R.id.bestTeamLabel, "field 'bestTeamLabel'", TextView.class);
    target.bestFtLabel = Utils.findRequiredViewAsType(source, R.id.bestFtLabel, "field 'bestFtLabel'", TextView.class);
    target.best3PtsLogo = Utils.findRequiredViewAsType(source, R.id.best3PtsLogo, "field 'best3PtsLogo'", ImageView.class);
    target.bestPtsLabel = Utils.findRequiredViewAsType(source, R.id.bestPtsLabel, "field 'bestPtsLabel'", TextView.class);
    target.bestRebLogo = Utils.findRequiredViewAsType(source, R.id.bestRebLogo, "field 'bestRebLogo'", ImageView.class);
    target.bestRebLabel = Utils.findRequiredViewAsType(source, R.id.bestRebLabel, "field 'bestRebLabel'", TextView.class);
    target.bestFtLogo = Utils.findRequiredViewAsType(source, R.id.bestFtLogo, "field 'bestFtLogo'", ImageView.class);
    target.best3PtsLabel = Utils.findRequiredViewAsType(source, R.id.best3PtsLabel, "field 'best3PtsLabel'", TextView.class);
    target.bestPtsLogo = Utils.findRequiredViewAsType(source, R.id.bestPtsLogo, "field 'bestPtsLogo'", ImageView.class);
    target.bestTeamLogo = Utils.findRequiredViewAsType(source, R.id.bestTeamLogo, "field 'bestTeamLogo'", ImageView.class);
    target.worstTeamLogo = Utils.findRequiredViewAsType(source, R.id.worstTeamLogo, "field 'worstTeamLogo'", ImageView.class);
    // `view` is reused for each clickable view. Each one is also saved to its own field so
    // unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.bestRebLayout, "method 'onBestRebClick'");
    view2131689800 = view;
    // The debouncing listener ignores rapid repeat taps. doClick discards the clicked view and
    // just calls the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBestRebClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.worstTeamLayout, "method 'onWorstTeamClick'");
    view2131689791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorstTeamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.best3PtsLayout, "method 'onBest3PtsClick'");
    view2131689809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBest3PtsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bestFtLayout, "method 'onBestFtClick'");
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBestFtClick();
      }
    });
    // The two ranking buttons are wired the same way as the stat layouts above them.
    view = Utils.findRequiredView(source, R.id.playersRankingsButton, "method 'onPlayersRankingClick'");
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayersRankingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRankingButton, "method 'onTeamRankingClick'");
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamRankingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bestAstLayout, "method 'onBestAstClick'");
    view2131689803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBestAstClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bestTeamLayout, "method 'onBestTeamClick'");
    view2131689788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBestTeamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bestPtsLayout, "method 'onBestPtsClick'");
    view2131689797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBestPtsClick();
      }
    });
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SeasonStatsFragment target = this.target;
    // A second call fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the widget fields keeps the fragment from holding views after its view hierarchy is
    // gone.
    target.bestAstLabel = null;
    target.worstTeamLabel = null;
    target.bestAstLogo = null;
    target.bestTeamLabel = null;
    target.bestFtLabel = null;
    target.best3PtsLogo = null;
    target.bestPtsLabel = null;
    target.bestRebLogo = null;
    target.bestRebLabel = null;
    target.bestFtLogo = null;
    target.best3PtsLabel = null;
    target.bestPtsLogo = null;
    target.bestTeamLogo = null;
    target.worstTeamLogo = null;

    // Each anonymous listener captures the final `target` parameter. Removing it therefore
    // releases the fragment even though this.target is already null.
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689809.setOnClickListener(null);
    view2131689809 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
    view2131689803.setOnClickListener(null);
    view2131689803 = null;
    view2131689788.setOnClickListener(null);
    view2131689788 = null;
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
  }
}
