/*
 * Connects GameProgressView's annotated fields to its layout views and wires taps on the root
 * layout to onTimeoutClick through a debouncing listener. unbind nulls the fields, detaches that
 * listener and refuses a second call. setGame writes to the bound fields, so this constructor has
 * to run before setGame.
 */
package com.jalnotor.basketball.android.next.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class GameProgressView_ViewBinding implements Unbinder {
  private GameProgressView target;

  private View view2131689627;

  /**
   * Uses the view itself as the root to search.
   */
  @UiThread
  public GameProgressView_ViewBinding(GameProgressView target) {
    this(target, target);
  }

  @UiThread
  public GameProgressView_ViewBinding(final GameProgressView target, View source) {
    this.target = target;

    View view;
    // A missing id, or for typed lookups a view of another class, throws here before any field is
    // used.
    target.firstTeamScore = Utils.findRequiredViewAsType(source, R.id.firstTeamScore, "field 'firstTeamScore'", TextView.class);
    target.quarterTimeProgress = Utils.findRequiredViewAsType(source, R.id.quarterTimeProgress, "field 'quarterTimeProgress'", ProgressBar.class);
    target.currentQuarterLabel = Utils.findRequiredViewAsType(source, R.id.currentQuarterLabel, "field 'currentQuarterLabel'", TextView.class);
    target.secondTeamLogo = Utils.findRequiredViewAsType(source, R.id.secondTeamLogo, "field 'secondTeamLogo'", ImageView.class);
    target.secondTeamScore = Utils.findRequiredViewAsType(source, R.id.secondTeamScore, "field 'secondTeamScore'", TextView.class);
    target.firstTeamLogo = Utils.findRequiredViewAsType(source, R.id.firstTeamLogo, "field 'firstTeamLogo'", ImageView.class);
    target.timeoutButton = Utils.findRequiredViewAsType(source, R.id.timeoutButton, "field 'timeoutButton'", TextView.class);
    target.secondTeamName = Utils.findRequiredViewAsType(source, R.id.secondTeamName, "field 'secondTeamName'", TextView.class);
    target.firstTeamName = Utils.findRequiredViewAsType(source, R.id.firstTeamName, "field 'firstTeamName'", TextView.class);
    // The error text names the method, so a missing layoutRoot is reported as a broken click
    // binding.
    view = Utils.findRequiredView(source, R.id.layoutRoot, "method 'onTimeoutClick'");
    view2131689627 = view;
    // Debouncing drops repeated taps that arrive in quick succession, so one burst asks the
    // activity for a timeout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTeamScore = null;
    target.quarterTimeProgress = null;
    target.currentQuarterLabel = null;
    target.secondTeamLogo = null;
    target.secondTeamScore = null;
    target.firstTeamLogo = null;
    target.timeoutButton = null;
    target.secondTeamName = null;
    target.firstTeamName = null;

    // The stored root reference lets the listener be detached, so the view no longer calls into
    // the cleared target.
    view2131689627.setOnClickListener(null);
    view2131689627 = null;
  }
}
