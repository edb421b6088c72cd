/*
 * Connects GenericTeamRankingView's rankingRecyclerview field to the view with id
 * rankingRecyclerview, and findRequiredViewAsType fails if that view is absent or of another type.
 * unbind clears the field and forgets the target.
 */
package com.jalnotor.basketball.android.next.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class GenericTeamRankingView_ViewBinding implements Unbinder {
  private GenericTeamRankingView target;

  @UiThread
  public GenericTeamRankingView_ViewBinding(GenericTeamRankingView target) {
    // The team ranking view itself is used as the root for the id lookup.
    this(target, target);
  }

  @UiThread
  public GenericTeamRankingView_ViewBinding(GenericTeamRankingView target, View source) {
    this.target = target;

    target.rankingRecyclerview = Utils.findRequiredViewAsType(source, R.id.rankingRecyclerview, "field 'rankingRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericTeamRankingView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingRecyclerview = null;
  }
}
