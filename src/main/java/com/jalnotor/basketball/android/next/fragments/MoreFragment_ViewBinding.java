/*
 * Connects the six menu rows of the more screen to their handler methods in the fragment and
 * removes those connections again on unbind. Each row is looked up in the source view and given a
 * debouncing click listener. The rate row also gets a long-click listener for the export handler.
 * The fragment has no view fields, so only the listener views are stored, and unbind detaches each
 * listener. A second unbind call throws.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View view2131689760;

  private View view2131689761;

  private View view2131689757;

  private View view2131689759;

  private View view2131689756;

  private View view2131689758;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.twitterLayout, "method 'onTwitterClick'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsLayout, "method 'onTermsClick'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpLayout, "method 'onHelpClick'");
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    // The rate row is the only view here with two handlers: a click listener and a long-click
    // listener.
    view = Utils.findRequiredView(source, R.id.rateLayout, "method 'onRateClick' and method 'onSecretExportGameSave'");
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
    // This listener does not debounce. It passes back the handler's return value, which tells
    // Android whether the long press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onSecretExportGameSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsLayout, "method 'onSettingsClick'");
    view2131689756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutLayout, "method 'onAboutClick'");
    view2131689758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike a binding that fills fields, this one has nothing to null on the fragment, so it only
    // clears target and the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689759.setOnClickListener(null);
    // The long-click listener must be removed separately, because clearing the click listener
    // leaves it attached.
    view2131689759.setOnLongClickListener(null);
    view2131689759 = null;
    view2131689756.setOnClickListener(null);
    view2131689756 = null;
    view2131689758.setOnClickListener(null);
    view2131689758 = null;
  }
}
