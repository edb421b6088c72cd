/*
 * Looks up five views of the next-game layout by id inside source and stores them in the
 * fragment's fields; each lookup fails with an error naming the field when the view is absent.
 * unbind reverses this: it clears its own target reference first, so a second call throws
 * IllegalStateException, then nulls all five fields so the fragment holds no views once its view
 * is gone.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class NextGameFragment_ViewBinding implements Unbinder {
  private NextGameFragment target;

  @UiThread
  public NextGameFragment_ViewBinding(NextGameFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // Looked up without a type check, so any view type carrying this id is accepted.
    target.loadingScreen = Utils.findRequiredView(source, R.id.loadingScreen, "field 'loadingScreen'");
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingText'", TextView.class);
    target.loadingImage = Utils.findRequiredView(source, R.id.loadingImage, "field 'loadingImage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NextGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.container = null;
    target.loadingScreen = null;
    target.loadingText = null;
    target.loadingImage = null;
  }
}
