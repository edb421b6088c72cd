package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class DraftActivity_ViewBinding implements Unbinder {
  private DraftActivity target;

  private View view2131689641;

  @UiThread
  public DraftActivity_ViewBinding(DraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftActivity_ViewBinding(final DraftActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.draftTitle = Utils.findRequiredViewAsType(source, R.id.draftTitle, "field 'draftTitle'", TextView.class);
    target.draftHintImage = Utils.findRequiredViewAsType(source, R.id.draftHintImage, "field 'draftHintImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.draftHint, "field 'draftHint' and method 'onDraftHintClick'");
    target.draftHint = Utils.castView(view, R.id.draftHint, "field 'draftHint'", TextView.class);
    view2131689641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraftHintClick();
      }
    });
    target.loadingScreen = Utils.findRequiredView(source, R.id.loadingScreen, "field 'loadingScreen'");
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingText'", TextView.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'loadingImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.draftTitle = null;
    target.draftHintImage = null;
    target.draftHint = null;
    target.loadingScreen = null;
    target.loadingText = null;
    target.loadingImage = null;

    view2131689641.setOnClickListener(null);
    view2131689641 = null;
  }
}
