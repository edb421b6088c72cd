/*
 * Binds a PlayerCard's ten view fields to the views in its layout and routes the three action
 * buttons to the card's click methods. For each button, the constructor sets both the target field
 * and a private copy used later to detach the listener. unbind clears all of it and may be called
 * only once.
 */
package com.jalnotor.basketball.android.next.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class PlayerCard_ViewBinding implements Unbinder {
  private PlayerCard target;

  /**
   * Private copies of the three buttons, kept apart from the target's fields so unbind can still
   * reach them after nulling those fields.
   */
  private View trainingButtonView;
  private View tradeButtonView;
  private View enrolButtonView;

  @UiThread
  public PlayerCard_ViewBinding(PlayerCard target) {
    this(target, target);
  }

  @UiThread
  public PlayerCard_ViewBinding(final PlayerCard target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing id is reported against each.
    view = Utils.findRequiredView(source, R.id.trainingButton, "field 'trainingButton' and method 'onTrainingClick'");
    target.trainingButton = view;
    trainingButtonView = view;
    // Clicks pass through the debouncing listener, which ignores further taps until the main
    // thread has handled its pending work.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onTrainingClick and onEnrolClick are package-private, so this call compiles only because
        // the binding is in the card's package.
        target.onTrainingClick();
      }
    });
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.titleLabel, "field 'titleLabel'", TextView.class);
    target.playerIcon = Utils.findRequiredViewAsType(source, R.id.playerIcon, "field 'playerIcon'", ImageView.class);
    target.gamesCountLabel = Utils.findRequiredViewAsType(source, R.id.gamesCountLabel, "field 'gamesCountLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tradeValidateButton, "field 'tradeValidateButton' and method 'onTradeClick'");
    target.tradeValidateButton = view;
    tradeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeClick();
      }
    });
    target.moralLabel = Utils.findRequiredViewAsType(source, R.id.moralLabel, "field 'moralLabel'", TextView.class);
    target.energyLabel = Utils.findRequiredViewAsType(source, R.id.energyLabel, "field 'energyLabel'", TextView.class);
    target.teamLabel = Utils.findRequiredViewAsType(source, R.id.teamLabel, "field 'teamLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enrolValidateButton, "field 'enrolValidateButton' and method 'onEnrolClick'");
    target.enrolValidateButton = view;
    enrolButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnrolClick();
      }
    });
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.nameLabel, "field 'nameLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerCard target = this.target;
    // A repeat call throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainingButton = null;
    target.titleLabel = null;
    target.playerIcon = null;
    target.gamesCountLabel = null;
    target.tradeValidateButton = null;
    target.moralLabel = null;
    target.energyLabel = null;
    target.teamLabel = null;
    target.enrolValidateButton = null;
    target.nameLabel = null;

    // Removing the three listeners releases the callbacks that capture the card, so the buttons no
    // longer keep it reachable.
    trainingButtonView.setOnClickListener(null);
    trainingButtonView = null;
    tradeButtonView.setOnClickListener(null);
    tradeButtonView = null;
    enrolButtonView.setOnClickListener(null);
    enrolButtonView = null;
  }
}
