/*
 * Base for drawer screens whose activity is cast to MainActivity, plus an isBlocking flag that
 * subclasses set and callers read.
 */
package com.jalnotor.basketball.android.next.fragments;

import com.jalnotor.basketball.android.next.activities.MainActivity;

public abstract class DrawerFragment extends SportsFragment {

    protected boolean isBlocking = false;

    protected MainActivity getMainActivity() {
        return ((MainActivity) getActivity());
    }

    public boolean isBlocking() {
        return isBlocking;
    }

}
