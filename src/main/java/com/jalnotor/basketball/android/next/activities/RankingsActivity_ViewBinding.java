/*
 * Looks up the pager and the title strip by id and assigns them straight to the activity's fields,
 * which unbind later sets back to null. The one-argument constructor searches the window's decor
 * view, so the layout must already be set on the window. The two-argument constructor searches any
 * root view it is given.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

/**
 * Binds the stat pager and its title strip, and clears them on unbind.
 */
public class RankingsActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how the check there refuses a second call.
   */
  private RankingsActivity target;

  @UiThread
  public RankingsActivity_ViewBinding(RankingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingsActivity_ViewBinding(RankingsActivity target, View source) {
    this.target = target;

    // Throws if R.id.viewPager is missing from the tree or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pagerTitleStrip = Utils.findRequiredViewAsType(source, R.id.pager_title_strip, "field 'pagerTitleStrip'", PagerTitleStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerTitleStrip = null;
  }
}
