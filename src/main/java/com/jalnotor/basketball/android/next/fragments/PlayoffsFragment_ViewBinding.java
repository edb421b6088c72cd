/*
 * Binds the view fields of a PlayoffsFragment to views in an inflated layout, and later clears
 * them. The constructor finds each required view by id under the source view and stores it in the
 * matching field of the target, cast to TextView or ImageView where needed. unbind sets every one
 * of those fields to null and drops the target. The constructor must run before unbind, and unbind
 * may run only once, because a second call finds no target and throws.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class PlayoffsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment's fields to clear; it becomes null once unbind has run,
   * which marks the bindings as cleared.
   */
  private PlayoffsFragment target;

  @UiThread
  public PlayoffsFragment_ViewBinding(PlayoffsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is of another type, so a layout that drops one of these ids fails here at binding time
    // rather than later on first use.
    target.secondTeamName = Utils.findRequiredViewAsType(source, R.id.secondTeamName, "field 'secondTeamName'", TextView.class);
    target.firstTeamName = Utils.findRequiredViewAsType(source, R.id.firstTeamName, "field 'firstTeamName'", TextView.class);
    target.secondTeamLogo = Utils.findRequiredViewAsType(source, R.id.secondTeamLogo, "field 'secondTeamLogo'", ImageView.class);
    target.finaleFirstTeamName = Utils.findRequiredViewAsType(source, R.id.finaleFirstTeamName, "field 'finaleFirstTeamName'", TextView.class);
    target.firstTeamsScore = Utils.findRequiredViewAsType(source, R.id.firstTeamsScore, "field 'firstTeamsScore'", TextView.class);
    target.secondTeamsScore = Utils.findRequiredViewAsType(source, R.id.secondTeamsScore, "field 'secondTeamsScore'", TextView.class);
    target.thirdTeamName = Utils.findRequiredViewAsType(source, R.id.thirdTeamName, "field 'thirdTeamName'", TextView.class);
    // finaleLayout is only looked up and not cast, so any View type in the layout fits this field.
    target.finaleLayout = Utils.findRequiredView(source, R.id.finaleLayout, "field 'finaleLayout'");
    target.finaleSecondTeamLogo = Utils.findRequiredViewAsType(source, R.id.finaleSecondTeamLogo, "field 'finaleSecondTeamLogo'", ImageView.class);
    target.finaleSecondTeamName = Utils.findRequiredViewAsType(source, R.id.finaleSecondTeamName, "field 'finaleSecondTeamName'", TextView.class);
    target.thirdTeamLogo = Utils.findRequiredViewAsType(source, R.id.thirdTeamLogo, "field 'thirdTeamLogo'", ImageView.class);
    target.finaleFirstTeamLogo = Utils.findRequiredViewAsType(source, R.id.finaleFirstTeamLogo, "field 'finaleFirstTeamLogo'", ImageView.class);
    target.firstTeamLogo = Utils.findRequiredViewAsType(source, R.id.firstTeamLogo, "field 'firstTeamLogo'", ImageView.class);
    target.fourthTeamName = Utils.findRequiredViewAsType(source, R.id.fourthTeamName, "field 'fourthTeamName'", TextView.class);
    target.fourthTeamLogo = Utils.findRequiredViewAsType(source, R.id.fourthTeamLogo, "field 'fourthTeamLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayoffsFragment target = this.target;
    // A second call reaches this line with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that, once unbind returns, the binding holds no reference to the fragment.
    this.target = null;

    // Nulling each field lets the views be released once the fragment's view is gone; a field
    // bound in the constructor needs a matching line here or it keeps its view.
    target.secondTeamName = null;
    target.firstTeamName = null;
    target.secondTeamLogo = null;
    target.finaleFirstTeamName = null;
    target.firstTeamsScore = null;
    target.secondTeamsScore = null;
    target.thirdTeamName = null;
    target.finaleLayout = null;
    target.finaleSecondTeamLogo = null;
    target.finaleSecondTeamName = null;
    target.thirdTeamLogo = null;
    target.finaleFirstTeamLogo = null;
    target.firstTeamLogo = null;
    target.fourthTeamName = null;
    target.fourthTeamLogo = null;
  }
}
