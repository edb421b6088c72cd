/*
 * Wires TradeActivity to its layout. It looks up each required view by id, casts it to the field's
 * type and assigns it, and attaches click listeners that call the activity's handlers. The four
 * clickable views are also kept here, so unbind can detach their listeners after clearing the
 * activity's fields. unbind works once per binding.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class TradeActivity_ViewBinding implements Unbinder {
  private TradeActivity target;

  private View offerSelectedPlayerNameView;

  private View validateTradeButtonView;

  private View addTradePlayerButtonView;

  private View undoButtonView;

  @UiThread
  public TradeActivity_ViewBinding(TradeActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeActivity_ViewBinding(final TradeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw when an id is missing or the view has the wrong type; the
    // quoted text names the field or method in that error.
    target.offerPlayerSpinner = Utils.findRequiredViewAsType(source, R.id.offerPlayerSpinner, "field 'offerPlayerSpinner'", Spinner.class);
    target.undoLayout = Utils.findRequiredView(source, R.id.undoLayout, "field 'undoLayout'");
    target.offerMoney = Utils.findRequiredViewAsType(source, R.id.offerMoney, "field 'offerMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offerSelectedPlayerName, "field 'offerSelectedPlayerName' and method 'onOfferSelectedPlayerClick'");
    target.offerSelectedPlayerName = Utils.castView(view, R.id.offerSelectedPlayerName, "field 'offerSelectedPlayerName'", TextView.class);
    offerSelectedPlayerNameView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // calling the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferSelectedPlayerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.validateTradeButton, "field 'validateTradeButton' and method 'onValidateClick'");
    target.validateTradeButton = view;
    validateTradeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateClick();
      }
    });
    target.offerSelectedPlayerTitle = Utils.findRequiredViewAsType(source, R.id.offerSelectedPlayerTitle, "field 'offerSelectedPlayerTitle'", TextView.class);
    target.tradeMoneyContainer = Utils.findRequiredView(source, R.id.tradeMoneyContainer, "field 'tradeMoneyContainer'");
    view = Utils.findRequiredView(source, R.id.addTradePlayerButton, "field 'addTradePlayerButton' and method 'onAddTradePlayerClick'");
    target.addTradePlayerButton = view;
    addTradePlayerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTradePlayerClick();
      }
    });
    target.tradeTitle = Utils.findRequiredViewAsType(source, R.id.tradeTitle, "field 'tradeTitle'", TextView.class);
    target.offerOtherTeamMoney = Utils.findRequiredViewAsType(source, R.id.offerOtherTeamMoney, "field 'offerOtherTeamMoney'", TextView.class);
    target.budgectLabel = Utils.findRequiredViewAsType(source, R.id.budgectLabel, "field 'budgectLabel'", TextView.class);
    target.playerMoneyContainer = Utils.findRequiredView(source, R.id.playerMoneyContainer, "field 'playerMoneyContainer'");
    // The undo button has no field in the activity; only its listener is bound, and the view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.undoButton, "method 'onUndoClick'");
    undoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerPlayerSpinner = null;
    target.undoLayout = null;
    target.offerMoney = null;
    target.offerSelectedPlayerName = null;
    target.validateTradeButton = null;
    target.offerSelectedPlayerTitle = null;
    target.tradeMoneyContainer = null;
    target.addTradePlayerButton = null;
    target.tradeTitle = null;
    target.offerOtherTeamMoney = null;
    target.budgectLabel = null;
    target.playerMoneyContainer = null;

    // Detaching the listeners drops their references to the activity from the views.
    offerSelectedPlayerNameView.setOnClickListener(null);
    offerSelectedPlayerNameView = null;
    validateTradeButtonView.setOnClickListener(null);
    validateTradeButtonView = null;
    addTradePlayerButtonView.setOnClickListener(null);
    addTradePlayerButtonView = null;
    undoButtonView.setOnClickListener(null);
    undoButtonView = null;
  }
}
