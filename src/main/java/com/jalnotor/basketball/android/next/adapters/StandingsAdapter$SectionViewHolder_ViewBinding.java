/*
 * Binds the conferenceName text view of a StandingsAdapter.SectionViewHolder from its row layout
 * and clears it on unbind, which may run only once per binding.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class StandingsAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private StandingsAdapter.SectionViewHolder target;

  @UiThread
  public StandingsAdapter$SectionViewHolder_ViewBinding(StandingsAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    // Fails at construction if the layout lacks a TextView with this id.
    target.conferenceName = Utils.findRequiredViewAsType(source, R.id.conferenceName, "field 'conferenceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandingsAdapter.SectionViewHolder target = this.target;
    // A second unbind throws here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conferenceName = null;
  }
}
