/*
 * Connects CreateTeamSecondFragment to its layout. The constructor finds the icon, the two labels
 * and the name field, stores them on the fragment, and attaches listeners that call the fragment's
 * click and text handlers. The views carrying listeners and the text watcher are also kept here,
 * so unbind can detach exactly those listeners and drop every reference.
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

public class CreateTeamSecondFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also serves as the already-cleared flag.
   */
  private CreateTeamSecondFragment target;

  private View view2131689744;

  private View view2131689743;

  private View view2131689745;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131689745TextWatcher;

  @UiThread
  public CreateTeamSecondFragment_ViewBinding(final CreateTeamSecondFragment target, View source) {
    this.target = target;

    View view;
    target.playerIcon = Utils.findRequiredViewAsType(source, R.id.playerIcon, "field 'playerIcon'", ImageView.class);
    // Required lookups fail with the quoted description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.starPitcherLabel, "field 'starPitcherLabel' and method 'onStarPitcherClick'");
    target.starPitcherLabel = view;
    view2131689744 = view;
    // The debouncing listener drops clicks that arrive in quick succession before it re-enables
    // itself, then forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarPitcherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.starBatterLabel, "field 'starBatterLabel' and method 'onStarBatterClick'");
    target.starBatterLabel = view;
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarBatterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.starNameField, "field 'starNameField' and method 'onStarNameChanged'");
    target.starNameField = Utils.castView(view, R.id.starNameField, "field 'starNameField'", EditText.class);
    view2131689745 = view;
    // Only onTextChanged forwards, and the handler rereads the field itself, so the callback
    // arguments go unused.
    view2131689745TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onStarNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689745TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTeamSecondFragment target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerIcon = null;
    target.starPitcherLabel = null;
    target.starBatterLabel = null;
    target.starNameField = null;

    // Listeners are removed before the references are dropped, so these views, if still alive, no
    // longer call into the released fragment.
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
    ((TextView) view2131689745).removeTextChangedListener(view2131689745TextWatcher);
    view2131689745TextWatcher = null;
    view2131689745 = null;
  }
}
