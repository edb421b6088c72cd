/*
 * Binds BasketLineupCourt's ten TextView fields by looking up each id under the source view. It
 * attaches click listeners to the five marker views, and each listener calls the matching handler
 * on the target. The marker views are also kept in their own fields so unbind can detach their
 * listeners. unbind clears the target's fields and the listeners and may succeed only once,
 * because the target reference doubles as the bound flag.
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

public class BasketLineupCourt_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings are already
   * gone.
   */
  private BasketLineupCourt target;

  /**
   * These five fields keep the marker views that received click listeners, so unbind can remove
   * those listeners later.
   */
  private View view2131689886;

  private View view2131689888;

  private View view2131689890;

  private View view2131689892;

  private View view2131689894;

  @UiThread
  public BasketLineupCourt_ViewBinding(BasketLineupCourt target) {
    // The target is both the owner of the fields and the root searched for ids, because the court
    // inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public BasketLineupCourt_ViewBinding(final BasketLineupCourt target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error message names the field.
    target.smallForwardName = Utils.findRequiredViewAsType(source, R.id.smallForwardName, "field 'smallForwardName'", TextView.class);
    // The view is fetched untyped first so the same reference can be cast into the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.shootingGuardImage, "field 'shootingGuardImage' and method 'onShootingGuardClick'");
    target.shootingGuardImage = Utils.castView(view, R.id.shootingGuardImage, "field 'shootingGuardImage'", TextView.class);
    view2131689888 = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so one tap leads to a single
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged; the handler forwards it to
        // LineupActivity.replacePlayer.
        target.onShootingGuardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.centerImage, "field 'centerImage' and method 'onCenterClick'");
    target.centerImage = Utils.castView(view, R.id.centerImage, "field 'centerImage'", TextView.class);
    view2131689894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterClick(p0);
      }
    });
    target.pointGuardName = Utils.findRequiredViewAsType(source, R.id.pointGuardName, "field 'pointGuardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pointGuardImage, "field 'pointGuardImage' and method 'onPointGuardClick'");
    target.pointGuardImage = Utils.castView(view, R.id.pointGuardImage, "field 'pointGuardImage'", TextView.class);
    view2131689886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointGuardClick(p0);
      }
    });
    target.shootingGuardName = Utils.findRequiredViewAsType(source, R.id.shootingGuardName, "field 'shootingGuardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.powerForwardImage, "field 'powerForwardImage' and method 'onPowerForwardClick'");
    target.powerForwardImage = Utils.castView(view, R.id.powerForwardImage, "field 'powerForwardImage'", TextView.class);
    view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPowerForwardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smallForwardImage, "field 'smallForwardImage' and method 'onSmallForwardClick'");
    target.smallForwardImage = Utils.castView(view, R.id.smallForwardImage, "field 'smallForwardImage'", TextView.class);
    view2131689890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallForwardClick(p0);
      }
    });
    target.powerForwardName = Utils.findRequiredViewAsType(source, R.id.powerForwardName, "field 'powerForwardName'", TextView.class);
    target.centerName = Utils.findRequiredViewAsType(source, R.id.centerName, "field 'centerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketLineupCourt target = this.target;
    // A second unbind call fails here instead of silently touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.smallForwardName = null;
    target.shootingGuardImage = null;
    target.centerImage = null;
    target.pointGuardName = null;
    target.pointGuardImage = null;
    target.shootingGuardName = null;
    target.powerForwardImage = null;
    target.smallForwardImage = null;
    target.powerForwardName = null;
    target.centerName = null;

    // Removing each listener drops the anonymous listener's captured reference to the target
    // before the stored view is released.
    view2131689888.setOnClickListener(null);
    view2131689888 = null;
    view2131689894.setOnClickListener(null);
    view2131689894 = null;
    view2131689886.setOnClickListener(null);
    view2131689886 = null;
    view2131689892.setOnClickListener(null);
    view2131689892 = null;
    view2131689890.setOnClickListener(null);
    view2131689890 = null;
  }
}
