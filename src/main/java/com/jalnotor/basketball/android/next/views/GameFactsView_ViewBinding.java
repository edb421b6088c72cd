/*
 * Connects GameFactsView's annotated fields to the views in its inflated layout and routes box
 * score taps to onBoxScoreClick; unbind reverses both. The constructor must run before any field
 * is read, and unbind can succeed only once because it clears target.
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

public class GameFactsView_ViewBinding implements Unbinder {
  private GameFactsView target;

  private View view2131689924;

  /**
   * Uses the view itself as the search root, since its fields live among its own children.
   */
  @UiThread
  public GameFactsView_ViewBinding(GameFactsView target) {
    this(target, target);
  }

  @UiThread
  public GameFactsView_ViewBinding(final GameFactsView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, and the typed variant also throws if the
    // view is not of the given class.
    target.moneyContainer = Utils.findRequiredView(source, R.id.moneyContainer, "field 'moneyContainer'");
    target.notableVisitorStats = Utils.findRequiredViewAsType(source, R.id.notableVisitorStats, "field 'notableVisitorStats'", TextView.class);
    target.notableHomeName = Utils.findRequiredViewAsType(source, R.id.notableHomeName, "field 'notableHomeName'", TextView.class);
    target.readStoryButton = Utils.findRequiredView(source, R.id.readStoryButton, "field 'readStoryButton'");
    target.notableVisitorName = Utils.findRequiredViewAsType(source, R.id.notableVisitorName, "field 'notableVisitorName'", TextView.class);
    target.earnedMoneyLabel = Utils.findRequiredViewAsType(source, R.id.earnedMoneyLabel, "field 'earnedMoneyLabel'", TextView.class);
    target.notableHomeStats = Utils.findRequiredViewAsType(source, R.id.notableHomeStats, "field 'notableHomeStats'", TextView.class);
    view = Utils.findRequiredView(source, R.id.boxscoreButton, "method 'onBoxScoreClick'");
    view2131689924 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the box score
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoxScoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFactsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyContainer = null;
    target.notableVisitorStats = null;
    target.notableHomeName = null;
    target.readStoryButton = null;
    target.notableVisitorName = null;
    target.earnedMoneyLabel = null;
    target.notableHomeStats = null;

    // The button reference is kept in a field so its listener can be removed here.
    view2131689924.setOnClickListener(null);
    view2131689924 = null;
  }
}
