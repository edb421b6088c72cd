/*
 * Connects CreateTeamThirdFragment to its layout. The constructor finds the team title, the icon
 * and the coach-name field, assigns them to the fragment, and wires the coach-name text watcher
 * and the validate and customize click listeners to the fragment's handlers. The views carrying
 * listeners are kept here so unbind can detach them, while the two buttons are bound only for
 * clicks and get no fragment field.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class CreateTeamThirdFragment_ViewBinding implements Unbinder {
  private CreateTeamThirdFragment target;

  private View view2131689711;

  /**
   * Held so the exact watcher added in the constructor can be removed in unbind.
   */
  private TextWatcher view2131689711TextWatcher;

  private View view2131689673;

  private View view2131689747;

  @UiThread
  public CreateTeamThirdFragment_ViewBinding(final CreateTeamThirdFragment target, View source) {
    this.target = target;

    View view;
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
    target.teamIcon = Utils.findRequiredViewAsType(source, R.id.teamIcon, "field 'teamIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coachNameField, "field 'coachNameField' and method 'afterCoachNameChange'");
    target.coachNameField = Utils.castView(view, R.id.coachNameField, "field 'coachNameField'", EditText.class);
    view2131689711 = view;
    view2131689711TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Passes the full current text, which the fragment trims and stores.
        target.afterCoachNameChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689711TextWatcher);
    // The buttons are still required views, so a layout without them makes the constructor fail.
    view = Utils.findRequiredView(source, R.id.validateButton, "method 'onValidateClick'");
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.customizeButton, "method 'onCustomizeTeamsClick'");
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomizeTeamsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTeamThirdFragment target = this.target;
    // Calling unbind twice throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fragment fields are cleared, each listener is detached before its view reference
    // is dropped, so no later text change or click reaches the released fragment.
    target.teamName = null;
    target.teamIcon = null;
    target.coachNameField = null;

    ((TextView) view2131689711).removeTextChangedListener(view2131689711TextWatcher);
    view2131689711TextWatcher = null;
    view2131689711 = null;
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
  }
}
