/*
 * Binds SearchActivity's views and click handlers in the ButterKnife manner. The constructor looks
 * up each required id under a root view, casts it, stores it in the activity's fields, and
 * attaches debounced click listeners that call the activity's two handlers. Construction must come
 * after the content view exists, since a required view that is missing makes the lookup fail.
 * unbind nulls every field, detaches both listeners, and refuses a second call.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  /**
   * Kept separately so unbind can detach the listener after the activity's field has been nulled.
   */
  private View searchSummaryLayoutView;

  private View validateButtonView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.nameField = Utils.findRequiredViewAsType(source, R.id.nameField, "field 'nameField'", EditText.class);
    target.resultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.resultsRecyclerView, "field 'resultsRecyclerView'", RecyclerView.class);
    target.searchSummaryLabel = Utils.findRequiredViewAsType(source, R.id.searchSummaryLabel, "field 'searchSummaryLabel'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.searchFiltersLayout = Utils.findRequiredView(source, R.id.searchFiltersLayout, "field 'searchFiltersLayout'");
    target.searchSortSummaryLabel = Utils.findRequiredViewAsType(source, R.id.searchSortSummaryLabel, "field 'searchSortSummaryLabel'", TextView.class);
    // The description names both the field and the method, so a missing view's error message
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.searchSummaryLayout, "field 'searchSummaryLayout' and method 'onSearchSummaryLayoutClick'");
    target.searchSummaryLayout = view;
    searchSummaryLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a double tap does not run the handler twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchSummaryLayoutClick();
      }
    });
    target.headerPlayers = Utils.findRequiredView(source, R.id.headerPlayers, "field 'headerPlayers'");
    target.playerSortRadio = Utils.findRequiredViewAsType(source, R.id.playerSortRadio, "field 'playerSortRadio'", RadioGroup.class);
    target.playerLevelRadio = Utils.findRequiredViewAsType(source, R.id.playerLevelRadio, "field 'playerLevelRadio'", RadioGroup.class);
    // validateButton has no field in the activity, only a click handler, so the view is kept just
    // in validateButtonView.
    view = Utils.findRequiredView(source, R.id.validateButton, "method 'onValidateClick'");
    validateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even before the field resets below finish.
    this.target = null;

    target.nameField = null;
    target.resultsRecyclerView = null;
    target.searchSummaryLabel = null;
    target.emptyView = null;
    target.searchFiltersLayout = null;
    target.searchSortSummaryLabel = null;
    target.searchSummaryLayout = null;
    target.headerPlayers = null;
    target.playerSortRadio = null;
    target.playerLevelRadio = null;

    // Removing the listeners drops their references to the activity held through the captured
    // target.
    searchSummaryLayoutView.setOnClickListener(null);
    searchSummaryLayoutView = null;
    validateButtonView.setOnClickListener(null);
    validateButtonView = null;
  }
}
