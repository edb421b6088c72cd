/*
 * Binds BatterPieChart's thirteen view fields by looking up each id under the source view: six pie
 * ImageViews, six label TextViews and the full-circle background. unbind sets all of them back to
 * null. No click listeners are attached, so no views are kept for later cleanup. unbind may
 * succeed only once, and a second call throws IllegalStateException.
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

public class BatterPieChart_ViewBinding implements Unbinder {
  private BatterPieChart target;

  @UiThread
  public BatterPieChart_ViewBinding(BatterPieChart target) {
    // The target is both the owner of the fields and the root searched for ids, because the chart
    // inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public BatterPieChart_ViewBinding(BatterPieChart target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field. The lookups are independent, so their order does not matter.
    target.rbiPie = Utils.findRequiredViewAsType(source, R.id.rbiPie, "field 'rbiPie'", ImageView.class);
    target.teamHitsLabel = Utils.findRequiredViewAsType(source, R.id.teamHitsLabel, "field 'teamHitsLabel'", TextView.class);
    target.fullCircle = Utils.findRequiredViewAsType(source, R.id.fullCircle, "field 'fullCircle'", ImageView.class);
    target.opsPie = Utils.findRequiredViewAsType(source, R.id.opsPie, "field 'opsPie'", ImageView.class);
    target.teamOpsLabel = Utils.findRequiredViewAsType(source, R.id.teamOpsLabel, "field 'teamOpsLabel'", TextView.class);
    target.teamAvgLabel = Utils.findRequiredViewAsType(source, R.id.teamAvgLabel, "field 'teamAvgLabel'", TextView.class);
    target.hitsPie = Utils.findRequiredViewAsType(source, R.id.hitsPie, "field 'hitsPie'", ImageView.class);
    target.runsPie = Utils.findRequiredViewAsType(source, R.id.runsPie, "field 'runsPie'", ImageView.class);
    target.teamHrLabel = Utils.findRequiredViewAsType(source, R.id.teamHrLabel, "field 'teamHrLabel'", TextView.class);
    target.hrPie = Utils.findRequiredViewAsType(source, R.id.hrPie, "field 'hrPie'", ImageView.class);
    target.teamRunsLabel = Utils.findRequiredViewAsType(source, R.id.teamRunsLabel, "field 'teamRunsLabel'", TextView.class);
    target.avgPie = Utils.findRequiredViewAsType(source, R.id.avgPie, "field 'avgPie'", ImageView.class);
    target.teamRbiLabel = Utils.findRequiredViewAsType(source, R.id.teamRbiLabel, "field 'teamRbiLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatterPieChart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind call hits the guard above.
    this.target = null;

    target.rbiPie = null;
    target.teamHitsLabel = null;
    target.fullCircle = null;
    target.opsPie = null;
    target.teamOpsLabel = null;
    target.teamAvgLabel = null;
    target.hitsPie = null;
    target.runsPie = null;
    target.teamHrLabel = null;
    target.hrPie = null;
    target.teamRunsLabel = null;
    target.avgPie = null;
    target.teamRbiLabel = null;
  }
}
