/*
 * Connects BoxScoreView's annotated fields and click handlers to the views of its inflated layout.
 * ButterKnife.bind in the view's init creates this binder. Its constructor looks up each required
 * id in the source view, assigns the cast view to the matching target field, and puts click
 * listeners on both team labels that call onHomeTeamClick and onVisitorTeamClick. unbind reverses
 * this once: it nulls every bound field, detaches both listeners and rejects a second call.
 */
package com.jalnotor.basketball.android.next.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class BoxScoreView_ViewBinding implements Unbinder {
  private BoxScoreView target;

  /**
   * Keeps the home team label so unbind can still detach its listener after the target's fields
   * are nulled.
   */
  private View view2131689913;

  /**
   * Same as above, for the visitor team label.
   */
  private View view2131689912;

  @UiThread
  public BoxScoreView_ViewBinding(BoxScoreView target) {
    // The view itself is the source, so the lookups search its own inflated children.
    this(target, target);
  }

  @UiThread
  public BoxScoreView_ViewBinding(final BoxScoreView target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with this description string if the id is absent or the view has
    // another type.
    target.headerPts = Utils.findRequiredViewAsType(source, R.id.headerPts, "field 'headerPts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homeTeamLabel, "field 'homeTeamLabel' and method 'onHomeTeamClick'");
    target.homeTeamLabel = Utils.castView(view, R.id.homeTeamLabel, "field 'homeTeamLabel'", TextView.class);
    view2131689913 = view;
    // The debouncing listener ignores further clicks until the next frame, so a fast double tap
    // reaches onHomeTeamClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTeamClick();
      }
    });
    target.headerAssists = Utils.findRequiredViewAsType(source, R.id.headerAssists, "field 'headerAssists'", TextView.class);
    target.headerRating = Utils.findRequiredViewAsType(source, R.id.headerRating, "field 'headerRating'", TextView.class);
    target.boxscoreHeader = Utils.findRequiredView(source, R.id.boxscoreHeader, "field 'boxscoreHeader'");
    target.boxscoreContainer = Utils.findRequiredViewAsType(source, R.id.boxscoreContainer, "field 'boxscoreContainer'", ViewGroup.class);
    target.headerRebounds = Utils.findRequiredViewAsType(source, R.id.headerRebounds, "field 'headerRebounds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.visitorTeamLabel, "field 'visitorTeamLabel' and method 'onVisitorTeamClick'");
    target.visitorTeamLabel = Utils.castView(view, R.id.visitorTeamLabel, "field 'visitorTeamLabel'", TextView.class);
    view2131689912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisitorTeamClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxScoreView target = this.target;
    // After the first unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerPts = null;
    target.homeTeamLabel = null;
    target.headerAssists = null;
    target.headerRating = null;
    target.boxscoreHeader = null;
    target.boxscoreContainer = null;
    target.headerRebounds = null;
    target.visitorTeamLabel = null;

    // The saved label references are used because the target fields were nulled just above.
    view2131689913.setOnClickListener(null);
    view2131689913 = null;
    view2131689912.setOnClickListener(null);
    view2131689912 = null;
  }
}
