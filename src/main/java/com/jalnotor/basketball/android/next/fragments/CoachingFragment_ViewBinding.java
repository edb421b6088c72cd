/*
 * Connects the annotated fields and the edit button of CoachingFragment to views in the inflated
 * layout, and undoes this on unbind. The constructor fills the five TextView fields and hooks up
 * the edit button; unbind clears the same fields and removes the listener.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class CoachingFragment_ViewBinding implements Unbinder {
    private CoachingFragment target;

    private View coachingEditButtonView;

    @UiThread
    public CoachingFragment_ViewBinding(final CoachingFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type fails here, and the message
        // names the field.
        target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
        target.currentStyleLabel = Utils.findRequiredViewAsType(source, R.id.currentStyleLabel, "field 'currentStyleLabel'", TextView.class);
        target.currentStyleDescription = Utils.findRequiredViewAsType(source, R.id.currentStyleDescription, "field 'currentStyleDescription'", TextView.class);
        target.adviceContent = Utils.findRequiredViewAsType(source, R.id.adviceContent, "field 'adviceContent'", TextView.class);
        target.coachingStyleTitle = Utils.findRequiredViewAsType(source, R.id.coachingStyleTitle, "field 'coachingStyleTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.coachingEditButton, "method 'editCoaching'");
        coachingEditButtonView = view;
        // The debouncing listener ignores clicks that come too quickly after one another, so a
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editCoaching();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachingFragment target = this.target;
        // target also marks whether the binding is active: a second unbind finds it null and
        // throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamName = null;
        target.currentStyleLabel = null;
        target.currentStyleDescription = null;
        target.adviceContent = null;
        target.coachingStyleTitle = null;

        coachingEditButtonView.setOnClickListener(null);
        coachingEditButtonView = null;
    }
}
