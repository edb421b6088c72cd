/*
 * Attaches the author, message, read-button and image views of a persona message row to
 * PersonaAdapter.ViewHolder when ButterKnife.bind runs in its constructor, and detaches them on
 * unbind.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class PersonaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonaAdapter.ViewHolder target;

  @UiThread
  public PersonaAdapter$ViewHolder_ViewBinding(PersonaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type; the field
    // string only labels that error.
    target.personaAuthor = Utils.findRequiredViewAsType(source, R.id.personaAuthor, "field 'personaAuthor'", TextView.class);
    target.personaReadButton = Utils.findRequiredViewAsType(source, R.id.personaReadButton, "field 'personaReadButton'", TextView.class);
    target.personaMessage = Utils.findRequiredViewAsType(source, R.id.personaMessage, "field 'personaMessage'", TextView.class);
    target.personaImage = Utils.findRequiredViewAsType(source, R.id.personaImage, "field 'personaImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes any later unbind call throw at the null check.
    PersonaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personaAuthor = null;
    target.personaReadButton = null;
    target.personaMessage = null;
    target.personaImage = null;
  }
}
