/*
 * The constructor finds the RecyclerView with id recyclerView in source and stores it in the
 * fragment's field. unbind nulls that field after clearing its own target reference, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

/**
 * Binds the standings list and clears it on unbind.
 */
public class StandingsFragment_ViewBinding implements Unbinder {
  private StandingsFragment target;

  @UiThread
  public StandingsFragment_ViewBinding(StandingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
