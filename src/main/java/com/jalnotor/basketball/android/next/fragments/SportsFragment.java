/*
 * Gives every subclass one layout-to-view path. onCreateView inflates the id from getLayoutId
 * without attaching it to the container, binds the annotated fields through ButterKnife and keeps
 * the Unbinder, which onDestroyView uses to clear those fields. Events go through the hosting
 * activity cast to SportsActivity, so a subclass must be hosted by that activity.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnotor.basketball.android.next.activities.SportsActivity;

/**
 * Base of every fragment: inflates getLayoutId() and binds the ButterKnife fields on the view.
 */
public abstract class SportsFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public SportsActivity getParentActivity() {
        return (SportsActivity) getActivity();
    }

    void sendEvent(String eventName) {
        getParentActivity().sendEvent(eventName);
    }
}
