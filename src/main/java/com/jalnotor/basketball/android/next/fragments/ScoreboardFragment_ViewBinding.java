package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

/**
 * Binds the scoreboard grid and its empty view, and clears them on unbind.
 */
public class ScoreboardFragment_ViewBinding implements Unbinder {
  private ScoreboardFragment target;

  @UiThread
  public ScoreboardFragment_ViewBinding(ScoreboardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // emptyScoreboard is only shown or hidden, so any view type will do.
    target.emptyScoreboard = Utils.findRequiredView(source, R.id.emptyScoreboard, "field 'emptyScoreboard'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyScoreboard = null;
  }
}
