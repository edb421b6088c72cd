/*
 * Binds TradesListActivity.recyclerView to the RecyclerView with that id and nulls it on unbind.
 * After the first unbind target is null, so a second call throws.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class TradesListActivity_ViewBinding implements Unbinder {
  private TradesListActivity target;

  @UiThread
  public TradesListActivity_ViewBinding(TradesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradesListActivity_ViewBinding(TradesListActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the id is absent from source.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
