package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class ManageTeamActivity_ViewBinding implements Unbinder {
  private ManageTeamActivity target;

  private View view2131689700;

  @UiThread
  public ManageTeamActivity_ViewBinding(ManageTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageTeamActivity_ViewBinding(final ManageTeamActivity target, View source) {
    this.target = target;

    View view;
    target.teamNameField = Utils.findRequiredViewAsType(source, R.id.teamNameField, "field 'teamNameField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.renameButton, "method 'onRenameClick'");
    view2131689700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenameClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamNameField = null;

    view2131689700.setOnClickListener(null);
    view2131689700 = null;
  }
}
