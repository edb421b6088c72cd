/*
 * Connects NewPlayerArrivalActivity's six annotated view fields to the views with matching ids,
 * and clears them in unbind. Plain View fields use an untyped required lookup, while ImageView and
 * TextView fields are also checked for type. The first constructor searches the decor view. After
 * a successful unbind, the binding refuses to run again.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class NewPlayerArrivalActivity_ViewBinding implements Unbinder {
  private NewPlayerArrivalActivity target;

  @UiThread
  public NewPlayerArrivalActivity_ViewBinding(NewPlayerArrivalActivity target) {
    // Uses the window's decor view as the search root for the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPlayerArrivalActivity_ViewBinding(NewPlayerArrivalActivity target, View source) {
    this.target = target;

    // Only a plain View is needed for the background and the celebration views, so no type check
    // is done.
    target.opaqueBackground = Utils.findRequiredView(source, R.id.opaqueBackground, "field 'opaqueBackground'");
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.teamLogo, "field 'teamLogo'", ImageView.class);
    target.playerLevelIcon = Utils.findRequiredViewAsType(source, R.id.playerLevelIcon, "field 'playerLevelIcon'", ImageView.class);
    target.celebrationLeft = Utils.findRequiredView(source, R.id.celebrationLeft, "field 'celebrationLeft'");
    target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
    target.celebrationRight = Utils.findRequiredView(source, R.id.celebrationRight, "field 'celebrationRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPlayerArrivalActivity target = this.target;
    // Throws on a second unbind, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opaqueBackground = null;
    target.teamLogo = null;
    target.playerLevelIcon = null;
    target.celebrationLeft = null;
    target.playerName = null;
    target.celebrationRight = null;
  }
}
