/*
 * Wires a team persona screen. The constructor finds the list, the logo image and the name text by
 * id in source and assigns them to the fragment's fields, each checked against its class. unbind
 * sets the fields back to null after clearing the target reference, which makes a second unbind
 * throw instead of clearing the fragment twice.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class TeamPersonaFragment_ViewBinding implements Unbinder {
  private TeamPersonaFragment target;

  @UiThread
  public TeamPersonaFragment_ViewBinding(TeamPersonaFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.teamLogo, "field 'teamLogo'", ImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPersonaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.teamLogo = null;
    target.teamName = null;
  }
}
