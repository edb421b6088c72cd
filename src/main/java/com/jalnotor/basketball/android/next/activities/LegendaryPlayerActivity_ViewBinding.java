/*
 * ButterKnife binding for LegendaryPlayerActivity. The one-argument constructor uses the window's
 * decor view as the root. The binding finds opaqueBackground and the layoutRoot view and wires a
 * debounced click on layoutRoot to onLayoutClick. unbind undoes this by nulling the field and the
 * listener; it works once, and a second call throws IllegalStateException.
 */
package com.jalnotor.basketball.android.next.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class LegendaryPlayerActivity_ViewBinding implements Unbinder
{
    private LegendaryPlayerActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view2131689627;

    @UiThread
    public LegendaryPlayerActivity_ViewBinding(LegendaryPlayerActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LegendaryPlayerActivity_ViewBinding(final LegendaryPlayerActivity target, View source)
    {
        this.target = target;

        // findRequiredView fails when the id is not in the layout; the description names the
        // binding in that error.
        target.opaqueBackground = Utils.findRequiredView(source, R.id.opaqueBackground, "field 'opaqueBackground'");
        View view;
        view = Utils.findRequiredView(source, R.id.layoutRoot, "method 'onLayoutClick'");
        view2131689627 = view;
        // The debouncing listener ignores repeat taps in quick succession, so one tap starts one
        // purchase flow.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onLayoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LegendaryPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the check above.
        this.target = null;

        target.opaqueBackground = null;

        view2131689627.setOnClickListener(null);
        view2131689627 = null;
    }
}
