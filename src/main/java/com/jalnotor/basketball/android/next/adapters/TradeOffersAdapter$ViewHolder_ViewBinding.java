/*
 * Attaches the two buttons and two text fields of a trade offer row to its holder by looking each
 * up by id in the row view, and detaches them all on unbind.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class TradeOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeOffersAdapter.ViewHolder target;

  @UiThread
  public TradeOffersAdapter$ViewHolder_ViewBinding(TradeOffersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The buttons are kept as plain views and only need to exist, while the text fields must also
    // be TextViews; a missing or mistyped view throws.
    target.refuseButton = Utils.findRequiredView(source, R.id.refuseButton, "field 'refuseButton'");
    target.viewButton = Utils.findRequiredView(source, R.id.viewButton, "field 'viewButton'");
    target.offerPlayer = Utils.findRequiredViewAsType(source, R.id.offerPlayer, "field 'offerPlayer'", TextView.class);
    target.offerDetails = Utils.findRequiredViewAsType(source, R.id.offerDetails, "field 'offerDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeOffersAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refuseButton = null;
    target.viewButton = null;
    target.offerPlayer = null;
    target.offerDetails = null;
  }
}
