/*
 * The constructor copies the two views, found by id in source, into the fragment's fields. unbind
 * first drops its own target reference, so a repeated call throws IllegalStateException instead of
 * passing silently, and then nulls both fields.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

/**
 * Binds the season pager and its title strip, and clears them on unbind.
 */
public class SeasonFragment_ViewBinding implements Unbinder {
  private SeasonFragment target;

  @UiThread
  public SeasonFragment_ViewBinding(SeasonFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The layout id pager_title_strip and the field name pagerTitleStrip differ in form; the
    // quoted string is only the label used in the missing-view error.
    target.pagerTitleStrip = Utils.findRequiredViewAsType(source, R.id.pager_title_strip, "field 'pagerTitleStrip'", PagerTitleStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.pagerTitleStrip = null;
  }
}
