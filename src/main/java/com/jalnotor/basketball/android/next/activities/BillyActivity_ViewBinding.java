/*
 * Binds BillyActivity's view fields by id and routes taps on the like button to onLikeClick. The
 * constructor fills the target's fields from a root view. unbind() clears them and detaches the
 * click listener, and it can be called only once.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;
import com.airbnb.lottie.LottieAnimationView;

public class BillyActivity_ViewBinding implements Unbinder {
  private BillyActivity target;

  private View likeButtonView;

  @UiThread
  public BillyActivity_ViewBinding(BillyActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillyActivity_ViewBinding(final BillyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout mismatch fails during binding.
    target.articleContent = Utils.findRequiredViewAsType(source, R.id.articleContent, "field 'articleContent'", TextView.class);
    target.likeImage = Utils.findRequiredViewAsType(source, R.id.likeImage, "field 'likeImage'", LottieAnimationView.class);
    target.likeButtonLabel = Utils.findRequiredViewAsType(source, R.id.likeButtonLabel, "field 'likeButtonLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.likeButton, "field 'likeButton' and method 'onLikeClick'");
    target.likeButton = view;
    // The button is kept here as well, because unbind() nulls the target's field before it
    // detaches the listener.
    likeButtonView = view;
    // The debouncing listener ignores taps that come too quickly after one another, so a double
    // tap triggers onLikeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.articleTitle, "field 'articleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillyActivity target = this.target;
    // A second unbind() throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleContent = null;
    target.likeImage = null;
    target.likeButtonLabel = null;
    target.likeButton = null;
    target.articleTitle = null;

    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
  }
}
