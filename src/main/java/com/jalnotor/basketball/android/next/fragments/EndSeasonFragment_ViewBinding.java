/*
 * Binds the views of an end-of-season screen to fields on its fragment and connects three
 * clickable views to the fragment's handler methods. The constructor fills the fields from the
 * given source view. The two views that are both a field and a click target are found once and
 * then cast, so the same instance gets the field and the listener. Views with listeners are also
 * kept here so that unbind can detach them. unbind clears the fragment's fields and all three
 * listeners, and it throws if it is called a second time.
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

public class EndSeasonFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private EndSeasonFragment target;

  /**
   * Held only so that unbind can remove the listener from this view; the other two view fields
   * serve the same purpose.
   */
  private View view2131689751;

  private View view2131689754;

  private View view2131689755;

  @UiThread
  public EndSeasonFragment_ViewBinding(final EndSeasonFragment target, View source) {
    this.target = target;

    View view;
    target.endSeasonLabel = Utils.findRequiredViewAsType(source, R.id.endSeasonLabel, "field 'endSeasonLabel'", TextView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingText'", TextView.class);
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.teamLogo, "field 'teamLogo'", ImageView.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'loadingImage'", ImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
    // The view is found untyped because it feeds both the typed field on the next line and the
    // click listener below, which need the same instance.
    view = Utils.findRequiredView(source, R.id.endSeasonNewTeam, "field 'endSeasonNewTeam' and method 'onEndSeasonNewTeamClick'");
    target.endSeasonNewTeam = Utils.castView(view, R.id.endSeasonNewTeam, "field 'endSeasonNewTeam'", TextView.class);
    view2131689755 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndSeasonNewTeamClick();
      }
    });
    target.loadingScreen = Utils.findRequiredView(source, R.id.loadingScreen, "field 'loadingScreen'");
    target.endSeasonStanding = Utils.findRequiredViewAsType(source, R.id.endSeasonStanding, "field 'endSeasonStanding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endSeasonKeepTeam, "field 'endSeasonKeepTeam' and method 'onEndSeasonKeepTeamClick'");
    target.endSeasonKeepTeam = Utils.castView(view, R.id.endSeasonKeepTeam, "field 'endSeasonKeepTeam'", TextView.class);
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndSeasonKeepTeamClick();
      }
    });
    target.newGameLayout = Utils.findRequiredView(source, R.id.newGameLayout, "field 'newGameLayout'");
    // editLineupButton has a click handler but no field on the fragment, so this binding holds the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.editLineupButton, "method 'onEditLineupClick'");
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditLineupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EndSeasonFragment target = this.target;
    // Reading target into a local before nulling the field lets the fragment's fields still be
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.endSeasonLabel = null;
    target.loadingText = null;
    target.teamLogo = null;
    target.loadingImage = null;
    target.teamName = null;
    target.endSeasonNewTeam = null;
    target.loadingScreen = null;
    target.endSeasonStanding = null;
    target.endSeasonKeepTeam = null;
    target.newGameLayout = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it reachable.
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
  }
}
