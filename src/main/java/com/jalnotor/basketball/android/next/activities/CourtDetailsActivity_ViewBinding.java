/*
 * Connects CourtDetailsActivity's spinner field and its two suggestion-card click handlers to
 * views in the inflated layout, and detaches them again in unbind. The one-argument constructor
 * binds against the activity's decor view, and the findRequired calls throw if a view is missing.
 * Both cards forward clicks to onSuggestionClick through a debouncing listener.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class CourtDetailsActivity_ViewBinding implements Unbinder {
  private CourtDetailsActivity target;

  /**
   * Kept so unbind can remove the first card's click listener; the next field does the same for
   * the second card.
   */
  private View view2131689624;

  private View view2131689625;

  @UiThread
  public CourtDetailsActivity_ViewBinding(CourtDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourtDetailsActivity_ViewBinding(final CourtDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.suggestionsSpinner = Utils.findRequiredViewAsType(source, R.id.suggestionsSpinner, "field 'suggestionsSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.suggestionPlayerCard, "method 'onSuggestionClick'");
    view2131689624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggestionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestionSecondPlayerCard, "method 'onSuggestionClick'");
    view2131689625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggestionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourtDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionsSpinner = null;

    view2131689624.setOnClickListener(null);
    view2131689624 = null;
    view2131689625.setOnClickListener(null);
    view2131689625 = null;
  }
}
